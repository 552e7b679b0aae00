/*
 * Keeps one app-wide progress dialog in a static field: show builds and displays a dialog the user
 * cannot cancel only when none is visible, and dismiss cancels the visible one.
 */
package com.torrera.drahimsa.util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    static ProgressDialog progressDialog;

    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public static void show(Context context, String msg) {

        // A second show while a dialog is visible is ignored, so its message is not replaced.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }
}
