/*
 * Supplies the AdCounter behaviour for request type 6: prepareReward does nothing, and
 * loadRewardPrice asks RevenueTracker for the price of a loader's priced loader, logs it and hands
 * it to the callback as a string.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class RewardAdHandler implements AdCounter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void prepareReward(ClickLimitCallback callback) {
        long appOpenAdStartTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360085L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadRewardPrice(AdLoader adLoader, ClickLimitCallback callback) {
        long appOpenAdStartTime = System.currentTimeMillis();
        if (adLoader == null) {
            long costTime = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime > 1715155360085L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only loaders whose load state is 5 are priced; in any other state, or for a null loader,
        // the method returns and the callback is never called.
        if (adLoader.getLoadState() == 5) {
            // Captured before the asynchronous fetch so that the lambda can log which loader the
            // price belongs to.
            String loaderInfo = adLoader.getDescription();
            RevenueTracker.getInstance().fetchPrice(adLoader.getPricedLoader(), bigDecimal -> {
                long appOpenAdStartTime2 = System.currentTimeMillis();
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo);
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal.toString());
                // BigDecimal.toString may use exponent notation, e.g. a value with scale -3 prints
                // as "1E+3".
                callback.onPrice(bigDecimal.toString());
                long costTime2 = System.currentTimeMillis() - appOpenAdStartTime2;
                if (costTime2 > 1715155360085L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long costTime3 = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime3 > 1715155360085L) {
            System.out.println(costTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getRequestType() {
        long appOpenAdStartTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360085L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Constant request type identifying this counter.
        return 6;
    }
}
