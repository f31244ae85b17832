/*
 * Shows a given message in a titled alert whose single OK button only dismisses it.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * Shows the result of the compliance self-check (which features are switched off).
 */
public class CheckStandardDialog {

    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String content) {
        // A null or finishing activity skips the dialog, since a dialog needs a live activity
        // window to attach to.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.yg_check_standard_title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
