/*
 * Reads the installed versionName of this package from the PackageManager and shows it on the
 * shared simple screen.
 */
package io.cordova.jingmao.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 版本信息: shows the installed versionName.
 */
public class VersionMsgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvContent = AppSetting.simpleScreen(this, "版本信息");
        try {
            tvContent.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
