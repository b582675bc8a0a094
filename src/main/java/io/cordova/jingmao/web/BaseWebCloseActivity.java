/*
 * onBackPressed and the iv_back tap both call back(), so this single override changes both.
 */
package io.cordova.jingmao.web;

/**
 * Like BaseWebActivity, but back closes the screen instead of going back in the page history.
 */
public class BaseWebCloseActivity extends BaseWebActivity {
    @Override
    protected void back() {
        finish();
    }
}
