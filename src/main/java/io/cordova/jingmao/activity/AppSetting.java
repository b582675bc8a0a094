/*
 * Shows the settings screen and provides two static helpers that the other screens in this package
 * use to build their title bar. simpleScreen sets the shared simple layout and then calls
 * initTitleBar, so each of those screens gets a back button that finishes it.
 */
package io.cordova.jingmao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import io.cordova.jingmao.R;

/**
 * 设置: the title bar only. Also holds the title bar set-up the other activity_* screens share.
 */
public class AppSetting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleScreen(this, "设置");
    }

    /**
     * tv_title shows title; iv_back finishes the activity.
     */
    static void initTitleBar(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        // The listener captures the calling activity, so back finishes whichever screen called
        // this.
        activity.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Sets activity_simple (title bar + tv_content) as the content and returns tv_content.
     */
    static TextView simpleScreen(Activity activity, String title) {
        // This replaces the activity's content view, so it must run before any other findViewById
        // on it.
        activity.setContentView(R.layout.activity_simple);
        initTitleBar(activity, title);
        return activity.findViewById(R.id.tv_content);
    }
}
