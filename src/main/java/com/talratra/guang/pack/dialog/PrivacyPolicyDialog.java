/*
 * Shows a non-cancelable AlertDialog on the given activity; its two buttons run the accept or the
 * decline action.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * Asks the user to accept the privacy policy; runs one action when accepted and another when declined.
 */
public class PrivacyPolicyDialog {

    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable onAccept, Runnable onDecline) {
        // A finishing activity gets no dialog, and neither action runs. The activity must not be
        // null, because the constructor does not check it.
        if (activity.isFinishing()) {
            return;
        }
        // Not cancelable, so back or an outside tap cannot close it and the user must pick a
        // button. A null action just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.yg_privacy_policy_title)
                .setMessage(R.string.yg_privacy_policy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yg_privacy_policy_agree, (d, w) -> {
                    if (onAccept != null) {
                        onAccept.run();
                    }
                })
                .setNegativeButton(R.string.yg_privacy_policy_disagree, (d, w) -> {
                    if (onDecline != null) {
                        onDecline.run();
                    }
                })
                .show();
    }
}
