package unnamed;

/** Tagged log calls of the utility classes, handed to {@link AppLog}. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String message) {
        AppLog.logDebug(tag, message);
    }

    public static void logError(String tag, Throwable throwable, String message) {
        AppLog.logError(tag, message);
        if (throwable != null) {
            AppLog.logException(tag, throwable);
        }
    }
}
