/*
 * Supplies bid prices to an AdCounter caller, and only for loaders whose ad type is 6 or 4. For
 * those, fetchPrice hands the loader's bid data to the RevenueTracker singleton. That tracker's
 * onResult logs the code ID and value, then passes the BigDecimal's string form to the caller's
 * callback. A null loader or any other type returns without touching the callback, and prepare
 * does nothing but time itself. getPriority reports a fixed 7.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * Reports the bid price of loaders whose ad type is 6 or 4
 */
public class BidPriceFetcher implements AdCounter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void prepare(final AdCounter.ClickLimitCallback callback) {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155360086L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchPrice(final AdLoader adLoader,
                           final AdCounter.ClickLimitCallback callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns at once, so the callback is never invoked for it.
        if (adLoader == null) {
            long currentTime = System.currentTimeMillis() - startTime;
            if (currentTime > 1715155360086L) {
                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final int adType = adLoader.getAdType();
        // Any other type skips the tracker entirely and the callback never fires, so callers must
        // not wait on it for those types.
        if (adType == 6 || adType == 4) {
            final RevenueTracker revenueTracker = RevenueTracker.getInstance();
            // The callback is reached only through RevenueTracker's onResult, so when it fires,
            // and on which thread, depends on the tracker.
            revenueTracker.withDecimal(adLoader.getBidData(),
                    new RevenueTracker.DecimalCallback() {
                        @Override
                        public void onResult(final BigDecimal decimal) {
                            long startTime = System.currentTimeMillis();
                            final String codeId = adLoader.getCodeId();
                            AppLog.logDebug(
                                    logTag,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                            AppLog.logDebug(
                                    logTag,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
                            // BigDecimal.toString can use exponent form, so the callback may
                            // receive text such as "1E+3" for a value of 1000 with negative scale.
                            callback.onResult(decimal.toString());
                            long currentTime = System.currentTimeMillis() - startTime;
                            if (currentTime > 1715155360086L) {
                                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155360086L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        // Constant priority; AdCounter callers compare this against other counters.
        int bidPriority = 7;
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1715155360086L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidPriority;
    }
}
