// Stand-in for the Sensors Data analytics SDK's TimeUtils (com.sensorsdata.analytics, refused by the registry).
// unnamed/JsonFieldCopier uses it to write Date properties as text, so it really formats:
// "yyyy-MM-dd HH:mm:ss.SSS" in the given locale.
package com.sensorsdata.analytics.android.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatDate(Date date, Locale locale) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", locale == null ? Locale.getDefault() : locale)
                .format(date);
    }
}
