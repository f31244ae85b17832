/*
 * Shows a short toast describing a failed request. Volley errors get a message chosen by their
 * concrete type, other input uses the caller's message, and a default replaces any blank one. The
 * toast is always shown on the main thread, either directly or through MainThreadHelper, and the
 * boolean result tells callers whether the exception was a VolleyError.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.StarbabaServerError;

public class ErrorToastUtils {
    /**
     * @return true:异常为 VolleyError
     */
    public static boolean showErrorToast(final Context context, Exception e, String msg) {
        if (context == null) {
            return false;
        }

        boolean handled = false;
        // For a VolleyError the caller's msg is always overwritten. The StarbabaServerError check
        // comes first, so its own message takes precedence over the fixed per-type texts.
        if (e != null && e instanceof VolleyError) {
            handled = true;
            if (e instanceof StarbabaServerError) {
                msg = ((StarbabaServerError) e).getMessage();
            } else if (e instanceof TimeoutError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof ServerError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof ParseError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof NetworkError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof AuthFailureError) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        // Covers non-Volley input with no message, and a StarbabaServerError whose message is null
        // or only whitespace.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Toasts must be shown from the main looper. On any other thread the final message is
        // captured and posted to the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeToast(context, msg, 0).show();
        } else {
            // 必须确保在主线程中
            final String finalMsg = msg;
            MainThreadHelper.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils2.makeToast(context, finalMsg, 0).show();
                    }
                }
            });
        }
        return handled;
    }

    /**
     * @return true if o is a VolleyError
     */
    public static boolean showToastForObject(Context context, Object o) {
        // Non-Exception objects, including null, become a null exception with a null message, so
        // they show the default toast and return false.
        return showErrorToast(context, o != null && o instanceof Exception ? (Exception) o : null, null);
    }

    /**
     * @return true if e is a VolleyError
     */
    public static boolean showToastForException(Context context, Exception e) {
        return showErrorToast(context, e, null);
    }
}
