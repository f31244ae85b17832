/*
 * Wraps android.util.Log behind one static on/off switch and a per-tag filter: the logging methods
 * reach Log only after isLoggable agrees, and they write under a tag rewritten by addTagPrefix.
 * Debug, info and verbose messages longer than MAX_CHUNK_LENGTH are cut into pieces before
 * logging, while warn, error and throwable messages go out in a single call. The info and error
 * "AndSave" paths can also append a CRLF-terminated line to a file through
 * FileUtils4.writeTextAsync. Nothing is logged until setEnabled(true) is called, because enabled
 * starts false. Most method bodies sit in a try/finally that measures elapsed milliseconds and
 * prints them only when they exceed the constant j.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class AppLog {
    /**
     * Number of extra chunks allowed before the rest is logged whole; the loops test i <=
     * MAX_CHUNK_COUNT, so up to five 4000-character pieces come out before the remainder.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    /**
     * Length of each piece that the chunking loops cut from a long message.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * Read only by addTagPrefix, which returns a tag unchanged when it already starts with this
     * value.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Global switch read by isLoggable; it is static and shared by every caller, and it starts
     * false.
     */
    private static boolean enabled = false;

    /**
     * Builds a new LogFileWriter for the given name on every call; nothing is cached here, and the
     * timing check in finally runs whether or not the constructor throws.
     */
    public static LogFileWriter createLogger(@Nullable String str) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return new LogFileWriter(str);
        } finally {
            long j = 1715155360318L;
            // Prints the elapsed time only when it exceeds j; the method's result or exception is
            // passed on either way.
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Turns all logging in this class on or off at once, because every logging path checks this
     * flag through isLoggable.
     */
    public static void setEnabled(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            enabled = z;
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return enabled;
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Logs one warning with no chunking. A null message is dropped silently after the tag is
     * built, and a tag the filter rejects logs nothing.
     */
    public static void logWarn(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (isLoggable(str)) {
                String addTagPrefix = addTagPrefix(str);
                if (str2 == null) {
                    return;
                }
                Log.w(addTagPrefix, str2);
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void logDebug(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        try {
            if (isLoggable(str)) {
                String addTagPrefix = addTagPrefix(str);
                if (str2 == null) {
                    return;
                }
                // Long messages are logged in chunks, up to a fixed number of them; the rest goes in one line.
                if (str2.length() > MAX_CHUNK_LENGTH) {
                    // Example: a 25000-character message gives pieces for i = 0 to 4, which is
                    // 20000 characters in five calls; the loop then stops, and the last 5000
                    // characters, still longer than one chunk, go out in a single call below.
                    while (str2.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                        Log.d(addTagPrefix, str2.substring(0, MAX_CHUNK_LENGTH));
                        str2 = str2.substring(MAX_CHUNK_LENGTH);
                        i++;
                    }
                }
                // Logs whatever is left after chunking, so a message of 4000 characters or fewer
                // skips the loop and is logged here in full.
                Log.d(addTagPrefix, str2);
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void logDebugLong(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        try {
            if (isLoggable(str)) {
                String addTagPrefix = addTagPrefix(str);
                if (str2 == null) {
                    return;
                }
                // Same as logDebug, but allows more chunks.
                if (str2.length() > MAX_CHUNK_LENGTH) {
                    // With i <= 8, up to nine 4000-character pieces (36000 characters) are logged
                    // before the remainder goes out in one call.
                    while (str2.length() > MAX_CHUNK_LENGTH && i <= 8) {
                        Log.d(addTagPrefix, str2.substring(0, MAX_CHUNK_LENGTH));
                        str2 = str2.substring(MAX_CHUNK_LENGTH);
                        i++;
                    }
                }
                Log.d(addTagPrefix, str2);
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes the throwable to Log.d so its stack trace is logged with the message; as in the other
     * methods, a null message means nothing is logged, not even the throwable.
     */
    public static void logDebugThrowable(String str, String str2, Throwable th) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (isLoggable(str)) {
                String addTagPrefix = addTagPrefix(str);
                if (str2 == null) {
                    return;
                }
                Log.d(addTagPrefix, str2, th);
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Rewrites a tag in three cases: an empty or null tag becomes a fixed decoded string, a tag
     * that already starts with TAG_PREFIX is kept so the prefix is not added twice, and any other
     * tag gets a decoded string put in front.
     */
    private static String addTagPrefix(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(str)) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (str.startsWith(TAG_PREFIX)) {
                return str;
            } else {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Logs to Log.e only, with no file write, because it passes false for the save flag.
     */
    public static void logError(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            logErrorAndSave(str, str2, false);
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns true only when enabled is set and the LogFilter singleton's shouldLog returns false
     * for this tag; with enabled false the filter is never asked.
     */
    private static boolean isLoggable(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (enabled) {
                return !LogFilter.getInstance().shouldLog(str);
            }
            return false;
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Logs at info level only, with no file write, by passing false for the save flag.
     */
    public static void logInfo(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            logInfoAndSave(str, str2, false);
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Info logging that chunks the message as logDebug does; when z is true it also queues a line
     * built from decoded strings, the prefixed tag and the message, ended by CRLF, for an async
     * write under AdHelper.StoragePaths.appDir.
     */
    public static void logInfoAndSave(String str, String str2, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        try {
            if (isLoggable(str)) {
                String addTagPrefix = addTagPrefix(str);
                if (str2 == null) {
                    return;
                }
                if (str2.length() > MAX_CHUNK_LENGTH) {
                    while (str2.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                        Log.i(addTagPrefix, str2.substring(0, MAX_CHUNK_LENGTH));
                        str2 = str2.substring(MAX_CHUNK_LENGTH);
                        i++;
                    }
                }
                Log.i(addTagPrefix, str2);
                // The file write happens only after the Log.i calls, and only on the path where
                // the tag passed isLoggable and the message was not null.
                if (z) {
                    FileUtils4.writeTextAsync(AdHelper.StoragePaths.appDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + addTagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + "\r\n");
                }
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Error logging in a single Log.e call with no chunking; when z is true it also queues the
     * full message as a CRLF-ended line for an async write under AdHelper.StoragePaths.appDir.
     */
    public static void logErrorAndSave(String str, String str2, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (isLoggable(str)) {
                String addTagPrefix = addTagPrefix(str);
                if (str2 == null) {
                    return;
                }
                Log.e(addTagPrefix, str2);
                if (z) {
                    FileUtils4.writeTextAsync(AdHelper.StoragePaths.appDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + addTagPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + "\r\n");
                }
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Checks isLoggable itself before reading the message, so a filtered tag does no work; when
     * the message is null the stack trace goes to printStackTrace, not to Log.
     */
    public static void logException(String str, Throwable th) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (isLoggable(str)) {
                String message = th.getMessage();
                if (message == null) {
                    th.printStackTrace();
                } else {
                    // Goes through logError, so isLoggable is checked a second time and the tag
                    // gets its prefix there.
                    logError(str, message);
                }
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Writes five info lines, with the caller's text appended to the decoded string in the middle
     * one; each line passes through logInfo on its own, so each is filtered and chunked
     * separately.
     */
    public static void logInfoBlock(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
            logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            logInfo(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Verbose logging with the same chunking rules as logDebug: up to five 4000-character pieces,
     * then the remainder in one call.
     */
    public static void logVerbose(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        try {
            if (isLoggable(str)) {
                String addTagPrefix = addTagPrefix(str);
                if (str2 == null) {
                    return;
                }
                if (str2.length() > MAX_CHUNK_LENGTH) {
                    while (str2.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                        Log.v(addTagPrefix, str2.substring(0, MAX_CHUNK_LENGTH));
                        str2 = str2.substring(MAX_CHUNK_LENGTH);
                        i++;
                    }
                }
                Log.v(addTagPrefix, str2);
            }
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same five-line layout as logInfoBlock but at warning level, so no line is chunked and none
     * is written to a file.
     */
    public static void logFramedMessage(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            logWarn(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            logWarn(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            logWarn(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
            logWarn(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            logWarn(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long j = 1715155360318L;
            if (System.currentTimeMillis() - currentTimeMillis > j) {
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Short names some callers use for the methods above.

    public static void i(String tag, String message) {
        // Info without saving to a file, since it goes through logInfo.
        logInfo(tag, message);
    }

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }

    public static void w(String tag, String message) {
        logWarn(tag, message);
    }

    public static void e(String tag, String message) {
        logError(tag, message);
    }

    /**
     * Maps to verbose level, not debug.
     */
    public static void logTrace(String tag, String message) {
        logVerbose(tag, message);
    }

    public static boolean isDebugEnabled() {
        // Reports only the global switch; a tag blocked by LogFilter still logs nothing even when
        // this returns true.
        return isEnabled();
    }
}
