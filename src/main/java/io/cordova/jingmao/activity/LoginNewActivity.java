/*
 * Decides at launch whether a login is needed and performs it when it is. A stored non-empty
 * "username" skips the form entirely. Otherwise the button posts the trimmed account and the
 * password as typed. A successful reply stores the user's ids and ticket through SPUtils before
 * the main screen opens. Later screens read userId, personName and TGC from these keys, so the
 * keys must be written before openMain. Both paths finish this activity.
 */
package io.cordova.jingmao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.cordova.jingmao.Main2Activity;
import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.utils.ToastUtils;

/**
 * The launcher. A stored username means already logged in and goes straight to Main2Activity;
 * otherwise the account and password are posted to LoginController.
 */
public class LoginNewActivity extends AppCompatActivity {
    EditText et_account;
    EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView, so a start that is already logged in never
        // inflates the form.
        if (!((String) SPUtils.get(this, "username", "")).isEmpty()) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the account is trimmed; spaces in the password are sent as typed.
                login(et_account.getText().toString().trim(), et_password.getText().toString());
            }
        });
    }

    private void login(final String account, String password) {
        OkGo.<String>post(UrlRes.HOME_URL + UrlRes.LoginController)
                .params("username", account)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is read as {"success":..,"msg":..,"obj":{..}}; getBooleanValue
                        // treats a missing success as false, so that case takes the toast path.
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getBooleanValue("success")) {
                            JSONObject obj = json.getJSONObject("obj");
                            // Both username and musername get the account the user typed, not a
                            // value from the server.
                            SPUtils.put(LoginNewActivity.this, "username", account);
                            SPUtils.put(LoginNewActivity.this, "userId", obj.getString("userId"));
                            SPUtils.put(LoginNewActivity.this, "personName", obj.getString("personName"));
                            SPUtils.put(LoginNewActivity.this, "TGC", obj.getString("TGC"));
                            SPUtils.put(LoginNewActivity.this, "musername", account);
                            openMain();
                        } else {
                            ToastUtils.showToast(LoginNewActivity.this, json.getString("msg"));
                        }
                    }
                });
    }

    private void openMain() {
        startActivity(new Intent(this, Main2Activity.class));
        // finish removes the login screen, so back from the main screen does not return here.
        finish();
    }
}
