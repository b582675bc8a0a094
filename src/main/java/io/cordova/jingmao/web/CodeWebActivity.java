package io.cordova.jingmao.web;

/**
 * Its binding looks up no webView; BaseWebActivity takes the layout's by its id. Opened with a scanned code's value.
 */
public class CodeWebActivity extends BaseWebActivity {
}
