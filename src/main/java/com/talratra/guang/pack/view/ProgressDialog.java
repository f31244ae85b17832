/*
 * An AlertDialog whose content is swapped for a fixed progress layout when it is first created.
 */
package com.talratra.guang.pack.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.talratra.guang.R;

/**
 * A small dialog with a spinning progress, shown while something loads.
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yg_sdk_progress_dialog);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible; the
            // null check covers a dialog without a window.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
