/*
 * A WebView subclass with only the three standard constructors, so it can be inflated from
 * layouts. BaseWebActivity holds it and finds it under the webView id.
 */
package io.cordova.jingmao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TestWebView extends WebView {

    public TestWebView(Context context) {
        super(context);
    }

    public TestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
