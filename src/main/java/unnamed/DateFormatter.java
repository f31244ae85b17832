/*
 * Parses, formats, shifts and inspects dates given either as Date objects or as strings in the
 * DateStyle patterns. String input without a stated pattern goes through detectStyle, which
 * strictly tries each parseable DateStyle and picks one match via pickClosestDate. The
 * string-taking add, week and convert methods then parse and reformat with that same style. All
 * parsing and formatting goes through getFormatter, which gives each thread one reusable,
 * non-lenient SimpleDateFormat set to the requested pattern on every call. Failures are printed
 * and become null results, 0 from getField, or -1 from daysBetweenDates.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syvetor.basis.utils.date.DateStyle;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for date formatting and manipulation with multiple format patterns
 */
public class DateFormatter {
    
    /**
     * Holds one SimpleDateFormat per thread, because SimpleDateFormat is not thread-safe; a thread
     * reuses its single instance for every pattern it asks for.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();
    /**
     * Synchronizes only the creation of a thread's formatter; the ThreadLocal already keeps the
     * instances of different threads apart.
     */
    private static final Object formatLock = new Object();
    private static final String decodedText = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * A string is valid only if at least one parseable DateStyle consumes it entirely; null is
     * rejected before detection runs.
     */
    public static boolean isValidDate(String dateStr) {
        return dateStr != null && detectStyle(dateStr) != null;
    }
    
    /**
     * Uses whichever style detectStyle chooses, and returns null when no style matches.
     */
    public static Date parseDate(String dateStr) {
        DateStyle style = detectStyle(dateStr);
        return parseWithStyle(dateStr, style);
    }
    
    public static Date parseWithStyle(String dateStr, DateStyle style) {
        return style != null ? parseDate(dateStr, style.getValue()) : null;
    }
    
