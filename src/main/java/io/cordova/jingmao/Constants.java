/*
 * Holds the full path where the downloaded update APK is saved.
 */
package io.cordova.jingmao;

import android.os.Environment;

public class Constants {
    //更新包下载保存的完整路径
    public static String APK_SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/jingmao/jingmao.apk";
}
