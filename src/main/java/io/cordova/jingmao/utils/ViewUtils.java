/*
 * Creates a title-less dialog that holds only a spinner and shows it at once. The static field
 * remembers the latest dialog so that cancelLoadingDialog can dismiss it.
 */
package io.cordova.jingmao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** One loading dialog at a time, closed from anywhere by cancelLoadingDialog(). */
public class ViewUtils {

    private static Dialog loadingDialog;

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.show();
        // A second call overwrites the field, so only the newest dialog can be cancelled here.
        loadingDialog = dialog;
        return dialog;
    }

    public static void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a repeated cancel does
        // nothing.
        loadingDialog = null;
    }
}
