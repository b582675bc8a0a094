/*
 * Wraps SharedPreferences so that callers can pass any object and always get text back.
 */
package io.cordova.jingmao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** One preferences file, "jingmao"; every value is stored as a String. */
public class SPUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jingmao", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // A non-null default is turned into text, so a default of 0 becomes "0". get returns a
        // String or null, which is why callers cast to String.
        return prefs(context).getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void put(Context context, String key, Object value) {
        // apply writes in the background. A null value is stored as the text "null".
        prefs(context).edit().putString(key, String.valueOf(value)).apply();
    }
}
