/*
 * Manages the choice and display of ad loaders for one slot, on top of the shared chain state
 * inherited from AbstractAdChain. `tryNextLoader` checks whether the chain's current loader is
 * still usable and otherwise swaps in another loader and checks again. `showAd` starts from the
 * picked loader, or the first one from `AdLoaderSelector`, and replaces it if it is expired. It
 * then settles on a final loader through a comparison path or a bidding path, and either reports
 * it as loaded or builds a fresh loader from it and shows that. `linkLoaders` detaches a fallback
 * from whatever chain holds it and takes an unloaded primary out of this chain. Each public method
 * times itself and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Fields used below but not declared here, such as `slotId`, `logPrefix`, `logBuilder`,
 * `loaderQueue`, `adStrategy`, `preferBidding`, `adType`, `callback` and `isShowing`, come from
 * the superclass chain.
 */
public class AdCascadeLoader extends AbstractAdChain {

    public AdCascadeLoader(SessionState sessionState) {
        super(sessionState);
        // The prefix is built once, after the super constructor has run, so it holds the values
        // `slotId` and `tagSuffix` have at that moment; later changes to them do not show in log
        // lines.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionState.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + tagSuffix + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Because `&&` binds tighter than `||`, the loader counts as usable when it is pending
     * (neither loaded nor failed) with no retries left, or when neither expiry check fires. For
     * example, loaded and expired gives false on both sides and leads to a switch, while not
     * loaded, not failed and no retries gives true whatever the expiry.
     */
    @Override
    public boolean tryNextLoader() {
        // The same start-time and threshold print pattern is repeated before every return in this
        // class.
        long _currentTimeMillis = System.currentTimeMillis();
        AdLoader currentLoader = pickLoader();
        // With no current loader there is nothing to check, so the chain reports it cannot go on.
        if (currentLoader == null) {
            long _cost = System.currentTimeMillis() - _currentTimeMillis;
            if (_cost > 1715155360006L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (!currentLoader.isLoaded()
                && !currentLoader.isFailed()
                && !currentLoader.hasMoreRetries()
                || !currentLoader.isExpired()
                && !PrioritizedAdLoader.isLoaderExpired(currentLoader)) {
            long _cost = System.currentTimeMillis() - _currentTimeMillis;
            if (_cost > 1715155360006L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            // the current loader is expired: switch to another one and check again
            AdLoader _selectedLoader = findLoaderBySource(currentLoader.hasMoreRetries());
            // No loader matched by source, so the search stops here instead of recursing.
            if (_selectedLoader == null) {
                long _cost = System.currentTimeMillis() - _currentTimeMillis;
                if (_cost > 1715155360006L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                AppLog.logInfoAndSave(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _selectedLoader.getSourceId(), logLevel);
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The expired loader is released before the new one is logged and rechecked. The
                // recursion ends only when a check returns true or a lookup returns null.
                releaseLoader(currentLoader);
                appendLoaderLog(_selectedLoader);
                boolean _result = tryNextLoader();
                long _cost = System.currentTimeMillis() - _currentTimeMillis;
                if (_cost > 1715155360006L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return _result;
            }
        }
    }

    @Override
    public void showAd(Activity activity, int containerId) {
        long _currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfoAndSave(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logLevel);
        // `isShowing` is set only when the loader comes from the selector fallback, not when
        // `pickLoader` already had one.
        AdLoader _initialLoader = pickLoader();
        if (_initialLoader == null) {
            AdLoader[] _loaders = AdLoaderSelector.chooseLoaders(slotId, adStrategy, null, true, false);
            if (_loaders.length > 0) {
                _initialLoader = _loaders[0];
            }
            if (_initialLoader != null) {
                isShowing = true;
                appendLoaderLog(_initialLoader);
            } else {
                AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The head of the queue, if any, is the ready-made replacement; an empty queue leaves it
        // null.
        AdLoader _replacementLoader = null;
        if (loaderQueue.size() > 0) {
            _replacementLoader = loaderQueue.get(0);
        }
        AdLoader _resolvedLoader;
        if (_initialLoader != null) {
            // The loader is attached to this chain before any expiry check, so later release and
            // unlink calls act on a loader this chain owns.
            _initialLoader.attachTo(this);
            AppLog.logInfoAndSave(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logLevel);
            boolean _expired = _initialLoader.isExpired();
            boolean _cacheExpired = PrioritizedAdLoader.isLoaderExpired(_initialLoader);
            if (_expired || _cacheExpired) {
                // When both checks fire, the `isExpired` reason is the one used, because it is
                // tested first.
                String _expiredReason = _expired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logInfoAndSave(logTag, logPrefix + _expiredReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + _initialLoader.getSourceId(), logLevel);
                if (_replacementLoader == null) {
                    releaseLoader(_initialLoader);
                    AdLoader _nextLoader = createNextLoader(_initialLoader.hasMoreRetries(), true);
                    // Getting the same expired instance back is treated as no replacement, so the
                    // failure branch runs instead of showing the expired loader again.
                    if (_nextLoader == _initialLoader) {
                        _nextLoader = null;
                    }
                    _replacementLoader = _nextLoader;
                    if (_replacementLoader != null) {
                        AppLog.logInfoAndSave(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _replacementLoader.getSourceId(), logLevel);
                    }
                } else {
                    AppLog.logInfoAndSave(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _replacementLoader.getSourceId(), logLevel);
                }
                if (_replacementLoader != null) {
                    // retry the show with the replacement loader
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The expired loader is unlinked before recursing. The recursive `showAd`
                    // starts over from `pickLoader` and performs its own final reporting, so this
                    // call returns right after.
                    unlinkLoader(_initialLoader, false);
                    appendLoaderLog(_replacementLoader);
                    showAd(activity, containerId);
                } else {
                    AppLog.logInfoAndSave(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logLevel);
                    _initialLoader.markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + _expiredReason);
                    // Failure is reported with code 503 and the same expiry reason recorded on the
                    // loader.
                    dispatchResult(new VersionInfo(503, _expiredReason));
                }
                long _cost = System.currentTimeMillis() - _currentTimeMillis;
                if (_cost > 1715155360006L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _initialLoader.getSourceId());
            // The interval flag is computed once and passed to both the comparison path and the
            // bidding path.
            boolean _withinInterval = AdLoaderCache.hasIntervalConfig(_initialLoader);
            if (!preferBidding) {
                // A negative comparison means the queued replacement is preferred, so it becomes
                // the initial loader for the rest of this path.
                int _comparison = compareLoaders(_initialLoader, _replacementLoader);
                if (_comparison < 0) {
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    releaseLoader(_initialLoader);
                    appendLoaderLog(_replacementLoader);
                    _initialLoader = _replacementLoader;
                }
                _resolvedLoader = findNextLoader(_initialLoader, _withinInterval);
                if (_resolvedLoader != null) {
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    releaseLoader(_initialLoader);
                    appendLoaderLog(_resolvedLoader);
                    // After the switch, an initial loader that never loaded is dropped from this
                    // ad type, and the slot is told to dispatch its result again.
                    if (!_initialLoader.isLoaded()) {
                        removeLoader(adType, _initialLoader);
                        getAdSlot().dispatchAdResult(adType);
                    }
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _resolvedLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + _initialLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdLoaderCache.isWithinInterval(_initialLoader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    isShowing = false;
                    EventReporter4.reportSessionInfo(_initialLoader.getEventId(), 1);
                    if (!_initialLoader.isLoaded()) {
                        removeLoader(adType, _initialLoader);
                        getAdSlot().dispatchAdResult(adType);
                    } else {
                        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        _initialLoader.release();
                    }
                    if (callback != null) {
                        callback.onFailed(new VersionInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long _cost = System.currentTimeMillis() - _currentTimeMillis;
                    if (_cost > 1715155360006L) {
                        System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // Neither a better loader nor an interval block applies, so the initial loader
                    // is shown as it is.
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    _resolvedLoader = _initialLoader;
                }
            } else {
                // `getLoaders` is read as a pair: index 0 is the winning loader and index 1 is a
                // backup that is only passed on to `loadAdWithBackups`.
                AdLoader[] _bidding = getLoaders(_initialLoader, _withinInterval);
                _resolvedLoader = _bidding[0];
                AdLoader _backupBidding = _bidding[1];
                if (_resolvedLoader != null) {
                    // A loaded initial loader has `release()` called on itself before the
                    // chain-level `releaseLoader`.
                    if (_initialLoader.isLoaded()) {
                        _initialLoader.release();
                    }
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    releaseLoader(_initialLoader);
                    appendLoaderLog(_resolvedLoader);
                    if (!_initialLoader.isLoaded()) {
                        removeLoader(adType, _initialLoader);
                        getAdSlot().dispatchAdResult(adType);
                    }
                    // Unlike the comparison path, an interval hit here does not abort the show; it
                    // is only reported, because a winner was found.
                    if (AdLoaderCache.isWithinInterval(_initialLoader)) {
                        EventReporter4.reportSessionInfo(_initialLoader.getEventId(), 1);
                    }
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + _resolvedLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + _initialLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdLoaderCache.isWithinInterval(_initialLoader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    isShowing = false;
                    EventReporter4.reportSessionInfo(_initialLoader.getEventId(), 1);
                    if (!_initialLoader.isLoaded()) {
                        removeLoader(adType, _initialLoader);
                        getAdSlot().dispatchAdResult(adType);
                    } else {
                        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        _initialLoader.release();
                    }
                    if (callback != null) {
                        callback.onFailed(new VersionInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long _cost = System.currentTimeMillis() - _currentTimeMillis;
                    if (_cost > 1715155360006L) {
                        System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    _resolvedLoader = _initialLoader;
                }
                // Backup loading runs only when a strategy exists and the winner is not below its
                // bid limit, the same condition under which a fresh loader is created below.
                if (adStrategy != null && !adStrategy.isBelowBidLimit(null, _resolvedLoader)) {
                    AdLoadHelper.loadAdWithBackups(_resolvedLoader, _initialLoader, _backupBidding);
                }
            }
            // With no strategy, or with a winner below the bid limit, the resolved loader is
            // reported as loaded instead of being shown directly.
            if (adStrategy == null || adStrategy.isBelowBidLimit(null, _resolvedLoader)) {
                reportLoaded(_resolvedLoader);
            } else {
                // Otherwise a new loader is created from the resolved one, using this chain's
                // request, slot, timeout, placement key and callback. It is attached here and then
                // shown.
                AdLoader _newLoader = _resolvedLoader.createLoader(adRequest, getAdSlot(), requestTimeout, placementKey, callback);
                _newLoader.attachTo(this);
                _newLoader.show(activity, containerId);
            }
        } else {
            AppLog.logInfoAndSave(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logLevel);
            isShowing = false;
            int _resultCode;
            String _resultMessage;
            // With no loader at all, the code tells an available slot (509) apart from an
            // unavailable one (500).
            if (getAdSlot().isSlotAvailable(placementKey)) {
                _resultCode = 509;
                _resultMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                _resultCode = 500;
                _resultMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            dispatchResult(new VersionInfo(_resultCode, _resultMessage));
        }
        long _cost = System.currentTimeMillis() - _currentTimeMillis;
        if (_cost > 1715155360006L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void linkLoaders(AdLoader primary, AdLoader fallback) {
        long _currentTimeMillis = System.currentTimeMillis();
        if (fallback != null) {
            // The fallback is released through its own chain, which may be a different chain than
            // this one.
            if (fallback.getChain() != null) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                fallback.getChain().releaseLoader(fallback);
            }
            // Loaded loaders, fallback or primary, stay registered under `adType` and are not
            // removed here.
            if (!fallback.isLoaded()) {
                removeLoader(adType, fallback);
            }
        }
        // An unloaded primary is released and removed, then logged again through
        // `appendLoaderLog`.
        if (!primary.isLoaded()) {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            releaseLoader(primary);
            removeLoader(adType, primary);
            appendLoaderLog(primary);
        }
        long _cost = System.currentTimeMillis() - _currentTimeMillis;
        if (_cost > 1715155360006L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
