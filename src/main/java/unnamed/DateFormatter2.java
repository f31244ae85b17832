/*
 * Turns dates and epoch milliseconds into text, and compares dates against a reference date parsed
 * from a fixed string. Every formatter comes from getCachedFormat, which keeps one ThreadLocal of
 * SimpleDateFormat per pattern-and-locale key, so each thread formats with its own instance. A
 * null or empty pattern falls back to DEFAULT_PATTERN. Formatting failures give an empty string,
 * and parse failures give false. Each method times itself with the wall clock and prints the
 * duration only when it exceeds a fixed limit.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter2 {

    public static final String FALLBACK_PATTERN = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Used whenever a caller passes a null or empty pattern, since TextUtils.isEmpty covers both,
     * and as the pattern for parsing the reference date in isAfterMinDate and isBeforeMillis.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Formats epoch milliseconds with the given pattern in the default locale, returning "" if no
     * formatter could be built or formatting fails.
     */
    public static String formatMillis(long milliseconds, String pattern) {
        long startTime = System.currentTimeMillis();
        String result = "";
        SimpleDateFormat dateFormat = getCachedFormat(TextUtils.isEmpty(pattern) ? DateFormatter2.DEFAULT_PATTERN : pattern, Locale.getDefault());
        if (dateFormat == null) {
            long l = System.currentTimeMillis() -  startTime;
            // Timing check: the elapsed wall-clock milliseconds are compared to a fixed limit and
            // printed only above it; it never changes the returned value.
            if(l > 1715155360190L) {
            	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
        try {
            // The long is boxed to a Long, and DateFormat.format(Object) accepts any Number as
            // epoch milliseconds; an IllegalArgumentException leaves result as "".
            result = dateFormat.format(milliseconds);
        } catch (IllegalArgumentException e) {
        }
        long l = System.currentTimeMillis() -  startTime;
        if(l > 1715155360190L) {
        	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    /**
     * Same as formatDatePattern with the default locale.
     */
    public static String formatDate(Date date, String pattern) {
        long startTime = System.currentTimeMillis();
        String result = formatDatePattern(date, pattern, Locale.getDefault());
        long l = System.currentTimeMillis() -  startTime;
        if(l > 1715155360190L) {
        	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    // One SimpleDateFormat per thread for each pattern and locale, since SimpleDateFormat is not thread-safe.
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Synchronized because the HashMap is shared by all threads. The key is the pattern
     * concatenated with the locale's string form, so "yyyy" with en_US gives "yyyyen_US" and a
     * null locale gives "yyyynull".
     */
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern, final Locale locale) {
        long startTime = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> format = formatCache.get(pattern + locale);
        if (format == null) {
            // Each thread that calls get() on this ThreadLocal builds its own SimpleDateFormat
            // through initialValue the first time.
            format = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat created = createFormat();
                    long l = System.currentTimeMillis() -  startTime;
                    if(l > 1715155360190L) {
                    	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return created;
                }

                public SimpleDateFormat createFormat() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat o = null;
                    try {
                        // A null locale falls back to the default locale, and a constructor
                        // exception such as an invalid pattern is swallowed, leaving null.
                        o = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }
                    long l = System.currentTimeMillis() -  startTime;
                    if(l > 1715155360190L) {
                    	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return o;
                }
            };
            // get() runs initialValue on the current thread right away, and the entry is cached
            // only if that succeeded. A bad pattern is therefore rebuilt and returns null on every
            // call instead of being stored.
            if (format.get() != null) {
                formatCache.put(pattern + locale, format);
            }
        }
        // For an entry already in the map, a thread that has not used it yet gets a fresh instance
        // here.
        SimpleDateFormat dateFormat = format.get();
        long l = System.currentTimeMillis() -  startTime;
        if(l > 1715155360190L) {
        	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return dateFormat;
    }

    /**
     * Formats with DEFAULT_PATTERN in the given locale.
     */
    public static String formatDateLocale(Date date, Locale locale) {
        long startTime = System.currentTimeMillis();
        String result = formatDatePattern(date, DEFAULT_PATTERN, locale);
        long l = System.currentTimeMillis() -  startTime;
        if(l > 1715155360190L) {
        	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String formatDatePattern(Date date, String pattern, Locale locale) {
        long startTime = System.currentTimeMillis();
        String result = "";
        // A null locale is passed through, and createFormat then uses the default locale under a
        // key ending in "null".
        SimpleDateFormat dateFormat = getCachedFormat(TextUtils.isEmpty(pattern) ? DateFormatter2.DEFAULT_PATTERN : pattern, locale);
        if (dateFormat == null) {
            long l = System.currentTimeMillis() -  startTime;
            if(l > 1715155360190L) {
            	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
        try {
            result = dateFormat.format(date);
        } catch (IllegalArgumentException e) {
        }
        long l = System.currentTimeMillis() -  startTime;
        if(l > 1715155360190L) {
        	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * True only when the date is strictly after the reference date parsed with DEFAULT_PATTERN, so
     * an equal instant gives false, and a ParseException gives false.
     */
    public static boolean isAfterMinDate(Date date) {
        long startTime = System.currentTimeMillis();
        boolean result;
        try {
            result = date.after(getCachedFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[] {}, new byte[] {})));
        } catch (ParseException e) {
            long l = System.currentTimeMillis() -  startTime;
            if(l > 1715155360190L) {
            	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        long l = System.currentTimeMillis() -  startTime;
        if(l > 1715155360190L) {
        	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static String formatDateDefault(Date date) {
        long startTime = System.currentTimeMillis();
        String result = formatDate(date, DEFAULT_PATTERN);
        long l = System.currentTimeMillis() -  startTime;
        if(l > 1715155360190L) {
        	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * True only when the reference date's epoch milliseconds are strictly less than millis. A null
     * parse result or a ParseException gives false.
     */
    public static boolean isBeforeMillis(long millis) {
        long startTime = System.currentTimeMillis();
        boolean result;
        try {
            Date date;
            SimpleDateFormat dateFormat = getCachedFormat(DEFAULT_PATTERN, Locale.getDefault());
            date = dateFormat.parse(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (date == null) {
                long l = System.currentTimeMillis() -  startTime;
                if(l > 1715155360190L) {
                	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            }
            result = date.getTime() < millis;
        } catch (ParseException e) {
            long l = System.currentTimeMillis() -  startTime;
            if(l > 1715155360190L) {
            	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        long l = System.currentTimeMillis() -  startTime;
        if(l > 1715155360190L) {
        	System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
