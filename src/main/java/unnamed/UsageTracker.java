/*
 * Keeps small pieces of usage state in preferences reached through PrefsHelper: a first-run
 * marker, several wall-clock times in milliseconds, a boolean flag, an integer counter and an
 * interval in seconds. Every method is static and opens a fresh PrefsHelper from the context, with
 * the store name and key produced by StringDecoder, so the only in-memory state is the public
 * firstRun field. Several methods build on others: resetIfDayChanged reads getTimestamp and may
 * call setDailyFlag, which in turn calls markTimestamp; isCountEmpty and decrementCount go through
 * getCount; getHoursSince goes through getStoredTime. Each method also times its own body.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class UsageTracker {
    /**
     * Static, so it starts false in every new process and is set to true only by checkFirstRun;
     * nothing in this class sets it back to false.
     */
    public static boolean firstRun = false;

    /**
     * Decides first run from a stored time rather than a boolean, logging one of two messages and
     * recording the current time only on the first-run path.
     */
    public static void checkFirstRun(Context context) {

// Start of the self-timing that wraps every method in this class.
long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timestamp = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Zero or a negative value counts as "nothing recorded yet".
        if (timestamp <= 0) {
            firstRun = true;
            AppLog.logInfoBlock(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            long currentTime = System.currentTimeMillis();
            prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
        } else {
            AppLog.logInfoBlock(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

long __mtDur = System.currentTimeMillis() - __mtStart;
// The duration is printed only when it exceeds this fixed constant; the same check closes every
// method below.
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Overwrites the stored time with now. setDailyFlag calls it, so every flag write also stamps
     * a time.
     */
    public static void markTimestamp(Context context) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTime = System.currentTimeMillis();
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Treats negative counts as empty too, so a counter decremented past zero still reports true,
     * for example -1 gives true.
     */
    public static boolean isCountEmpty(Context context) {

long __mtStart = System.currentTimeMillis();

        int count = getCount(context);
        boolean result = count <= 0;

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return result;
    }

    /**
     * Clears the daily flag when no time is stored or when the stored and current times format to
     * different strings.
     */
    public static void resetIfDayChanged(Context context) {

        long __outerStart = System.currentTimeMillis();
        long stored = getTimestamp(context);

        // A stored value of zero or below clears the flag unconditionally.
        if (stored <= 0) {
            setDailyFlag(context, false);
        } else {
            // Any exception here, such as an invalid pattern from the SimpleDateFormat
            // constructor, is swallowed and leaves the flag as it was.
            try {
                // Both times are formatted with this one pattern, so the fields the pattern
                // contains decide what counts as a change; comparing the strings avoids any
                // calendar arithmetic.
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String storedDate = sdf.format(stored);
                String currentDate = sdf.format(System.currentTimeMillis());

                boolean isDifferentDay = !storedDate.equals(currentDate);
                if (isDifferentDay) {
                    setDailyFlag(context, false);
                }
            } catch (Exception ignored) {
            }
        }

long __outerDur = System.currentTimeMillis() - __outerStart;
if (__outerDur > 1715155360098L) {
    System.out.println(__outerDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Clamps the stored time at zero, so callers never see a negative value; for example -5 is
     * returned as 0.
     */
    public static long getStoredTime(Context context) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long stored = Math.max(prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})), 0L);

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return stored;
    }

    /**
     * Returns whole hours elapsed since the stored time, truncated toward zero by integer
     * division.
     */
    public static int getHoursSince(Context context) {

long __mtStart = System.currentTimeMillis();

        long stored = getStoredTime(context);
        // After the clamp in getStoredTime only 0 can reach this branch, meaning nothing was
        // recorded, so 0 hours is reported.
        if (stored <= 0) {

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

            return 0;
        }

        long currentTime = System.currentTimeMillis();
        // Example: a time stored 1 h 59 min ago gives 7,140,000 ms, then 7140 s, then 7140 / 3600
        // = 1 hour. A stored time later than now gives a negative result.
        long hoursSince = (currentTime - stored) / 1000 / 3600;

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return (int) hoursSince;
    }

    /**
     * Returns the raw stored long with no clamp, unlike getStoredTime.
     */
    public static long getTimestampValue(Context context) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long value = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return value;
    }

    /**
     * Writes the boolean first and only then stamps the current time through markTimestamp.
     */
    public static void setDailyFlag(Context context, boolean enabled) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        markTimestamp(context);

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Falls back to false when the helper finds no value.
     */
    public static boolean getFlag(Context context) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean flag = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return flag;
    }

    /**
     * Stores the current time in milliseconds.
     */
    public static void updateTimestamp(Context context) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTime = System.currentTimeMillis();
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Writes the count exactly as given, with no range check.
     */
    public static void storeCount(Context context, int count) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * decrementCount writes through this method.
     */
    public static void setCount(Context context, int count) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * The value is passed through unchanged, with no default substituted here.
     */
    public static int getCount(Context context) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int count = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return count;
    }

    /**
     * Has no lower bound: a count of 0 becomes -1, which isCountEmpty still reports as empty.
     */
    public static void decrementCount(Context context) {

long __mtStart = System.currentTimeMillis();

        int count = getCount(context);
        setCount(context, count - 1);

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Returns the raw stored long, unclamped.
     */
    public static long getStoredTimestamp(Context context) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long stored = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return stored;
    }

    public static int getIntervalSeconds(Context context) {

long __mtStart = System.currentTimeMillis();

        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int interval = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Falls back to one day when nothing is stored
        if (interval <= 0) {
            // 24 * 3600 = 86400 seconds; a negative stored value also lands here, not only a
            // missing one.
            interval = (int) (24 * 3600);
        }

long __mtDur = System.currentTimeMillis() - __mtStart;
if (__mtDur > 1715155360098L) {
    System.out.println(__mtDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return interval;
    }

    /**
     * Stores the current time in milliseconds.
     */
    public static void recordTimestamp(Context context) {

        long __fnStart = System.currentTimeMillis();
        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

long __fnDur = System.currentTimeMillis() - __fnStart;
if (__fnDur > 1715155360098L) {
    System.out.println(__fnDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Read by resetIfDayChanged; the raw value is returned, so a negative or zero result is left
     * for the caller to interpret.
     */
    public static long getTimestamp(Context context) {

        long __innerStart = System.currentTimeMillis();
        PrefsHelper prefs = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long value = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

long __innerDur = System.currentTimeMillis() - __innerStart;
if (__innerDur > 1715155360098L) {
    System.out.println(__innerDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
}

        return value;
    }
}
