/*
 * Shows the consent dialog for the scanner's use of the camera and storage. Only the agree button
 * records anything, so declining leaves the preference unset and the dialog can appear again.
 */
package io.cordova.jingmao.globle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import io.cordova.jingmao.utils.SPUtils;

public class DialogServiceUtls {

    /** The camera notice shown before the first scan; agreeing stores "cameraAgree" = "1". */
    public static void showCamareDialog(final Context context, Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("扫一扫需要使用相机和存储权限，用于扫描二维码。是否同意？")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // SpDataUtils.showys reads this back; the value is the text "1", compared
                        // as a string.
                        SPUtils.put(context, "cameraAgree", "1");
                    }
                })
                .setNegativeButton("不同意", null)
                .show();
    }
}
