package com.vallerel.urdushayari.editor.social.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog the screens show while they wait for the server.
 */
public class MyProgressDialog {
    private static ProgressDialog progressDialog;

    /** Shows a dialog with the message that the user cannot dismiss; it replaces any shown one. */
    public static void showProgressDialog(Context context, String message) {
        hideDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Closes the dialog if one is shown. */
    public static void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
