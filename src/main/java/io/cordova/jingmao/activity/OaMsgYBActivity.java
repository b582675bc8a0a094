package io.cordova.jingmao.activity;

/**
 * 我的已办: OaMsgActivity started with type "3".
 */
public class OaMsgYBActivity extends OaMsgActivity {
}
