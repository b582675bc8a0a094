/*
 * Shows the number passed as the "phone" extra on the shared simple screen; a missing extra is
 * null, which the TextView shows as empty.
 */
package io.cordova.jingmao.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 手机号: shows the phone number the caller passes as "phone".
 */
public class EditPhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSetting.simpleScreen(this, "手机号").setText(getIntent().getStringExtra("phone"));
    }
}
