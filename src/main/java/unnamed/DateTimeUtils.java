package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time in ms with a pattern (yyyy-MM-dd HH:mm:ss when none is given). */
public final class DateTimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    public static String format(long millis, String pattern) {
        String usedPattern = pattern == null || pattern.isEmpty() ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(usedPattern, Locale.getDefault()).format(new Date(millis));
    }
}
