/*
 * Shows a titled message that the user cannot cancel, and runs one of two optional actions
 * depending on which button is pressed.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Explains why a permission is needed: confirming runs one action (e.g. open the app's settings), cancelling
 * the other.
 */
public class PermissionTipDialog {

    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Skips showing for a null or finishing activity, as in the other dialogs here, since the
        // dialog needs a live window.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // A null action is allowed; the button then only closes the dialog.
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }
}
