/*
 * Ignores any appUrl extra; the address is always the base URL joined with the change-password
 * path.
 */
package io.cordova.jingmao.web;

import io.cordova.jingmao.UrlRes;

/**
 * The change-password page of the portal.
 */
public class ChangeUpdatePwdWebActivity extends BaseWebActivity {
    @Override
    protected String getUrl() {
        return UrlRes.HOME_URL + UrlRes.changePwdUrl;
    }
}
