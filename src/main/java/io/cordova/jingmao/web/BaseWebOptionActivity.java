package io.cordova.jingmao.web;

/**
 * Its binding looks up no webView; BaseWebActivity takes the layout's by its id.
 */
public class BaseWebOptionActivity extends BaseWebActivity {
}
