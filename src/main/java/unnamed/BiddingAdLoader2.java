/*
 * Acts as a bidding ad chain that passes a loader on to the base chain unless the loader is ready
 * and its eCPM passes the price check of the active feature-flag mode. reportSlotFilled and
 * notifySlot run the same gate: a loaded or cached loader whose price passes isPriceAcceptable is
 * only logged, and every other loader goes to the AbstractAdChain implementation. linkLoaders
 * sends only the first loader to handleLoader, and also to notifySlot when its price fails the
 * check. isReady and tryFill always report false, and showAd shows nothing. Every log line starts
 * with debugInfo, which the constructor builds once.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Bidding 广告链
 */
public class BiddingAdLoader2 extends AbstractAdChain {

    /**
     * Builds debugInfo from the inherited groupId and mode, the session name and a mode
     * description; these fields are read only after the super constructor has received
     * sessionState. The flags are tested in a fixed order (standard, inclusive limit, parallel,
     * exclusive limit), so if several are on, the first match picks the description.
     */
    public BiddingAdLoader2(SessionState sessionState) {
        super(sessionState);
        String platformPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String modeDescription;
        if (AdFeatureFlags.isStandardMode()) {
            modeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdFeatureFlags.isInclusiveLimitMode()) {
            modeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdFeatureFlags.isParallelMode()) {
            modeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AdFeatureFlags.isExclusiveLimitMode()) {
            modeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only the exclusive-limit mode replaces the log prefix as well as the description.
            platformPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // With no mode flag set, the description part of debugInfo is empty.
            modeDescription = "";
        }
        this.debugInfo = platformPrefix
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + groupId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionState.getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + modeDescription
                + StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * 判断返回的结果是否在合理范围
     */
    private boolean isPriceAcceptable(AdLoader loader) {
        // The first matching mode decides, and inclusive limit is tested before exclusive limit,
        // so with both flags on the inclusive rule applies. The loader must be non-null because
        // getEcpm is called without a check; both callers here ensure this by testing
        // isLoaderReady2 first.
        long startTime = System.currentTimeMillis();
        double price = loader.getEcpm();
        AppLog.logInfo(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
        if (AdFeatureFlags.isInclusiveLimitMode()) {
            // A missing inclusive limit counts as 0.0, so only prices of 0.0 or less pass: price
            // 0.0 passes and price 1.5 fails.
            double localPrice = AdFeatureFlags.getInclusivePriceLimit() != null ? AdFeatureFlags.getInclusivePriceLimit() : 0.0;
            AppLog.logInfo(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + localPrice);
            // 小于等于即满足
            boolean priceAcceptable = price <= localPrice;
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1715155360006L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priceAcceptable;

        } else if (AdFeatureFlags.isExclusiveLimitMode()) {
            Double localPrice = AdFeatureFlags.getExclusivePriceLimit();
            AppLog.logInfo(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + localPrice);
            // Unlike the inclusive rule, a missing exclusive limit rejects every price, and the
            // bound is strict: with a limit of 10.0, price 9.99 passes and 10.0 fails.
            boolean priceAcceptable = localPrice != null && (price < localPrice);
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1715155360006L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priceAcceptable;

        }
        {
            // In standard, parallel or no mode, no price counts as acceptable, so reportSlotFilled
            // and notifySlot always forward to the base chain.
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1715155360006L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 判断返回的结果是否可用
     */
    private boolean isLoaderReady2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The null check short-circuits, so a missing loader is reported not ready without any
        // call on it; a loader is ready if it either finished loading or is cached.
        boolean isLoaderReady = loader != null && (loader.isLoadSuccess() || loader.isCached());
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360006L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoaderReady;
    }

    /**
     * Always false, whatever has been loaded.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360006L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Uses neither the activity nor the skip time and shows no ad.
     */
    @Override
    public void showAd(Activity activity, int videoSkipTime) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360006L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportSlotFilled(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Readiness is tested first so isPriceAcceptable never receives a null loader; a null or
        // unready loader goes straight to super.reportSlotFilled.
        boolean priceReady = isLoaderReady2(loader) && isPriceAcceptable(loader);
        if (priceReady) {
            AppLog.logWarn(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getChannelName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime > 1715155360006L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A ready loader whose price passes is only logged, and the base-class slot filling is
            // skipped for it.
            return;
        }
        super.reportSlotFilled(loader);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360006L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only first is used and second is never read; a null first does nothing.
     */
    @Override
    public void linkLoaders(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        if (first != null) {
            // firstPrice is used only by the exclusive-limit log line.
            double firstPrice = first.getEcpm();
            AppLog.logInfo(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (isPriceAcceptable(first)) {
                if (AdFeatureFlags.isInclusiveLimitMode()) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfo(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdFeatureFlags.isExclusiveLimitMode()) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfo(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + first.sourceLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Both branches pass first to handleLoader; only the failing branch goes on to
                // notify the slot and append the loader log.
                handleLoader(first);
            } else {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleLoader(first);
                // Calls this class's notifySlot with the inherited requestKey. The price check
                // just failed, so its gate is false, as long as the flags and the loader's eCPM
                // are unchanged, and the call reaches super.notifySlot.
                notifySlot(requestKey, first);
                appendLoaderLog(first);
            }
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360006L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false without looking at the loader.
     */
    @Override
    public boolean tryFill(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360006L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void notifySlot(String adCodeId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
       AppLog.logDebug(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same gate as reportSlotFilled. For example, in exclusive mode with a limit of 5.0, a
        // cached loader at eCPM 3.0 is logged and dropped here, while one at 6.0 goes on to
        // super.notifySlot with the same adCodeId.
        boolean priceReady = isLoaderReady2(loader) && isPriceAcceptable(loader);
        if (priceReady) {
                AppLog.logWarn(logTag, debugInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getChannelName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime > 1715155360006L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
        }
        // Reached for null, unready or price-failing loaders.
        super.notifySlot(adCodeId, loader);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1715155360006L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
