/*
 * Shows toasts through one shared, lazily created Toast whose text is replaced on each call, and
 * also builds standalone toasts. The two show methods hand a Runnable to
 * ThreadUtils2.runOrPostOnMain. Inside it, the shared toast is created once under a class lock,
 * then given the new text and shown. getToast and setToast are the only accessors of the static
 * field. Every creation path passes toasts made on API level 25 to SafeToast.hookHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toast util
 */

public class ToastUtils2 {

    /**
     * Shared by showToastAsync and showToastWithDuration; each new message replaces the text of
     * this one toast instead of creating another.
     */
    private static Toast toast;

    public static void showToastAsync(final Context context, final String text) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOrPostOnMain(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                if (ToastUtils2.getToast() == null) {
                    // Double-checked so that only the first caller creates the toast. The
                    // application context is used so the shared toast does not hold on to an
                    // activity.
                    synchronized (ToastUtils2.class) {
                        try {
                            if (ToastUtils2.getToast() == null) {
                                ToastUtils2.setToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                                // Only API level 25 (Android 7.1) gets the SafeToast wrapping;
                                // other levels use the toast as created.
                                if (Build.VERSION.SDK_INT == 25) {
                                    SafeToast.hookHandler(ToastUtils2.getToast());
                                }
                            }
                        } catch (Throwable th) {
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis4 > 1715155360322L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw th;
                        }
                    }
                }
                // The toast is created with empty text and filled in here, so the first call and
                // later calls take the same path.
                ToastUtils2.getToast().setText(text);
                ToastUtils2.getToast().show();
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1715155360322L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1715155360323L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns its argument so that creation and storage can be done in one expression.
     */
    public static Toast setToast(Toast toast) {
        long currentTimeMillis = System.currentTimeMillis();
        ToastUtils2.toast = toast;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360323L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * isShowLong decides the duration only when this call is the one that creates the shared
     * toast. Once showToastAsync or an earlier call has created it, the existing duration is kept:
     * for example, a first call with true fixes LENGTH_LONG for every later call with false.
     */
    public static void showToastWithDuration(final Context context, final String text, final boolean isShowLong) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOrPostOnMain(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                if (ToastUtils2.getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        try {
                            if (ToastUtils2.getToast() == null) {
                                ToastUtils2.setToast(Toast.makeText(context.getApplicationContext(), "", isShowLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                                if (Build.VERSION.SDK_INT == 25) {
                                    SafeToast.hookHandler(ToastUtils2.getToast());
                                }
                            }
                        } catch (Throwable th) {
                            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis4 > 1715155360322L) {
                                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw th;
                        }
                    }
                }
                ToastUtils2.getToast().setText(text);
                ToastUtils2.getToast().show();
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1715155360322L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1715155360323L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new, unshared toast with the caller's context and duration, applying the same
     * API-25 SafeToast wrapping. The caller must call show on it.
     */
    public static Toast makeToast(Context context, CharSequence charSequence, int duration) {
        long currentTimeMillis = System.currentTimeMillis();
        Toast makeText = Toast.makeText(context, charSequence, duration);
        if (Build.VERSION.SDK_INT == 25) {
            SafeToast.hookHandler(makeText);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360323L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return makeText;
    }

    /**
     * Resolves the resource with getText, which keeps any styling in the string, then hands off to
     * makeToast.
     */
    public static Toast makeToastFromRes(Context context, @StringRes int messageId, int duration) {
        long currentTimeMillis = System.currentTimeMillis();
        Toast makeToast = makeToast(context, context.getResources().getText(messageId), duration);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360323L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return makeToast;
    }

    /**
     * Reads the field without locking. The show paths call this repeatedly and rely on setToast
     * having stored a non-null toast first.
     */
    public static Toast getToast() {
        long currentTimeMillis = System.currentTimeMillis();
        Toast toast2 = toast;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360323L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast2;
    }

}
