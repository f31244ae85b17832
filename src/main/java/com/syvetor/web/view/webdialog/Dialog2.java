/*
 * Builds and shows a tip dialog with a transparent background from a Config on every call to show.
 * When closeDelay is above 0, the close button starts hidden and is revealed by a Runnable posted
 * on a main-looper Handler. Dismissing the dialog removes that Runnable, so a dialog closed early
 * leaves nothing pending.
 */
package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A small tip dialog over the page: its content, and a close button that shows after a delay.
 */
public class Dialog2 {

    /** What the dialog shows. */
    public static class Config {
        /** Delay (ms) before the close button shows; 0 or less: at once. */
        public long closeDelay;
        public String content;
    }

    private final Activity activity;
    /**
     * One Handler per instance, on the main looper, so the delayed reveal runs on the thread that
     * may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Dialog2(Activity activity) {
        this.activity = activity;
    }

    public void show(Config config) {
        // With a null config, or a null or finishing activity, nothing is shown.
        if (config == null || activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.basis_loading_dialog);
        dialog.setContentView(R.layout.basis_web_dialog2);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView contentTv = dialog.findViewById(R.id.basis_dialog2_content_tv);
        contentTv.setText(config.content);
        View close = dialog.findViewById(R.id.basis_dialog2_close_iv);
        close.setOnClickListener(v -> dialog.dismiss());
        Runnable showClose = () -> close.setVisibility(View.VISIBLE);
        // removeCallbacks matches by instance, and each show creates its own Runnable, so it
        // cancels only this dialog's pending reveal.
        dialog.setOnDismissListener(d -> handler.removeCallbacks(showClose));
        if (config.closeDelay > 0) {
            // INVISIBLE keeps the button's space, so the layout does not shift when it appears.
            // For example, closeDelay 3000 reveals it after 3 seconds.
            close.setVisibility(View.INVISIBLE);
            handler.postDelayed(showClose, config.closeDelay);
        } else {
            close.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }
}
