package io.cordova.jingmao.web;

/**
 * The page at "appUrl" under the shared title bar; all behaviour is in BaseWebActivity.
 */
public class BaseWebActivity4 extends BaseWebActivity {
}
