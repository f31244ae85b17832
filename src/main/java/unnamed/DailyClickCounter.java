/*
 * Counts ad shows through AppPrefsCache's daily counter. query() reports the day's count as a
 * string, and increment() bumps the counter, then reuses query() to report it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Counts the ad shows of the day and reports the day's count. */
public class DailyClickCounter implements AdCounter {

    private static final int REPORT_TYPE = 6;

    @Override
    public int getPriority() {
        return REPORT_TYPE;
    }

    @Override
    public void query(ClickLimitCallback callback) {
        if (callback != null) {
            callback.onCountChanged(String.valueOf(AppPrefsCache.INSTANCE.getDailyCount()));
        }
    }

    @Override
    public void increment(AdLoader loader, ClickLimitCallback callback) {
        // Incrementing first means the callback receives the new count.
        AppPrefsCache.INSTANCE.incrementDailyCounter();
        query(callback);
    }
}
