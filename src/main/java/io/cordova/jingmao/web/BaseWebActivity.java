/*
 * Opens a page in a web view. onCreate binds the views, fills the title from the intent, then
 * enables JavaScript and loads getUrl(), which subclasses override to pick another address. Back
 * first walks the page history and finishes the screen only when there is none; subclasses may
 * replace back().
 */
package io.cordova.jingmao.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import io.cordova.jingmao.R;
import io.cordova.jingmao.widget.TestWebView;

/**
 * Shows the page at the "appUrl" extra under a title bar (title from "appName", else "title2").
 * The other web activities extend it; each is bound by its own _ViewBinding, and those that bind
 * no webView take the layout's by its id.
 */
public class BaseWebActivity extends AppCompatActivity {
    TestWebView webView;
    RelativeLayout rvClose;
    TextView mTitleTextView;
    RelativeLayout rl_no;
    ImageView rbSc;
    RelativeLayout ll_shoushi;
    RelativeLayout layout_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);
        if (webView == null) {
            webView = findViewById(R.id.webView);
        }
        String title = getIntent().getStringExtra("appName");
        // The appName extra wins and title2 is the fallback. With neither extra, setText(null)
        // leaves the title empty.
        if (title == null) {
            title = getIntent().getStringExtra("title2");
        }
        mTitleTextView.setText(title);
        // Guarded because a layout without that id leaves webView null; in that case nothing
        // loads.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            // 链接在本页内打开，不跳外部浏览器
            webView.setWebViewClient(new WebViewClient());
            // Because getUrl is a hook, a subclass's fixed address loads instead of the appUrl
            // extra.
            webView.loadUrl(getUrl());
        }
    }

    protected String getUrl() {
        return getIntent().getStringExtra("appUrl");
    }

    /**
     * Handles the title bar's back and close taps. Close finishes the screen whatever the page
     * history holds.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    protected void back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through back() so that the system key follows the same rule as the title bar's
        // back button, including any subclass override.
        back();
    }
}
