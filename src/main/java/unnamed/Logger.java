/*
 * Static logging helpers that write under one shared tag and do nothing unless DEBUG, read once
 * from DebugConfig at class load, is true.
 */
package unnamed;

import android.util.Log;

public class Logger {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG = DebugConfig.isDebug();

    public static void logInfo(String str) {
        if (DEBUG) {
            AppLogger.info(TAG, str);
        }
    }

    public static void logDebug(String str) {
        if (DEBUG) {
            AppLogger.debug(TAG, str);
        }
    }

    public static void logWarn(String str) {
        if (DEBUG) {
            AppLogger.warn(TAG, str);
        }
    }

    /**
     * Unlike the others, this one writes through android.util.Log directly.
     */
    public static void logError(String str) {
        if (DEBUG) {
            Log.e(TAG, str);
        }
    }
}
