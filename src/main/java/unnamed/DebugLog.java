/*
 * Writes debug messages to the Android log under one fixed tag; logIf writes only when its flag is
 * true.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void logIf(final String message, final boolean enabled) {
        if (enabled) {
            logDebug(message);
        }
    }

    public static void logDebug(final String message) {
        Log.d(DebugLog.logTag, message);
    }
}
