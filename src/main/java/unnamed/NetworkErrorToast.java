/*
 * Shows a toast describing a network failure, picking the message from the exception type, and
 * reports whether the exception was a VolleyError. showNetworkError does the work. The other two
 * methods call it with no caller text, one of them after narrowing an arbitrary result object to
 * an Exception. The toast is shown directly on the main thread, or posted there when called from
 * other threads.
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
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class NetworkErrorToast
{
  public static boolean showNetworkError(final Context context, Exception exception, String errorTips)
  {
    long l = System.currentTimeMillis();
    // Without a context nothing is shown and false is returned.
    if (context == null)
    {
      l = System.currentTimeMillis() - l;
      if (l > 1715155360295L)
        System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
      return false;
    }
    boolean handled;
    if ((exception != null) && ((exception instanceof VolleyError)))
    {
      // Checks run in order and the first match wins. Inside a VolleyError any caller-supplied
      // errorTips is replaced, and YGServerError alone uses its own message.
      if ((exception instanceof YGServerError))
        errorTips = ((YGServerError)exception).getMessage();
      else if ((exception instanceof TimeoutError))
        errorTips = context.getString(R.string.yg_sdk_network_error_timeout_tips);
      else if ((exception instanceof ServerError))
        errorTips = context.getString(R.string.yg_sdk_network_error_server_error_tips);
      else if ((exception instanceof ParseError))
        errorTips = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
      else if ((exception instanceof NetworkError))
        errorTips = context.getString(R.string.yg_sdk_net_work_error);
      else if ((exception instanceof AuthFailureError))
        errorTips = context.getString(R.string.yg_sdk_net_work_error);
      else
        errorTips = context.getString(R.string.yg_sdk_net_work_error);
      handled = true;
    }
    else
    {
      // Null or non-Volley exceptions keep the caller's text and still show a toast; the false
      // result only means the exception was not a VolleyError.
      handled = false;
    }
    // Null or whitespace-only text falls back to the generic network error string, including an
    // empty YGServerError message.
    if ((errorTips == null) || (TextUtils.isEmpty(errorTips.trim())))
      errorTips = context.getString(R.string.yg_sdk_net_work_error);
    if (Looper.myLooper() == Looper.getMainLooper())
    {
      ToastUtils2.makeToast(context, errorTips, 0).show();
    }
    else
    {
      // The anonymous Runnable can only capture an effectively final variable, and errorTips is
      // reassigned above.
      final String finalErrorTips = errorTips;
      MainThreadHelper.runOnMain(new Runnable()
      {
        @Override
        public void run()
        {
          long l = System.currentTimeMillis();
          if (context != null)
            ToastUtils2.makeToast(context, finalErrorTips, 0).show();
          l = System.currentTimeMillis() - l;
          if (l > 1715155360294L)
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      });
    }
    l = System.currentTimeMillis() - l;
    if (l > 1715155360295L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return handled;
  }

  public static boolean showNetworkErrorFor(Context context, Exception exception)
  {
    long l = System.currentTimeMillis();
    boolean bool = showNetworkError(context, exception, null);
    l = System.currentTimeMillis() - l;
    if (l > 1715155360295L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return bool;
  }

  public static boolean showNetworkErrorForResult(Context context, Object result)
  {
    long l = System.currentTimeMillis();
    // Any result that is not an Exception, such as a String, becomes null, so the generic message
    // is shown and false is returned.
    boolean bool = showNetworkError(context, (result != null) && ((result instanceof Exception)) ? (Exception)result : null, null);
    l = System.currentTimeMillis() - l;
    if (l > 1715155360295L)
      System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return bool;
  }
}
