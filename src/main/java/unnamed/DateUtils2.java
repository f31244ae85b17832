/*
 * Converts between Date objects, millisecond timestamps and strings, and compares timestamps by
 * calendar day. Every formatting method builds a new SimpleDateFormat per call from a decoded
 * pattern, using the default locale and time zone, so no formatter is shared across threads. Two
 * methods read the time from Clock.get(), and the other "current" methods read the device clock
 * through new Date(). formatMinutesOfHour and isSameHalfDay work on raw epoch milliseconds, so
 * their day boundaries are UTC midnights. daysBetweenIgnoringTime uses Calendar midnights in the
 * default time zone instead.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 日期时间工具类
 */
public class DateUtils2 {
    /** 每天毫秒数 */
    private static final long MILLIS_PER_DAY = TimeUnit.DAYS.toMillis(1);
    /** 每小时毫秒数 */
    private static final long MILLIS_PER_HOUR = TimeUnit.HOURS.toMillis(1);

    /**
     * 格式化日期
     */
    public static String formatDateOnly(Date i_date) {
        // A new formatter is created on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        final DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(i_date);
    }

    /**
     * 格式化时间戳
     */
    public static String formatDateTime(long millis) {
        final DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(new Date(millis));
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date i_date) {
        final DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(i_date);
    }

    /**
     * 字符串转日期
     */
    public static Date parseDate(String i_date) {
        final DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ParsePosition overload does not throw a ParseException. It returns null when no date
        // can be parsed starting at index 0, so callers must handle a null result.
        final Date date = formatter.parse(i_date, new ParsePosition(0));
        return date;
    }

    /**
     * 时间戳转成字符串
     *
     * @param i_date 时间戳毫秒
     */
    public static String formatDateFromMillis(long i_date) {
        final DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(new Date(i_date));
    }

    /**
     * 获取两个时间点差值天数
     */
    public static int daysBetween(Date i_date1, Date i_date2) {
        // The difference is truncated toward zero and carries a sign. Example: date2 36 hours
        // after date1 gives 1, and date2 36 hours before date1 gives -1.
        return (int) ((i_date2.getTime() - i_date1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 将时间字符串解析为毫秒时间戳
     */
    public static long parseToMillis(String dateTime) {
        DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        Date orderDate = formatter.parse(dateTime, pos);
        // An unparseable string yields 0 instead of an exception, so 0 cannot be told apart from a
        // real epoch value.
        return orderDate != null ? orderDate.getTime() : 0;
    }

    /**
     * 任意时间的毫秒值，解析出当前小时内的分钟数
     */
    public static String formatMinutesOfHour(long timeMillis) {
        // 天的时间
        long day = timeMillis / (24 * 60 * 60 * 1000);
        // Worked example: 5,430,000 ms (1 h 30 min 30 s) gives day = 0 and hour = 1, leaves
        // 1,830,000 ms, and gives minutes = 30, so the result is "30".
        timeMillis = timeMillis - day * (24 * 60 * 60 * 1000);
        // 小时的时间
        long hour = timeMillis / (60 * 60 * 1000);
        timeMillis = timeMillis - hour * (60 * 60 * 1000);
        long minutes = timeMillis / (60 * 1000);
        return "" + minutes;
    }

    /**
     * 格式化时钟当前时间
     */
    public static String formatServerDateTime() {
        DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The time comes from Clock.get().currentMillis() instead of the device clock.
        // DateFormat.format(Object) accepts the long value as a Number.
        return formatter.format(Clock.get().currentMillis());
    }

    /**
     * 格式化时钟当前时间
     */
    public static String formatServerTime() {
        DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(Clock.get().currentMillis());
    }

    /**
     * 格式化当前日期时间
     */
    public static String formatCurrentDateTime() {
        // Uses the device clock, unlike the two Clock-based methods above.
        Date date = new Date();
        final DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(date);
    }

    /**
     * 获取当前日期
     */
    public static String formatCurrentDate() {
        Date i_date = new Date();
        final DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(i_date);
    }

    /**
     * 获取当前日期时间
     */
    public static String formatCurrentTime() {
        Date i_date = new Date();
        final DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(i_date);
    }

    /**
     * 获取两个时间点差值天数（忽略时分秒）
     */
    public static long daysBetweenIgnoringTime(long millis1, long millis2) {
        // Each Calendar is moved back to local midnight in the default time zone before the two
        // are subtracted.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date(millis1));
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(millis2));
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        // Math.abs makes the argument order irrelevant. Example: 23:00 on day 1 and 01:00 on day 3
        // both reduce to midnights two days apart, so the result is 2.
        return Math.abs((cal2.getTime().getTime() - cal1.getTime().getTime()) / MILLIS_PER_DAY);
    }

    /**
     * 检查这两个时间戳格式化后是否相同
     *
     * @param millisecond1 时间戳1
     * @param millisecond2 时间戳2
     * @return 是否相同
     */
    public static boolean isSameDay(long millisecond1, long millisecond2) {
        SimpleDateFormat dayFormatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passing the longs straight to format(Object) works because DateFormat formats a Number
        // as epoch milliseconds. Whether the check is really "same day" depends on the decoded
        // pattern.
        return dayFormatter.format(millisecond1).equals(dayFormatter.format(millisecond2));
    }

    /**
     * 以当天第 16 小时为分隔计算所属日期，达到或超过该小时的归入下一天，判断两个时间戳是否属于同一天。
     */
    public static boolean isSameHalfDay(long time1, long time2) {
        // p1 and p2 are the starts of the UTC days. Despite their names, the remainMillis
        // variables hold the hour of the UTC day, from 0 to 23.
        long p1 = (time1 / MILLIS_PER_DAY) * MILLIS_PER_DAY;
        long p2 = (time2 / MILLIS_PER_DAY) * MILLIS_PER_DAY;
        long remainMillis1 = (time1 % MILLIS_PER_DAY) / MILLIS_PER_HOUR;
        long remainMillis2 = (time2 % MILLIS_PER_DAY) / MILLIS_PER_HOUR;
        // Example: 15:59 UTC and 16:00 UTC on the same day give different keys, so the result is
        // false. 16:00 on day D and 10:00 on day D+1 both map to D+1, so the result is true.
        if (remainMillis1 >= 16) {
            p1 += MILLIS_PER_DAY;
        }
        if (remainMillis2 >= 16) {
            p2 += MILLIS_PER_DAY;
        }

        return p1 == p2;
    }

}
