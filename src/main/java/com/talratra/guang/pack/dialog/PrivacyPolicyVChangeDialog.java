/*
 * Shows an information-only AlertDialog about a changed privacy policy, with the given version
 * filled into the message.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * Tells the user that the privacy policy changed (to the given version).
 */
public class PrivacyPolicyVChangeDialog {

    public static void show(Activity activity, String version) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The version is the format argument of the string resource. The OK button has no listener
        // and only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.yg_privacy_policy_title)
                .setMessage(activity.getString(R.string.yg_privacy_policy_changed, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
