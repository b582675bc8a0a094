/*
 * Network helpers. isConnect asks the connectivity service for the active network, and
 * netWorkAppClick posts the opened app's id together with the stored user id.
 */
package io.cordova.jingmao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.cordova.jingmao.UrlRes;

public class NetStateUtils {

    public static boolean isConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as not
        // connected.
        return info != null && info.isConnected();
    }

    /** Tells the portal an app was opened (click statistics); the reply is not used. */
    public static void netWorkAppClick(String appId) {
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.APP_Click_Number)
                .params("appId", appId)
                .params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}
