package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

/** The content layer's server host and its error conversions. */
public final class ContentErrors {
    private ContentErrors() {
    }

    /** The content server's host (the server setting of the network layer). */
    public static String getNetworkStatusHint() {
        return DeviceInfoHelper.getBaseUrl();
    }

    public static String getNetworkStatusText() {
        return DeviceInfoHelper.getBaseUrl();
    }

    /** The error as a Volley error (null stays null). */
    public static VolleyError toVolleyError(Exception error) {
        if (error == null) {
            return null;
        }
        if (error instanceof VolleyError) {
            return (VolleyError) error;
        }
        return new VolleyError(error);
    }

    /** The error to hand to the page: a failure without any server answer counts as no connection. */
    public static VolleyError toFriendlyError(VolleyError error) {
        if (error == null) {
            return new VolleyError();
        }
        if (error.networkResponse == null && !(error instanceof NoConnectionError) && error.getCause() instanceof java.io.IOException) {
            return new NoConnectionError(error);
        }
        return error;
    }
}
