/*
 * A Dialog subclass that can inflate a layout on creation, tracks whether it is stopped through
 * onStart and onStop, and manages a second progress dialog. The second dialog is made lazily by
 * ProgressDialogFactory and shown only while this dialog is not stopped. show and dismiss catch
 * exceptions from the platform and log them instead of rethrowing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SplashDialog extends Dialog {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A second, separate dialog made by createDialog when first needed. isDialogShowing,
     * showIfNotStopped and dismissDialog act on it, not on this dialog.
     */
    public Dialog dialog;
    public Activity activity;
    /**
     * Starts false, so showIfNotStopped works even before this dialog has started. onStop sets it
     * and onStart clears it.
     */
    private boolean stopped;
    public View contentView;
    /**
     * Zero or negative means onCreate inflates nothing and content must come through
     * setContentView.
     */
    private int layoutId;

    /**
     * Passes layout ID 0, so no layout is inflated.
     */
    public SplashDialog(Context activity) {
        this(activity, R.style.SSdkCustomDialog,0);
    }

    public SplashDialog(Context activity, int layoutId) {
        this(activity, R.style.SSdkCustomDialog, layoutId);
    }

    public SplashDialog(Context activity, int theme, int layoutId) {
        super(activity, theme);
        // The cast throws ClassCastException for a context that is not an Activity, despite the
        // wider parameter type.
        this.activity = (Activity) activity;
        this.layoutId = layoutId;
    }

    @Override
    public void dismiss() {
        long start2 = System.currentTimeMillis();
        try {
            super.dismiss();
        }catch (Exception e){
            // The exception goes to AppLog.logException and is not rethrown, so callers can
            // dismiss without guarding.
            AppLog.logException(TAG,e);
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360107L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isDialogShowing() {
        long start2 = System.currentTimeMillis();
        boolean showing = dialog != null && dialog.isShowing();
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    public View getContentView() {
        long start2 = System.currentTimeMillis();
        View view = contentView;
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360107L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void showIfNotStopped() {
        long start3 = System.currentTimeMillis();
        // Once stopped, nothing is created or shown until onStart clears the flag.
        if(stopped){
            long elapsed = System.currentTimeMillis() - start3;
            if (elapsed > 1715155360108L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        // Skipping a dialog that is already showing avoids a second show call on it.
        if (!isDialogShowing()) {
            dialog.show();
        }
        long elapsed = System.currentTimeMillis() - start3;
        if (elapsed > 1715155360108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public boolean isStopped() {
        long start2 = System.currentTimeMillis();
        boolean result = stopped;
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360107L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  result;
    }
    public void dismissDialog() {
        long start2 = System.currentTimeMillis();
        // Only the inner dialog is dismissed and this dialog is left as it is; if the inner dialog
        // was never created, nothing happens.
        if (dialog != null) dialog.dismiss();
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Dialog createDialog() {
        long start2 = System.currentTimeMillis();
        // Built on the activity stored by the constructor, not on getContext().
        AlertDialog progressDialog = ProgressDialogFactory.createProgressDialog(activity);
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long start3 = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        if(layoutId>0)
        {
            // Inflated with no parent view; the setContentView override below then also stores it
            // in contentView.
            contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            setContentView(contentView);
        }
        long elapsed = System.currentTimeMillis() - start3;
        if (elapsed > 1715155360107L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long start3 = System.currentTimeMillis();
        // The flag is cleared before the parent's onStart runs.
        stopped = false;
        super.onStart();
        long elapsed = System.currentTimeMillis() - start3;
        if (elapsed > 1715155360107L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long start3 = System.currentTimeMillis();
        // The flag is set before the parent's onStop runs, so showIfNotStopped refuses from this
        // point.
        stopped = true;
        super.onStop();
        long elapsed = System.currentTimeMillis() - start3;
        if (elapsed > 1715155360107L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        long start2 = System.currentTimeMillis();
        super.setContentView(view);
        // Keeps getContentView in step with the view set last, including views that callers set
        // directly.
        this.contentView = view;
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360107L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        long start3 = System.currentTimeMillis();
        try {
            super.show();
        }catch (Exception e){
            // Unlike dismiss, only the exception message is logged, at debug level, and nothing is
            // rethrown.
            AppLog.logDebug(TAG,e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - start3;
        if (elapsed > 1715155360108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
