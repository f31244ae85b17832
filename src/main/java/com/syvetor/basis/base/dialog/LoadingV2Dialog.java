/*
 * Shows a full-screen indeterminate spinner dialog whose root is painted in the constructor's
 * colour, transparent by default. The hint can be set before or after the dialog is created.
 * setHint stores it, and applyHint shows it once the text view exists; onCreate applies any hint
 * stored before that.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * The common loading dialog: a spinner with an optional hint, over the given background colour.
 */
public class LoadingV2Dialog extends Dialog {

    private final int backgroundColor;
    private TextView hintTv;
    private CharSequence hint;

    /**
     * With the transparent default, the root view adds no colour of its own.
     */
    public LoadingV2Dialog(Context context) {
        this(context, Color.TRANSPARENT);
    }

    public LoadingV2Dialog(Context context, int backgroundColor) {
        super(context, R.style.basis_loading_dialog);
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_loading_v2_dialog);
        Window window = getWindow();
        if (window != null) {
            // The window's own background is cleared so that only the root's colour shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        View root = findViewById(R.id.basis_loading_root);
        root.setBackgroundColor(backgroundColor);
        ProgressBar progressBar = findViewById(R.id.basis_loading_pb);
        progressBar.setIndeterminate(true);
        hintTv = findViewById(R.id.basis_loading_hint_tv);
        applyHint();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        applyHint();
    }

    private void applyHint() {
        // Before onCreate, the hint is only stored.
        if (hintTv == null) {
            return;
        }
        hintTv.setText(hint);
        // A null or empty hint hides the text view, so the spinner shows alone.
        hintTv.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }
}
