/*
 * Builds the services tab. After onCreateView has inflated and bound the layout, the list gets a
 * vertical layout manager and the app-center groups are requested with the stored user id and role
 * codes. When the reply reports success and carries groups, MyServiceAdapter becomes the list's
 * adapter, one row per group. Nothing is shown until that reply arrives, and an unsuccessful reply
 * or a reply without groups leaves the list empty.
 */
package io.cordova.jingmao.fragment.home;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.adapter.MyServiceAdapter;
import io.cordova.jingmao.bean.NewAppBean;
import io.cordova.jingmao.utils.BaseFragment;
import io.cordova.jingmao.utils.MyApp;
import io.cordova.jingmao.utils.SPUtils;

import java.util.List;

/**
 * The services tab: every app-center group of Service_APP_List, one row (tabs + pager) each,
 * shown through MyServiceAdapter.
 */
public class ServiceFragment extends BaseFragment {
    RecyclerView rv_service;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_service;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rv_service = view.findViewById(R.id.rv_service);
        rv_service.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Stored values default to the empty string, so before login the request still goes out,
        // with blank userId and rolecodes.
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.Service_APP_List)
                .params("Version", "1.0")
                .params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                .params("rolecodes", (String) SPUtils.get(MyApp.getInstance(), "rolecodes", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        NewAppBean newAppBean = JSON.parseObject(response.body(), NewAppBean.class);
                        // Both checks must pass. An empty group list still builds an adapter; only
                        // a missing list is skipped.
                        if (newAppBean.getSuccess() && newAppBean.getObj().getAppCenter() != null) {
                            List<NewAppBean.AppCenter> appCenter = newAppBean.getObj().getAppCenter();
                            rv_service.setAdapter(new MyServiceAdapter((AppCompatActivity) getActivity(),
                                    R.layout.item_service_group, appCenter));
                        }
                    }
                });
    }
}
