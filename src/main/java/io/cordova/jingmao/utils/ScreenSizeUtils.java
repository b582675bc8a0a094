/*
 * Returns the display width in pixels, read from the resources' display metrics.
 */
package io.cordova.jingmao.utils;

import android.content.Context;

public class ScreenSizeUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
