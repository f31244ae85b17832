/*
 * Chooses and shows an ad from a waterfall of loaders, swapping the head candidate for another
 * when it cannot or should not be shown. loadAndShow takes the loader polled from the waterfall,
 * or a cached one from AdLoaderSelector when none is queued. It then replaces that loader if it is
 * expired, blocked, or outranked by what findNextLoader or getLoaders returns, before showing a
 * copy of the choice or reporting it as loaded. With no loader at all, control passes to the next
 * chain node or ends in a listener error. isReady runs the same expiry and block tests without
 * showing anything, and showAd simply delegates to loadAndShow.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class WaterfallAdLoader extends AdWaterfall {
    public WaterfallAdLoader(SessionState sessionState) {
        super(sessionState);
        // placement and suffix are read only after super(sessionState) has run, so adUnitId picks
        // up whatever the superclass constructor assigned to them, joined with the session name
        // and decoded separators.
        this.adUnitId = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionState.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.suffix + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Picks the loader with the highest ecpm, then priority, then weight.
    private static AdLoader selectBestLoader(List<AdLoader> list) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = null;
        for (AdLoader loader : list) {
            // All three comparisons are strict, so on a full tie the earlier loader in the list is
            // kept. For example, with (ecpm 5, priority 2) followed by (ecpm 5, priority 3), the
            // ecpm values tie and 2 < 3, so the second loader wins. An empty list returns null.
            if (adLoader == null || (adLoader.getEcpm() == loader.getEcpm() ? adLoader.getPriority() == loader.getPriority() ? adLoader.getWeight() < loader.getWeight() : adLoader.getPriority() < loader.getPriority() : adLoader.getEcpm() < loader.getEcpm())) {
                adLoader = loader;
            }
        }
        // Elapsed time is measured around the body and printed only when it exceeds the fixed
        // threshold; every method in this class ends with the same pattern.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360010L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * The method is static and takes the waterfall explicitly, so it works on any AdWaterfall; i
     * is passed through unchanged to showAd, show and the chained node.
     */
    public static void loadAndShow(AdWaterfall adWaterfall, Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfo(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The head candidate is polled first, and the best alternative is computed from loaderList
        // before anything is removed, so that alternative is already at hand if the head turns out
        // to be unusable.
        AdLoader loader = adWaterfall.pollLoader(true);
        AdLoader selectBestLoader = selectBestLoader(adWaterfall.loaderList);
        // Any earlier tracker result for this request key is cleared only when there are loaders
        // in the list.
        if (adWaterfall.loaderList.size() > 0) {
            adWaterfall.getTracker().clearResult(adWaterfall.requestKey);
        }
        if (loader == null) {
            // Fallback path: only the first loader chosen for this placement and slot is used, and
            // loadedFromCache records that the ad came from this source rather than from the
            // waterfall's own queue.
            AdLoader[] chooseLoaders = AdLoaderSelector.chooseLoaders(adWaterfall.placement, adWaterfall.adSlot, null, true, false);
            if (chooseLoaders.length > 0) {
                loader = chooseLoaders[0];
            }
            if (loader != null) {
                adWaterfall.loadedFromCache = true;
                adWaterfall.setEventSource(loader);
            } else {
                AppLog.logInfo(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (loader != null) {
            // The loader is attached to this waterfall before the checks, so that later callbacks
            // from it reach this waterfall.
            loader.setWaterfall(adWaterfall);
            AppLog.logInfo(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean expired = loader.isExpired();
            boolean blocked = PriorityItem.isBlocked(loader);
            // An expired or blocked loader is never shown. The code looks for a replacement, and
            // the reason string chosen here is reused in the failure mark and in the 503 error
            // below.
            if (expired || blocked) {
                String decode = expired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logInfo(adWaterfall.logTag, adWaterfall.adUnitId + decode + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription());
                // The ranked best loader is preferred. It is taken out of loaderList, so a later
                // pass cannot pick it again.
                if (selectBestLoader != null) {
                    adWaterfall.loaderList.remove(selectBestLoader);
                    AppLog.logInfoAndSave(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectBestLoader.getDescription(), adWaterfall.cacheEnabled);
                } else {
                    // Without a ranked best loader, the rejected one is removed, and another is
                    // polled from the queue that matches its bidding flag.
                    adWaterfall.removeLoader(loader);
                    selectBestLoader = adWaterfall.pollLoaderByKey(loader.isBidding(), true);
                    // If the poll hands back the same loader, using it would just retry the one
                    // already rejected, so the code treats it as no replacement.
                    if (selectBestLoader == loader) {
                        selectBestLoader = null;
                    }
                    if (selectBestLoader != null) {
                        AppLog.logInfoAndSave(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectBestLoader.getDescription(), adWaterfall.cacheEnabled);
                    }
                }
                if (selectBestLoader != null) {
                    AppLog.logInfo(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectBestLoader.getDescription());
                    adWaterfall.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The rejected loader is unlinked and the replacement becomes the event
                    // source. When adWaterfall is a WaterfallAdLoader, showAd re-enters
                    // loadAndShow, and the whole check runs again on the new head.
                    adWaterfall.unlinkLoader(loader, false);
                    adWaterfall.setEventSource(selectBestLoader);
                    adWaterfall.showAd(activity, i);
                } else {
                    AppLog.logInfo(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // No replacement was found, so the loader is marked as failed and the
                    // listener, if set, gets code 503 with the expiry or block reason.
                    loader.markShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + decode);
                    AdListener adListener = adWaterfall.listener;
                    if (adListener != null) {
                        adListener.onError(new VersionInfo(503, decode));
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155360010L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            AppLog.logDebug(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getDescription());
            // The interval setting is passed to both replacement strategies below and affects
            // which loader they return.
            boolean hasIntervalConfig = AdLoaderCache.hasIntervalConfig(loader);
            // The default strategy asks for a single replacement. The custom-sort strategy instead
            // gets a pair: a replacement and a backup.
            if (!adWaterfall.useCustomSort) {
                AdLoader findNextLoader = adWaterfall.findNextLoader(loader, hasIntervalConfig);
                if (findNextLoader != null) {
                    adWaterfall.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Switching loaders removes the old one. Only an uncached old loader also
                    // triggers notifySlot and clears the tracker result for the request key.
                    adWaterfall.removeLoader(loader);
                    adWaterfall.setEventSource(findNextLoader);
                    if (!loader.isCached()) {
                        adWaterfall.notifySlot(adWaterfall.requestKey, loader);
                        adWaterfall.getTracker().clearResult(adWaterfall.requestKey);
                    }
                    AppLog.logDebug(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + findNextLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    selectBestLoader = findNextLoader;
                } else if (AdLoaderCache.isWithinInterval(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.logWarn(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    EventReporter4.reportSessionInfo(loader.getSessionInfo(), 1);
                    if (!loader.isCached()) {
                        adWaterfall.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adWaterfall.removeLoader(loader);
                        adWaterfall.notifySlot(adWaterfall.requestKey, loader);
                        adWaterfall.getTracker().clearResult(adWaterfall.requestKey);
                    } else {
                        AppLog.logDebug(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.release();
                    }
                    adWaterfall.loadedFromCache = false;
                    AdListener adListener2 = adWaterfall.listener;
                    if (adListener2 != null) {
                        adListener2.onError(new VersionInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1715155360010L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                } else {
                    // With no replacement and no interval restriction, the polled loader itself
                    // stays selected.
                    AppLog.logDebug(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    selectBestLoader = loader;
                }
            } else {
                // The code reads indexes 0 and 1, so getLoaders must return an array of at least
                // two elements: the replacement at 0 and a backup at 1.
                AdLoader[] loaders = adWaterfall.getLoaders(loader, hasIntervalConfig);
                selectBestLoader = loaders[0];
                AdLoader adLoader = loaders[1];
                if (selectBestLoader != null) {
                    // Unlike the default branch, a cached loader is released here before it is
                    // removed from the waterfall.
                    if (loader.isCached()) {
                        loader.release();
                    }
                    adWaterfall.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adWaterfall.removeLoader(loader);
                    adWaterfall.setEventSource(selectBestLoader);
                    if (!loader.isCached()) {
                        adWaterfall.notifySlot(adWaterfall.requestKey, loader);
                        adWaterfall.getTracker().clearResult(adWaterfall.requestKey);
                    }
                    // In this branch the interval report is sent even when a replacement was
                    // found.
                    if (AdLoaderCache.isWithinInterval(loader)) {
                        EventReporter4.reportSessionInfo(loader.getSessionInfo(), 1);
                    }
                    AppLog.logDebug(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectBestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdLoaderCache.isWithinInterval(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.logWarn(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    EventReporter4.reportSessionInfo(loader.getSessionInfo(), 1);
                    if (!loader.isCached()) {
                        adWaterfall.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adWaterfall.removeLoader(loader);
                        adWaterfall.notifySlot(adWaterfall.requestKey, loader);
                        adWaterfall.getTracker().clearResult(adWaterfall.requestKey);
                    } else {
                        AppLog.logDebug(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.release();
                    }
                    adWaterfall.loadedFromCache = false;
                    AdListener adListener3 = adWaterfall.listener;
                    if (adListener3 != null) {
                        adListener3.onError(new VersionInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1715155360010L) {
                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                } else {
                    AppLog.logDebug(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    selectBestLoader = loader;
                }
                // Only in the custom-sort branch: when a tracker exists and rejects the selected
                // loader, loading is also started with the original loader and the backup from
                // getLoaders.
                if (adWaterfall.getTracker() != null && !adWaterfall.getTracker().isAllowed(null, selectBestLoader)) {
                    BackupLoadHelper.loadAdWithBackups(selectBestLoader, loader, adLoader);
                }
            }
            // When a tracker exists and isAllowed returns false, a copy of the selected loader is
            // bound to this waterfall's context, tracker, helper, key and listener, and then
            // shown. When there is no tracker, or it allows the loader, the selection is only
            // reported as loaded.
            if (adWaterfall.getTracker() != null && !adWaterfall.getTracker().isAllowed(null, selectBestLoader)) {
                AdLoader copiedLoader = selectBestLoader.copyWith(adWaterfall.context, adWaterfall.getTracker(), adWaterfall.sourceHelper, adWaterfall.placementKey, adWaterfall.listener);
                copiedLoader.setWaterfall(adWaterfall);
                copiedLoader.show(activity, i);
            } else {
                adWaterfall.reportLoaded(selectBestLoader);
            }
        } else if (adWaterfall.next != null) {
            AppLog.logInfo(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWaterfall.next.showAd(activity, i);
        } else {
            AppLog.logInfo(adWaterfall.logTag, adWaterfall.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWaterfall.loadedFromCache = false;
            int errorCode;
            String message;
            // Once the chain is exhausted, the error code depends on the tracker. It is 509 when
            // the tracker holds a record for the placement key and 500 otherwise, and
            // loadedFromCache is reset first.
            if (adWaterfall.getTracker().hasRecord(adWaterfall.placementKey)) {
                errorCode = 509;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorCode = 500;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            AdListener adListener4 = adWaterfall.listener;
            if (adListener4 != null) {
                adListener4.onError(new VersionInfo(errorCode, message));
            }
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1715155360010L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = pollLoader(true);
        if (loader != null) {
            // A loader counts as ready if it is neither cached, pending nor bidding, or if it is
            // neither expired nor blocked. For example, a cached loader that has expired fails
            // both tests and falls through to the replacement search.
            if ((!loader.isCached() && !loader.isPending() && !loader.isBidding()) || (!loader.isExpired() && !PriorityItem.isBlocked(loader))) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155360010L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // The replacement is looked up by the failed loader's bidding flag. After the swap,
            // isReady recurses so that the new head goes through the same tests.
            AdLoader findLoader = findLoader(loader.isBidding());
            if (findLoader != null) {
                AppLog.logInfoAndSave(this.logTag, this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + findLoader.getDescription(), this.cacheEnabled);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoader(loader);
                setEventSource(findLoader);
                boolean isReady = isReady();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1715155360010L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isReady;
            }
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1715155360010L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A loader that failed both tests and has no replacement makes the waterfall not
            // ready, even if a later chain node could serve.
            return false;
        }
        // With no loader polled, readiness comes from the next chain node; the method returns
        // false when the chain ends here.
        AdChainNode adChainNode = this.next;
        if (adChainNode != null) {
            boolean isReady2 = adChainNode.isReady();
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1715155360010L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isReady2;
        }
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1715155360010L) {
            System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // All selection, replacement and error reporting happens in loadAndShow with this instance
        // as the waterfall; this method only adds the elapsed-time check.
        loadAndShow(this, activity, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360010L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
