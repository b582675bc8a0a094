// Stand-in for OkGo's common request base: params, tag and execute over one shared OkHttpClient.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * R is the concrete request type, so params/tag chains keep it (PostRequest stays PostRequest).
 * The call runs on OkHttp's threads; the callback runs on the main thread.
 */
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    /**
     * A plain OkHttpClient with OkHttp's default 10-second timeouts; none of OkGo's own client
     * setup, such as cookies or common headers, exists here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    /** The method, url and params as an OkHttp request builder. */
    protected abstract okhttp3.Request.Builder newBuilder();

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        // The tag only rides on the OkHttp request; nothing here cancels by it, as OkGo's
        // cancelTag does.
        this.tag = tag;
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        CLIENT.newCall(newBuilder().tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, new Response<T>(-1, null, e));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    // Only StringCallback exists, so T is String.
                    T text = (T) body.string();
                    deliver(callback, response.isSuccessful(), new Response<>(response.code(), text, null));
                } catch (IOException e) {
                    deliver(callback, false, new Response<T>(response.code(), null, e));
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final boolean success, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
