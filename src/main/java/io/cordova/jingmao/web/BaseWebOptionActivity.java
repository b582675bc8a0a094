package io.cordova.jingmao.web;

/**
 * Its binding looks up no webView, so it shows the shared title bar only (BaseWebActivity).
 */
public class BaseWebOptionActivity extends BaseWebActivity {
}
