/*
 * Applies the dialogdialog style and sets the content in the constructor, so findViewById works
 * before show().
 */
package io.cordova.jingmao.widget;

import android.app.Dialog;
import android.content.Context;

import io.cordova.jingmao.R;

/** A dialog showing layoutResId; its views can be looked up right after construction. */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutResId) {
        super(context, R.style.dialogdialog);
        setContentView(layoutResId);
    }
}
