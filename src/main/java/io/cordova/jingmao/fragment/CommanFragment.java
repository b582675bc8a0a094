/*
 * A fragment that shows the apps of one menu group in a four-column grid and opens the tapped app.
 * newInstance keeps the group both on the field and as Gson JSON in the arguments, and onCreate
 * reads it back when the field is empty. onCreateView binds the name, the icon and an intranet
 * badge for each app. A tap goes through a 500 ms guard into showMyDataAdapter, which either opens
 * an installed app through its Android scheme, sends the user to a download link, or opens the app
 * URL in one of two web activities, with the user's values filled into the placeholders.
 */
package io.cordova.jingmao.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.bean.NewAppBean;
import io.cordova.jingmao.utils.AesEncryptUtile;
import io.cordova.jingmao.utils.MyApp;
import io.cordova.jingmao.utils.NetStateUtils;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.utils.ToastUtils;
import io.cordova.jingmao.web.BaseWebBackCloseActivity;
import io.cordova.jingmao.web.BaseWebCloseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class CommanFragment extends Fragment {
    public NewAppBean.ChildMenus datas;
    Context mcontext;
    String mtitle;
    RecyclerView recyclerView;

    /**
     * Time in milliseconds of the last tap that was accepted; it starts at 0, so the first tap
     * always passes.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 500L;// 两次点击的最小间隔（毫秒）


    public static CommanFragment newInstance(NewAppBean.ChildMenus childMenus, String title, Context context) {

        CommanFragment fragment = new CommanFragment();
        fragment.datas = childMenus;
        fragment.mcontext = context;
        fragment.mtitle = title;
        // kept for a fragment that the system rebuilds with the no-argument constructor
        Bundle args = new Bundle();
        // ChildMenus goes into the bundle as a JSON string, and onCreate parses it back with the
        // same Gson mapping.
        args.putString("datas", new Gson().toJson(childMenus));
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null datas means the system created the fragment without newInstance, so all three
        // fields come from the arguments and the host activity.
        if (datas == null) {
            datas = new Gson().fromJson(getArguments().getString("datas"), NewAppBean.ChildMenus.class);
            mtitle = getArguments().getString("title");
            mcontext = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ys_cards, container, false);
        recyclerView = view.findViewById(R.id.news_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mcontext, 4));
        List<NewAppBean.Apps> appsList = datas.getApps();
        CommonAdapter<NewAppBean.Apps> adapterApp = new CommonAdapter<NewAppBean.Apps>(getActivity(), R.layout.item_service_app, appsList) {
            @Override
            protected void convert(ViewHolder holder, NewAppBean.Apps apps, int position) {

                holder.setText(R.id.tv_app_name, apps.getAppName());//文字

                // The portal icon is preferred, and appImages is used when it is null or empty. Either
                // path is appended to HOME3_URL.
                if (apps.getPortalAppIcon() != null && !apps.getPortalAppIcon().equals("")) {
                    Glide.with(getActivity()).load(UrlRes.HOME3_URL + apps.getPortalAppIcon()).error(R.color.app_bg).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_app_icon));
                } else {
                    Glide.with(getActivity()).load(UrlRes.HOME3_URL + apps.getAppImages()).error(R.color.app_bg).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_app_icon));
                }

                // An appIntranet of exactly 1 shows the nei_icon badge in iv_del, and any other
                // value hides it. The lock icon is hidden for every app.
                if (apps.getAppIntranet() == 1) {
                    holder.setVisible(R.id.iv_del, true);
                    Glide.with(getActivity()).load(R.mipmap.nei_icon).error(R.mipmap.nei_icon).placeholder(R.mipmap.zwt).into((ImageView) holder.getView(R.id.iv_del));
                } else {
                    holder.setVisible(R.id.iv_del, false);
                }
                holder.setVisible(R.id.iv_lock_close, false);

                holder.setOnClickListener(R.id.ll_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMyDataAdapter(apps);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapterApp);
        return view;
    }

    /**
     * A tap is accepted only when more than TIME_INTERVAL has passed since the last accepted one.
     * After a tap at 1000 ms, a tap at 1400 or at 1500 is ignored and a tap at 1501 opens. An app
     * with a non-blank Android schema follows the scheme path, and every other app follows the web
     * path.
     */
    private void showMyDataAdapter(NewAppBean.Apps listApp) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTime;
            if (listApp.getAppAndroidSchema() != null && !listApp.getAppAndroidSchema().trim().equals("")) {
                Uri uri;
                Intent intent;
                String url = "" + listApp.getAppAndroidSchema();
                boolean insApp = hasApplication(url.substring(0, url.indexOf(":") + 3));
                if (insApp) {
                    try {
                        // On this path all three placeholders are replaced in turn, each value
                        // encoded as UTF-8: personName for memberid, personName encrypted with the
                        // app secret for memberAesEncrypt, and the saved TGC for quicklyTicket.
                        // Any exception, from the encryption or from startActivity, shows 打开失败.
                        if (url.contains("{memberid}")) {
                            url = url.replace("{memberid}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "personName", ""), "UTF-8"));
                        }

                        if (url.contains("{memberAesEncrypt}")) {
                            url = url.replace("{memberAesEncrypt}", URLEncoder.encode(AesEncryptUtile.encrypt((String) SPUtils.get(MyApp.getInstance(), "personName", ""), String.valueOf(listApp.getAppSecret())), "UTF-8"));
                        }
                        if (url.contains("{quicklyTicket}")) {
                            url = url.replace("{quicklyTicket}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "TGC", ""), "UTF-8"));
                        }

                        uri = Uri.parse(url);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getActivity(), "打开失败");
                    }
                } else {
                    // When no activity can handle the scheme, the download link opens in a viewer;
                    // when the link is null, the tap does nothing.
                    if (listApp.getAppAndroidDownloadLink() != null) {
                        String appDownloadUrlAPK = "" + listApp.getAppAndroidDownloadLink();
                        Intent itDown = new Intent(Intent.ACTION_VIEW, Uri.parse(appDownloadUrlAPK));
                        itDown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(itDown);
                    }
                }

            } else {
                // An empty app URL ignores the tap. Before opening, the click is reported through
                // NetStateUtils only while a network connection is present.
                if (!listApp.getAppUrl().isEmpty()) {
                    if (NetStateUtils.isConnect(getActivity())) {
                        NetStateUtils.netWorkAppClick(listApp.getAppId());
                    }
                    Intent openIntent;
                    // The saved isOpen value picks the web activity: an empty value or 1 gives
                    // BaseWebBackCloseActivity, and any other value gives BaseWebCloseActivity.
                    String isOpen = (String) SPUtils.get(MyApp.getInstance(), "isOpen", "");
                    if (isOpen.equals("") || isOpen.equals("1")) {//不传 app列表则默认不自动关闭
                        openIntent = new Intent(MyApp.getInstance(), BaseWebBackCloseActivity.class);
                    } else {
                        openIntent = new Intent(MyApp.getInstance(), BaseWebCloseActivity.class);
                    }

                    // Only the first matching placeholder is substituted here, checked in the
                    // order memberid, memberAesEncrypt, quicklyTicket. For example, a URL holding
                    // both {memberid} and {quicklyTicket} keeps the literal {quicklyTicket}. If
                    // the encryption throws, a toast tells so and no page opens.
                    if (listApp.getAppUrl().contains("{memberid}")) {
                        String appUrlTemp = listApp.getAppUrl();
                        try {
                            appUrlTemp = appUrlTemp.replace("{memberid}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "personName", ""), "UTF-8"));
                            openIntent.putExtra("appUrl", appUrlTemp);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (listApp.getAppUrl().contains("{memberAesEncrypt}")) {//检测AES秘钥
                        try {
                            String appUrlTemp = listApp.getAppUrl();
                            appUrlTemp = appUrlTemp.replace("{memberAesEncrypt}", URLEncoder.encode(AesEncryptUtile.encrypt((String) SPUtils.get(MyApp.getInstance(), "personName", ""), String.valueOf(listApp.getAppSecret())), "UTF-8"));
                            openIntent.putExtra("appUrl", appUrlTemp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getActivity(), "打开失败");
                            return;
                        }
                    } else if (listApp.getAppUrl().contains("{quicklyTicket}")) {//检测单点登录
                        String appUrlTemp = listApp.getAppUrl();
                        try {
                            appUrlTemp = appUrlTemp.replace("{quicklyTicket}", URLEncoder.encode((String) SPUtils.get(MyApp.getInstance(), "TGC", ""), "UTF-8"));
                            openIntent.putExtra("appUrl", appUrlTemp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        openIntent.putExtra("appUrl", listApp.getAppUrl());
                    }
                    // Joining with an empty string passes both values as text, so a null id or
                    // name arrives as the text null.
                    openIntent.putExtra("appId", "" + listApp.getAppId());
                    openIntent.putExtra("appName", "" + listApp.getAppName());
                    getActivity().startActivity(openIntent);
                }
            }
        }
    }

    /**
     * Returns true when at least one activity accepts an ACTION_VIEW intent for the given scheme
     * prefix, and false when the query returns null or an empty list.
     */
    private boolean hasApplication(String appPackage) {
        PackageManager packageManager = getActivity().getPackageManager();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appPackage));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }
}
