package unnamed;

import android.util.Log;

public class Logger {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG = DebugConfig.isDebug();

    public static void logInfo(String str) {
        if (DEBUG) {
            ListenerRegistry.info(str);
        }
    }

    public static void logDebug(String str) {
        if (DEBUG) {
            ListenerRegistry.debug(str);
        }
    }

    public static void logWarn(String str) {
        if (DEBUG) {
            ListenerRegistry.warn(str);
        }
    }

    public static void logError(String str) {
        if (DEBUG) {
            Log.e(TAG, str);
        }
    }
}
