// Stand-in for OkGo's StringCallback: a Callback whose reply body is the text of the HTTP response.
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {
}
