package io.cordova.jingmao.web;

/**
 * The page at "appUrl" under the shared title bar; all behaviour is in BaseWebActivity.
 */
public class BaseWebBackCloseActivity extends BaseWebActivity {
}
