/*
 * Shows one message from intent extras and marks it read on the server. The title, the sender and
 * the formatted send time go into text views. The body goes into a WebView, either loaded from a
 * URL or rendered as inline HTML. The read request is tagged with this activity and its reply is
 * never read.
 */
package io.cordova.jingmao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.adapter.NotesAdapter;
import io.cordova.jingmao.utils.SPUtils;

/**
 * 详情: a message's title, send time, sender and its page (appUrl) or HTML content (appUrl2).
 * With a backlogDetailId the server is told the item is read.
 */
public class InfoDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_details);
        AppSetting.initTitleBar(this, "详情");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_info_title)).setText(intent.getStringExtra("title2"));
        ((TextView) findViewById(R.id.tv_time)).setText(NotesAdapter.timeStamp2Date(intent.getStringExtra("time"), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.tv_sender)).setText(intent.getStringExtra("msgsender"));

        WebView webContent = findViewById(R.id.web_content);
        // Pages and their redirects stay in this view instead of going to a browser.
        webContent.setWebViewClient(new WebViewClient());
        String appUrl = intent.getStringExtra("appUrl");
        // A non-empty appUrl wins; appUrl2 is used only when appUrl is null or "", and
        // HomeNewsAdapter2 sets exactly one of the two.
        if (!TextUtils.isEmpty(appUrl)) {
            webContent.loadUrl(appUrl);
        } else {
            // With a null base URL, the HTML is loaded under about:blank.
            webContent.loadDataWithBaseURL(null, intent.getStringExtra("appUrl2"), "text/html", "utf-8", null);
        }

        String backlogDetailId = intent.getStringExtra("backlogDetailId");
        // HomeNewsAdapter2 always sends this as id + "", so from there it is never empty (a null
        // id arrives as "null"); a missing extra skips the request.
        if (!TextUtils.isEmpty(backlogDetailId)) {
            // userName is sent the stored userId value, as in the other backlog requests.
            OkGo.<String>post(UrlRes.HOME_URL + UrlRes.markBackLogAsReadUrl)
                    .tag(this)
                    .params("userName", (String) SPUtils.get(this, "userId", ""))
                    .params("backlogDetailId", backlogDetailId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        }
    }
}
