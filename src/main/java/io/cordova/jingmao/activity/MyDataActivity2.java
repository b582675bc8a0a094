package io.cordova.jingmao.activity;

/**
 * 个人资料 for teachers: the same screen as MyDataActivity.
 */
public class MyDataActivity2 extends MyDataActivity {
}
