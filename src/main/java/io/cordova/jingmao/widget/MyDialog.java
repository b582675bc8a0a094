/*
 * A plain dialog whose only addition is taking the theme resource from the caller.
 */
package io.cordova.jingmao.widget;

import android.app.Dialog;
import android.content.Context;

public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
