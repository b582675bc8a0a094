/*
 * Reads the stored camera consent. Any value other than the text "1", including a missing key,
 * counts as not agreed.
 */
package io.cordova.jingmao.globle;

import android.content.Context;

import io.cordova.jingmao.utils.SPUtils;

public class SpDataUtils {

    /** True once the user agreed to the camera notice (DialogServiceUtls.showCamareDialog). */
    public static boolean showys(Context context) {
        return "1".equals(SPUtils.get(context, "cameraAgree", ""));
    }
}
