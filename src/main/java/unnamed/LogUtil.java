/*
 * A static logging facade that forwards every call to AppLog at the matching level, and uses this
 * class's own tag when the caller passes none. The enabled flag is read and written on AppLog
 * itself, so this class holds no state. The overloads differ only in level and in whether a tag is
 * given.
 */
package unnamed;

/** The content and ad code's logger: hands every message to {@link AppLog}. */
public final class LogUtil {
    /**
     * This is the tag of every overload here that takes no tag argument.
     */
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static boolean isLoggingEnabled() {
        return AppLog.isEnabled();
    }

    public static void setLoggingEnabled(boolean enabled) {
        AppLog.setEnabled(enabled);
    }

    public static void logInfo(String message) {
        AppLog.logInfo(TAG, message);
    }

    public static void logInfo(String tag, String message) {
        AppLog.logInfo(tag, message);
    }

    public static void logDebugMessage(String message) {
        AppLog.logDebug(TAG, message);
    }

    public static void logDebugWithTag(String tag, String message) {
        AppLog.logDebug(tag, message);
    }

    /**
     * Behaves like logDebugWithTag: both log at AppLog's debug level.
     */
    public static void logTagged(String tag, String message) {
        AppLog.logDebug(tag, message);
    }

    public static void logErrorMessage(String message) {
        AppLog.logError(TAG, message);
    }

    public static void logErrorWithTag(String tag, String message) {
        AppLog.logError(tag, message);
    }

    /** Logs an error report. */
    public static void reportError(String message) {
        // Behaves like logErrorMessage: both log at error level under the default tag.
        AppLog.logError(TAG, message);
    }

    public static void logException(Throwable throwable) {
        AppLog.logException(TAG, throwable);
    }

    public static void logExceptionWithTag(String tag, Throwable throwable) {
        AppLog.logException(tag, throwable);
    }

    /** Logs a caught exception without failing. */
    public static void logExceptionSilently(Throwable throwable) {
        // A null throwable is skipped here, while logException hands its argument to AppLog as it
        // is.
        if (throwable != null) {
            AppLog.logException(TAG, throwable);
        }
    }

    /**
     * This overload logs through logException, not at warning level; only the two-string w uses
     * logWarn.
     */
    public static void w(Throwable throwable) {
        AppLog.logException(TAG, throwable);
    }

    public static void w(String tag, String message) {
        AppLog.logWarn(tag, message);
    }
}
