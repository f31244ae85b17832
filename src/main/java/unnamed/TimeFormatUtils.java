/*
 * Helpers for list display. One checks that an ad response has action type 2 and all four app
 * details filled in. One shortens counts into units of ten thousand. One turns a parsed timestamp
 * into relative "time ago" text.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description：时间格式化相关工具类
 */
public class TimeFormatUtils {


    public static boolean isDownloadAd(NativeResponse ad) {
        return (ad.getAdActionType() == 2 &&
                !TextUtils.isEmpty(ad.getAppVersion()) &&
                !TextUtils.isEmpty(ad.getPublisher()) &&
                !TextUtils.isEmpty(ad.getAppPermissionLink()) &&
                !TextUtils.isEmpty(ad.getAppPrivacyLink()));
    }


    /**
     * Negative counts print as 0 and counts below 10000 print whole. Larger counts print the
     * ten-thousands, then, if there is a remainder, a separator and its thousands digit, then a
     * suffix. For example, 12345 gives 1, the separator, 2 and the suffix; 20000 gives 2 and the
     * suffix only.
     */
    public static String formatCount(int count) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (count < 0) {
            sb.append(0);
        }else if (count < 10000) {
            sb.append(count);
        }else {
            sb.append(count / 10000);
            int yu = count % 10000;
            if (yu > 0)
                sb.append(StringDecoder.decode(new byte[]{},new byte[]{})).append(yu / 1000);
            sb.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sb.toString();
    }

    /**
     * Returns the input unchanged when parsing fails, the date is null or the date lies in the
     * future. Otherwise the elapsed seconds pick one bucket: a fixed text under a minute, then
     * whole minutes, hours, days below 30 days, 30-day months below 365 days, and 365-day years
     * after that. For example, 7200 s gives 2 hours and 40 days (3456000 s) gives 1 month.
     */
    public static String getTimeAgo(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{}), Locale.US);
            Date date = format.parse(time);
            if (date == null)
                return time;
            long lastTime = date.getTime();
            long curTime = System.currentTimeMillis();
            if (curTime < lastTime)
                return time;
            long interval = (curTime - lastTime) / 1000;
            if (interval < 60)
                return StringDecoder.decode(new byte[]{},new byte[]{});
            else if (interval < 60 * 60)
                return ((int) (interval / ONE_MINUTE_SECONDS)) + StringDecoder.decode(new byte[]{},new byte[]{});
            else if (interval < 60 * 60 * 24)
                return ((int) (interval / ONE_HOUR_SECONDS)) + StringDecoder.decode(new byte[]{},new byte[]{});
            else if (interval < 60 * 60 * 24 * 30) {
                return ((int) (interval / ONE_DAY_SECONDS)) + StringDecoder.decode(new byte[]{},new byte[]{});
            } else if (interval < 60 * 60 * 24 * 365) {
                return ((int) (interval / ONE_MONTH_SECONDS)) + StringDecoder.decode(new byte[]{},new byte[]{});
            } else {
                return ((int) (interval / ONE_YEAR_SECONDS)) + StringDecoder.decode(new byte[]{},new byte[]{});
            }
        } catch (Throwable ignore) {
        }

        return time;
    }

    /**
     * These are declared after getTimeAgo but can be used there because they are compile-time
     * constants. The bucket thresholds above repeat the same products inline, so change both
     * together.
     */
    private static final long ONE_MINUTE_SECONDS = 60;
    private static final long ONE_HOUR_SECONDS = 60 * ONE_MINUTE_SECONDS;
    private static final long ONE_DAY_SECONDS = 24 * ONE_HOUR_SECONDS;
    private static final long ONE_MONTH_SECONDS = 30 * ONE_DAY_SECONDS; //按照三十天计算
    private static final long ONE_YEAR_SECONDS = 365 * ONE_DAY_SECONDS;
}
