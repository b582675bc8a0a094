/*
 * Shows the shared simple screen titled 绑定手机号 without setting any text in tv_content.
 */
package io.cordova.jingmao.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 绑定手机号: the title bar only.
 */
public class BindNewPhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSetting.simpleScreen(this, "绑定手机号");
    }
}
