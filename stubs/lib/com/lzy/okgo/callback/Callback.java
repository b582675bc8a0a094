// Stand-in for OkGo's Callback: onSuccess for a 2xx reply, onError for any other reply or a network failure.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
