/*
 * Wraps android.util.Log so that each call first asks the shared ThresholdGate whether its level
 * may be logged, then builds a tag through buildTag and passes the tag, message and any throwable
 * to the matching Log method. Each level comes in three forms: plain, with an object whose class
 * and caller method go into the tag, and with a throwable passed through to Log. The remaining
 * static methods report the gate's state or forward straight to Log without consulting the gate.
 */
package unnamed;

import android.util.Log;

public final class AppLogger {

    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * These are the same values as android.util.Log's priorities, so one constant serves both the
     * gate check and Log.println.
     */
    public static final int LEVEL_VERBOSE = Log.VERBOSE;
    public static final int LEVEL_DEBUG = Log.DEBUG;
    public static final int LEVEL_INFO = Log.INFO;
    public static final int LEVEL_WARN = Log.WARN;
    public static final int LEVEL_ERROR = Log.ERROR;
    public static final int LEVEL_ASSERT = Log.ASSERT;


    /**
     * One gate is shared by every logging method, and every level check in this class goes through
     * it.
     */
    private static ThresholdGate logSettings = new ThresholdGate();

    /**
     * The tag is a decoded prefix, then, only when tagObj is non-null, its class name, a
     * separator, the method name from stack frame 2 and another separator, and finally funCalled.
     * Frame 0 is buildTag and frame 1 is the public logging method, so frame 2 is that method's
     * caller; calling buildTag through an extra helper would name the wrong method. Any exception
     * is swallowed and the partly built string is returned.
     */
    private static final String buildTag(String funCalled, Object tagObj) {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (tagObj != null) {
                result += tagObj.getClass().getName();
                result += StringDecoder.decode(new byte[]{}, new byte[]{});
                result += new Exception().getStackTrace()[2].getMethodName();
                result += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            result += funCalled;
        }
        catch (Exception e) {
        }
        return result;
    }

    public static final void error(String f, String s) {
        if (logSettings.meetsLevel(LEVEL_ERROR))
            Log.e(buildTag(f, null), s);
    }

    public static final void errorWithObject(String f, String s, Object o) {
        if (logSettings.meetsLevel(LEVEL_ERROR))
            Log.e(buildTag(f, o), s);
    }

    /**
     * The throwable forms pass null to buildTag, so their tags never carry class or caller names.
     */
    public static final void errorWithThrowable(String f, String s, Throwable throwable) {
        if (logSettings.meetsLevel(LEVEL_ERROR))
            Log.e(buildTag(f, null), s, throwable);
    }

    public static final void warn(String f, String s) {
        if (logSettings.meetsLevel(LEVEL_WARN))
            Log.w(buildTag(f, null), s);
    }

    public static final void warnWithObject(String f, String s, Object o) {
        if (logSettings.meetsLevel(LEVEL_WARN))
            Log.w(buildTag(f, o), s);
    }

    public static final void warnWithThrowable(String f, String s, Throwable throwable) {
        if (logSettings.meetsLevel(LEVEL_WARN))
            Log.w(buildTag(f, null), s, throwable);
    }

    public static final void info(String f, String s) {
        if (logSettings.meetsLevel(LEVEL_INFO))
            Log.i(buildTag(f, null), s);
    }

    public static final void infoWithObject(String f, String s, Object o) {
        if (logSettings.meetsLevel(LEVEL_INFO))
            Log.i(buildTag(f, o), s);
    }

    public static final void infoWithThrowable(String f, String s, Throwable throwable) {
        if (logSettings.meetsLevel(LEVEL_INFO))
            Log.i(buildTag(f, null), s, throwable);
    }

    public static final void debug(String f, String s) {
        if (logSettings.meetsLevel(LEVEL_DEBUG))
            Log.d(buildTag(f, null), s);
    }

    public static final void debugWithObject(String f, String s, Object o) {
        if (logSettings.meetsLevel(LEVEL_DEBUG))
            Log.d(buildTag(f, o), s);
    }

    public static final void debugWithThrowable(String f, String s, Throwable throwable) {
        if (logSettings.meetsLevel(LEVEL_DEBUG))
            Log.d(buildTag(f, null), s, throwable);
    }

    public static final void verbose(String f, String s) {
        if (logSettings.meetsLevel(LEVEL_VERBOSE))
            Log.v(buildTag(f, null), s);
    }

    public static final void verboseWithObject(String f, String s, Object o) {
        if (logSettings.meetsLevel(LEVEL_VERBOSE))
            Log.v(buildTag(f, o), s);
    }

    public static final void verboseWithThrowable(String f, String s, Throwable throwable) {
        if (logSettings.meetsLevel(LEVEL_VERBOSE))
            Log.v(buildTag(f, null), s, throwable);
    }

    /**
     * Returns Log.println's result when the gate allows the level, and -1 when it does not.
     */
    public static final int println(int level, String tag, String msg) {
        if (logSettings.meetsLevel(level))
            return Log.println(level, buildTag(tag, null), msg);
        else
            return -1;
    }

    /**
     * Reports logSettings.isRestricted(), while isLoggingEnabled below reports isEnabled().
     */
    public static final boolean isEnabledByConfig() {
        return logSettings.isRestricted();
    }

    public static final boolean isLoggingEnabled() {
        return logSettings.isEnabled();
    }

    public static final String getStackTraceText(Throwable error){
        return Log.getStackTraceString(error);
    }

    /**
     * Asks the system's per-tag setting through Log.isLoggable and ignores logSettings.
     */
    public static final boolean isLoggableLevel(String tag, int levelConst) {
        return Log.isLoggable(tag, levelConst);
    }

}
