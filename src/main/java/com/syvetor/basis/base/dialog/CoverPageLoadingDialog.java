/*
 * Shows a full-screen dialog with a transparent window and a message line, set up in onCreate from
 * the constructor's flags. The message is kept in a field, so text given to showDesc before the
 * dialog is first created still appears when onCreate reads it. The text view is hidden whenever
 * the message is null or empty.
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
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A loading dialog that covers the whole page, with a message.
 */
public class CoverPageLoadingDialog extends Dialog {

    private CharSequence message;
    private TextView messageTv;
    private final boolean cancelable;
    private final boolean dimBackground;

    public CoverPageLoadingDialog(Context context, CharSequence message, boolean cancelable, boolean dimBackground) {
        super(context, R.style.basis_loading_dialog);
        this.message = message;
        this.cancelable = cancelable;
        this.dimBackground = dimBackground;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_cover_page_loading_dialog);
        setCancelable(cancelable);
        // Touches outside never cancel it, even when the back key may.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Without dimBackground, the content behind stays at full brightness.
            if (!dimBackground) {
                window.setDimAmount(0f);
            }
        }
        messageTv = findViewById(R.id.basis_cover_loading_tv);
        messageTv.setText(message);
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Shows the dialog with the given description as its message. */
    public void showDesc(CharSequence desc) {
        message = desc;
        // messageTv stays null until onCreate has run, so the text is only stored at that point.
        if (messageTv != null) {
            messageTv.setText(desc);
            messageTv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        }
        show();
    }
}