    /**
     * Returns null for a null string or when the strict formatter cannot parse it; the
     * ParseException is printed rather than thrown.
     */
    public static Date parseDate(String dateStr, String pattern) {
        Date result = null;
        if (dateStr != null) {
            try {
                result = getFormatter(pattern).parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Truncating integer division by 86,400,000 ms: 129,600,000 ms (one and a half days) gives 1,
     * and negative values truncate toward zero.
     */
    public static long millisToDays(long millis) {
        return millis / (24 * 60 * 60 * 1000L);
    }
    
    /**
     * Each style whose pattern parses the whole string becomes a candidate keyed by its parsed
     * timestamp. If two styles yield the same timestamp, the later one in DateStyle order replaces
     * the earlier in styleCache.
     */
    public static DateStyle detectStyle(String dateStr) {
        Map<Long, DateStyle> styleCache = new HashMap<>();
        List<Long> timestamps = new ArrayList<>();
        
        for (DateStyle style : DateStyle.values()) {
            // Show-only styles are never tried as input patterns here.
            if (style.isShowOnly()) continue;
            
            Date parsed = null;
            if (dateStr != null) {
                try {
                    // The ParsePosition overload returns null instead of throwing, and its index
                    // shows how far parsing got.
                    ParsePosition pos = new ParsePosition(0);
                    parsed = getFormatter(style.getValue()).parse(dateStr, pos);
                    // Rejects partial matches, so a pattern that parses only a prefix and leaves
                    // trailing characters does not count.
                    if (pos.getIndex() != dateStr.length()) {
                        parsed = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            if (parsed != null) {
                timestamps.add(parsed.getTime());
                styleCache.put(parsed.getTime(), style);
            }
        }
        
        // With several candidates, pickClosestDate makes the choice, and its returned timestamp is
        // mapped back to the style that produced it.
        Date closest = pickClosestDate(timestamps);
        return closest != null ? styleCache.get(closest.getTime()) : null;
    }
    
    // Takes the pair of candidate timestamps that lie closest together and returns the one with the larger magnitude
    private static Date pickClosestDate(List<Long> timestamps) {
        long minDiff = 0;
        Map<Long, long[]> pairCache = new HashMap<>();
        List<Long> differences = new ArrayList<>();
        
        if (timestamps != null && timestamps.size() > 0) {
            if (timestamps.size() > 1) {
                // Each unordered pair is measured once because j starts after i, so three
                // timestamps give three differences.
                for (int i = 0; i < timestamps.size(); i++) {
                    int j = i + 1;
                    for (; j < timestamps.size(); j++) {
                        long diff = Math.abs(timestamps.get(i) - timestamps.get(j));
                        differences.add(diff);
                        // When two pairs share a difference, the later pair overwrites the earlier
                        // in pairCache, so the later pair wins a tie.
                        pairCache.put(diff, new long[]{timestamps.get(i), timestamps.get(j)});
                    }
                }
                
                // Linear search for the smallest difference; -1 marks an empty list, which cannot
                // occur once there are two or more timestamps.
                long minimum = differences.isEmpty() ? -1 : differences.get(0);
                for (int i = 1; i < differences.size(); i++) {
                    if (minimum > differences.get(i)) {
                        minimum = differences.get(i);
                    }
                }
                
                if (minimum != -1) {
                    long[] pair = pairCache.get(minimum);
                    minDiff = pair[0];
                    // Example: for candidates 1000, 1500 and 9000 the differences are 500, 8000
                    // and 7500. The smallest, 500, belongs to the pair (1000, 1500), and 1500 is
                    // returned as the larger magnitude.
                    minDiff = Math.abs(minDiff) > Math.abs(pair[1]) ? minDiff : pair[1];
                }
            } else {
                // A single candidate is returned as is.
                minDiff = timestamps.get(0);
            }
        }
        
        // Zero doubles as the no-result marker, so an empty or null list yields null.
        return minDiff != 0 ? new Date(minDiff) : null;
    }
    
    public static String addYears(String dateStr, int years) {
        return addField(dateStr, Calendar.YEAR, years);
    }
    
    public static String addMonths(String dateStr, int months) {
        return addField(dateStr, Calendar.MONTH, months);
    }
    
    public static String addDays(String dateStr, int days) {
        return addField(dateStr, Calendar.DATE, days);
    }
    
    public static String addHours(String dateStr, int hours) {
        return addField(dateStr, Calendar.HOUR_OF_DAY, hours);
    }
    
    public static String addMinutes(String dateStr, int minutes) {
        return addField(dateStr, Calendar.MINUTE, minutes);
    }
    
    public static String addSeconds(String dateStr, int seconds) {
        return addField(dateStr, Calendar.SECOND, seconds);
    }
    
    /**
     * Keeps the input's format: the string is parsed with its detected style, shifted, and
     * formatted back with that same style, so a date-only string stays date-only. Returns null
     * when no style matches.
     */
    private static String addField(String dateStr, int field, int offset) {
        DateStyle style = detectStyle(dateStr);
        return style != null ? formatWithStyle(addField(parseWithStyle(dateStr, style), field, offset), style) : null;
    }
    
    public static Date addYears(Date date, int years) {
        return addField(date, Calendar.YEAR, years);
    }
    
    public static Date addMonths(Date date, int months) {
        return addField(date, Calendar.MONTH, months);
    }
    
    public static Date addDays(Date date, int days) {
        return addField(date, Calendar.DATE, days);
    }
    
    public static Date addHours(Date date, int hours) {
        return addField(date, Calendar.HOUR_OF_DAY, hours);
    }
    
    public static Date addMinutes(Date date, int minutes) {
        return addField(date, Calendar.MINUTE, minutes);
    }
    
    public static Date addSeconds(Date date, int seconds) {
        return addField(date, Calendar.SECOND, seconds);
    }
    
    /**
     * Calendar.add carries overflow into higher fields, so adding 25 hours moves the day forward
     * by one and the hour by one. A null date gives null. The default time zone and locale apply.
     */
    private static Date addField(Date date, int field, int offset) {
        Date result = null;
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(field, offset);
            result = cal.getTime();
        }
        return result;
    }
    
    public static int getYear(String dateStr) {
        return getYear(parseDate(dateStr));
    }
    
    public static int getYear(Date date) {
        return getField(date, Calendar.YEAR);
    }
    
    public static int getMonth(String dateStr) {
        return getMonth(parseDate(dateStr));
    }
    
    public static int getMonth(Date date) {
        // Calendar.MONTH counts from zero, so one is added to report months as 1 to 12.
        return getField(date, Calendar.MONTH) + 1;
    }
    
    public static int getDayOfMonth(String dateStr) {
        return getDayOfMonth(parseDate(dateStr));
    }
    
    public static int getDayOfMonth(Date date) {
        return getField(date, Calendar.DAY_OF_MONTH);
    }
    
    public static int getHour(String dateStr) {
        return getHour(parseDate(dateStr));
    }
    
    public static int getHour(Date date) {
        return getField(date, Calendar.HOUR_OF_DAY);
    }
    
    public static int getMinute(String dateStr) {
        return getMinute(parseDate(dateStr));
    }
    
    public static int getMinute(Date date) {
        return getField(date, Calendar.MINUTE);
    }
    
    public static int getSecond(String dateStr) {
        return getSecond(parseDate(dateStr));
    }
    
    public static int getSecond(Date date) {
        return getField(date, Calendar.SECOND);
    }
    
    public static Week getWeekOfDate(String dateStr) {
        DateStyle style = detectStyle(dateStr);
        return style != null ? getWeek(parseWithStyle(dateStr, style)) : null;
    }
    
    public static Week getWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting one maps it onto
        // cases 0 to 6.
        int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        switch (dayIndex) {
            case 0:
                return Week.SUNDAY;
            case 1:
                return Week.MONDAY;
            case 2:
                return Week.TUESDAY;
            case 3:
                return Week.WEDNESDAY;
            case 4:
                return Week.THURSDAY;
            case 5:
                return Week.FRIDAY;
            case 6:
                return Week.SATURDAY;
            default:
                return null;
        }
    }
    
    /**
     * Returns 0 for a null date, which the string getters pass in when parsing fails.
     */
    private static int getField(Date date, int field) {
        Calendar cal = Calendar.getInstance();
        int value = 0;
        if (date != null) {
            cal.setTime(date);
            value = cal.get(field);
        }
        return value;
    }
    
    public static String formatDate(Date date) {
        return formatWithStyle(date, DateStyle.YYYY_MM_DD);
    }
    
    public static String formatTime(Date date) {
        return formatWithStyle(date, DateStyle.HH_MM_SS);
    }
    
    public static String formatWithStyle(Date date, DateStyle style) {
        return style != null ? formatWithPattern(date, style.getValue()) : null;
    }
    
    /**
     * Returns null for a null date or a formatting failure, printing the exception.
     */
    public static String formatWithPattern(Date date, String pattern) {
        String result = null;
        if (date != null) {
            try {
                result = getFormatter(pattern).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Null whenever the string does not parse under fromPattern, since formatWithPattern maps a
     * null date to null.
     */
    public static String reformat(String dateStr, String fromPattern, String toPattern) {
        return formatWithPattern(parseDate(dateStr, fromPattern), toPattern);
    }
    
    /**
     * The source pattern is detected from the string itself; an undetectable string yields null
     * through convertBetween.
     */
    public static String convertToStyle(String dateStr, DateStyle targetStyle) {
        DateStyle sourceStyle = detectStyle(dateStr);
        return convertBetween(dateStr, sourceStyle, targetStyle);
    }
    
    public static String convertDetected(String dateStr, String targetPattern) {
        DateStyle sourceStyle = detectStyle(dateStr);
        return convertWithTarget(dateStr, sourceStyle, targetPattern);
    }
    
    public static String convertBetween(String dateStr, DateStyle sourceStyle, DateStyle targetStyle) {
        return sourceStyle != null && targetStyle != null ? 
            reformat(dateStr, sourceStyle.getValue(), targetStyle.getValue()) : null;
    }
    
    public static String convertWithTarget(String dateStr, DateStyle sourceStyle, String targetPattern) {
        return sourceStyle != null ? reformat(dateStr, sourceStyle.getValue(), targetPattern) : null;
    }
    
    public static String convertFormat(String dateStr, String fromPattern, DateStyle targetStyle) {
        return targetStyle != null ? reformat(dateStr, fromPattern, targetStyle.getValue()) : null;
    }
    
    public static String normalizeFormat(String dateStr, DateStyle targetStyle) {
        return convertToStyle(dateStr, targetStyle);
    }
    
    public static String normalizeToDate(String dateStr) {
        return convertToStyle(dateStr, DateStyle.YYYY_MM_DD);
    }
    
    public static String formatTimeOfDay(String dateStr) {
        return convertToStyle(dateStr, DateStyle.HH_MM_SS);
    }
    
    /**
     * Formats the timestamp with a decoded pattern and parses the text back, so any fields that
     * pattern leaves out are dropped from the result. On any failure the original timestamp comes
     * back unchanged.
     */
    public static long normalizeMillis(long timestamp) {
        try {
            SimpleDateFormat fmt = getFormatter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return fmt.parse(fmt.format(new Date(timestamp))).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return timestamp;
        }
    }
    
    /**
     * Returns the calling thread's shared formatter after applying the pattern, so a caller must
     * finish with it before the same thread calls getFormatter again. Non-leniency is set once at
     * creation and survives later applyPattern calls, which lets strict parsing reject
     * out-of-range fields such as a thirteenth month.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getFormatter(String pattern) throws RuntimeException {
        ThreadLocal<SimpleDateFormat> tls = dateFormatHolder;
        SimpleDateFormat fmt = tls.get();
        
        if (fmt == null) {
            synchronized (formatLock) {
                fmt = new SimpleDateFormat(pattern);
                fmt.setLenient(false);
                tls.set(fmt);
            }
        }
        
        // Applied on every call, because a reused formatter still holds the pattern of the
        // previous caller on this thread.
        fmt.applyPattern(pattern);
        return fmt;
    }
    
    /**
     * Splits the value into whole days, hours, minutes and seconds, dropping leftover
     * milliseconds: 90,061,000 ms gives {1, 1, 1, 1}. Each remainder is taken against the next
     * larger unit, so hours stay within 0 to 23.
     */
    public static long[] splitDuration(long millis) {
        long days = millis / (24 * 60 * 60 * 1000);
        long hours = (millis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = (millis % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (millis % (60 * 1000)) / 1000;
        return new long[]{days, hours, minutes, seconds};
    }
    
    public static int daysBetween(String startDate, String endDate) {
        return daysBetweenDates(parseDate(startDate), parseDate(endDate));
    }
    
    /**
     * Strips times of day by formatting each date as YYYY_MM_DD and parsing it back at midnight,
     * so 23:00 on one day and 01:00 the next are 1 day apart. The result is unsigned; -1 means a
     * date was null or could not be round-tripped.
     */
    public static int daysBetweenDates(Date start, Date end) {
        Date s = parseWithStyle(formatDate(start), DateStyle.YYYY_MM_DD);
        Date e = parseWithStyle(formatDate(end), DateStyle.YYYY_MM_DD);
        return (s != null && e != null) ? (int) ((Math.abs(s.getTime() - e.getTime())) / (24 * 60 * 60 * 1000)) : -1;
    }
    
    /**
     * Unlike daysBetweenDates, the result is signed (start minus end), keeps the time of day and
     * truncates toward zero, so a 36-hour gap gives 1.
     */
    public static int daysBetweenMillis(long start, long end) {
        return (int) ((start - end) / (24 * 60 * 60 * 1000));
    }
}
