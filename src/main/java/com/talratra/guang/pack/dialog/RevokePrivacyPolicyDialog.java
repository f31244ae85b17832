/*
 * Shows an AlertDialog asking whether to keep or revoke the privacy consent, and runs the matching
 * action.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * Asks whether the user really revokes the privacy consent: one action keeps it, the other revokes it.
 */
public class RevokePrivacyPolicyDialog {

    public static void show(Activity activity, Runnable onKeep, Runnable onRevoke) {
        // A null or finishing activity shows nothing and runs no action.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Left cancelable, so closing it with back or an outside tap runs neither action. A null
        // action also just closes it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.yg_privacy_policy_title)
                .setMessage(R.string.yg_privacy_policy_revoke_message)
                .setPositiveButton(R.string.yg_privacy_policy_keep, (d, w) -> {
                    if (onKeep != null) {
                        onKeep.run();
                    }
                })
                .setNegativeButton(R.string.yg_privacy_policy_revoke, (d, w) -> {
                    if (onRevoke != null) {
                        onRevoke.run();
                    }
                })
                .show();
    }
}
