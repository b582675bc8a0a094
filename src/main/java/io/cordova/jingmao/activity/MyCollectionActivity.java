/*
 * Lists the user's collected apps in a grid and opens one on tap. onCreate posts the stored
 * userId, and a successful reply with a non-null list goes to showApps, which binds names and
 * icons with a CommonAdapter. A tap records the click when online, builds the launch URL with
 * fillUrl, and picks the web activity by the stored isOpen flag. A failed or empty reply leaves
 * the grid without an adapter.
 */
package io.cordova.jingmao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.bean.MyCollectionBean;
import io.cordova.jingmao.utils.AesEncryptUtile;
import io.cordova.jingmao.utils.NetStateUtils;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;
import io.cordova.jingmao.web.BaseWebCloseActivity;

import java.net.URLEncoder;
import java.util.List;

/**
 * 我的收藏: every collected app, four a row; a tap opens the app's page.
 */
public class MyCollectionActivity extends AppCompatActivity {
    private RecyclerView rvCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        AppSetting.initTitleBar(this, "我的收藏");
        rvCollection = findViewById(R.id.rv_collection);
        // Four columns per row.
        rvCollection.setLayoutManager(new GridLayoutManager(this, 4));

        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.My_Collection)
                .params("userId", (String) SPUtils.get(this, "userId", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The whole body is mapped to MyCollectionBean; success false or a null
                        // obj leaves the grid empty.
                        MyCollectionBean bean = JSON.parseObject(response.body(), MyCollectionBean.class);
                        if (bean.isSuccess() && bean.getObj() != null) {
                            showApps(bean.getObj());
                        }
                    }
                });
    }

    private void showApps(List<MyCollectionBean.ObjBean> apps) {
        // Each reply gets a new adapter over the list exactly as it was received.
        rvCollection.setAdapter(new CommonAdapter<MyCollectionBean.ObjBean>(this, R.layout.item_service_app, apps) {
            @Override
            protected void convert(ViewHolder holder, final MyCollectionBean.ObjBean app, int position) {
                holder.setText(R.id.tv_app_name, app.getAppName());
                // The portal icon's templet image is preferred; otherwise appImages is turned into
                // text, so a null value becomes the string "null" appended to HOME3_URL.
                String icon = app.getPortalAppIcon() != null && app.getPortalAppIcon().getTempletAppImage() != null
                        ? app.getPortalAppIcon().getTempletAppImage() : String.valueOf(app.getAppImages());
                // Icon paths are relative and get HOME3_URL as their prefix.
                Glide.with(MyCollectionActivity.this).load(UrlRes.HOME3_URL + icon).placeholder(R.mipmap.zwt)
                        .into((ImageView) holder.getView(R.id.iv_app_icon));
                // The delete and lock badges never show in this grid.
                holder.setVisible(R.id.iv_del, false);
                holder.setVisible(R.id.iv_lock_close, false);
                holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openApp(app);
                    }
                });
            }
        });
    }

    // As the collection row on the "my" tab does, without the history record.
    private void openApp(MyCollectionBean.ObjBean app) {
        if (NetStateUtils.isConnect(this)) {
            // The click is recorded only when a connection exists; the app still opens when
            // offline.
            NetStateUtils.netWorkAppClick(app.getAppId());
        }
        // "" or "1" opens the page with the tab bar, any other stored value the close-only page.
        String isOpen = (String) SPUtils.get(this, "isOpen", "");
        Intent intent = new Intent(this, isOpen.equals("") || isOpen.equals("1")
                ? BaseWebBackCloseActivity.class : BaseWebCloseActivity.class);
        // The URL after placeholder substitution, not the raw appUrl.
        intent.putExtra("appUrl", fillUrl(app));
        // The + "" turns a null id or name into "null" instead of a missing extra.
        intent.putExtra("appId", app.getAppId() + "");
        intent.putExtra("appName", app.getAppName() + "");
        startActivity(intent);
    }

    // Fills the one placeholder an app URL may carry: {memberid}, {memberAesEncrypt} or {quicklyTicket}.
    private String fillUrl(MyCollectionBean.ObjBean app) {
        String url = app.getAppUrl();
        String personName = (String) SPUtils.get(this, "personName", "");
        try {
            if (url.contains("{memberid}")) {
                return url.replace("{memberid}", URLEncoder.encode(personName, "UTF-8"));
            } else if (url.contains("{memberAesEncrypt}")) {
                // personName is encrypted with the app's secret as key, where a null secret
                // becomes "null", and the result is URL-encoded before it goes in.
                String secret = AesEncryptUtile.encrypt(personName, String.valueOf(app.getAppSecret()));
                return url.replace("{memberAesEncrypt}", URLEncoder.encode(secret, "UTF-8"));
            } else if (url.contains("{quicklyTicket}")) {
                // Inserts the TGC ticket stored at login.
                return url.replace("{quicklyTicket}", URLEncoder.encode((String) SPUtils.get(this, "TGC", ""), "UTF-8"));
            }
        } catch (Exception e) {
            // Any exception, including the one a null url causes, prints its trace and falls
            // through to return url unchanged.
            e.printStackTrace();
        }
        return url;
    }
}
