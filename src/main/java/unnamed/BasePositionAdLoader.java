/*
 * Loads ads for one configured position and can hold back loading until the ad strategy catalog is
 * ready. The constructor derives the tag and position id, registers the position with
 * adCacheManager and creates an EcpmBidStrategy as the requester. shouldSkipLoad calls
 * checkAndLoadRemote, which either finishes at once or registers a delayed callback with
 * AdStrategyManager2. While that callback is pending it stores a zero-priced placeholder in
 * pendingResult, which onPrepare later hands to the listener. When the wait ends, onLoadFinished
 * reports the group state, applies zero prices per platform and sets loadedFromCache, so later
 * checks no longer wait.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BasePositionAdLoader extends AbstractAdController {
    /**
     * Built from a fixed prefix plus keySuffix and returned by getTag.
     */
    public final String cacheKey;
    /**
     * Stays null until shouldSkipLoad decides to wait; onPrepare passes it on as it stands.
     */
    public SlotResolver.Placement pendingResult;
    public final PositionConfigBean positionConfig;

    public BasePositionAdLoader(SessionState sessionState, PositionConfigBean positionConfigBean) {
        super(sessionState, positionConfigBean);
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.keySuffix;
        this.positionId = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.positionConfig = positionConfigBean;
        this.adCacheManager.registerPosition(this.positionId);
        // shouldLoadAd() is read once here, so the strategy keeps the value it had at construction
        // time.
        this.adRequester = new EcpmBidStrategy(this, positionConfigBean, sessionState, shouldLoadAd());
    }

    /**
     * End of the waiting path: passes the result to the wrapped callback, which runs
     * onLoadFinished, and then closes this loader.
     */
    private void notifyResult(ResultCallback5 resultCallback5, Boolean bool) {
        long vmStart = System.currentTimeMillis();
        resultCallback5.onResult(bool);
        onClose();
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Does nothing when no listener is set.
     */
    private void dispatchLoadState(boolean state) {
        long vmStart = System.currentTimeMillis();
        if (getListener() != null) {
            getListener().dispatchState(placementKey, state);
        }
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * The state it dispatches is recomputed from SlotResolver.hasGroup for rank, subKey and
     * priority, not taken from bool. Setting loadedFromCache makes checkAndLoadRemote return false
     * on later calls.
     */
    private void onLoadFinished(Boolean bool) {
        long vmStart = System.currentTimeMillis();
        dispatchLoadState(SlotResolver.hasGroup(this.rank, this.subKey, getPriority()));
        applyPrices(buildPlatformWeights(), this);
        this.loadedFromCache = true;
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Maps each configured platform to 0.0. Repeated platforms collapse into one key, and a null
     * config or ad list gives an empty map.
     */
    private Map<String, Double> buildPlatformWeights() {
        long vmStart = System.currentTimeMillis();
        Map<String, Double> weights = new HashMap<>();
        PositionConfigBean config = this.positionConfig;
        if (config != null && config.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : this.positionConfig.getAdConfig()) {
                weights.put(item.getAdPlatform(), Double.valueOf(0.0d));
            }
        }
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return weights;
    }

    @Override
    public void onPrepare() {
        long vmStart = System.currentTimeMillis();
        if (getListener() != null) {
            getListener().notifyPrepared(this.placementKey, this.pendingResult);
        }
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * While strategies are still loading, this stores a placement with both prices at 0.0 and
     * reports a skip; otherwise the base class decides.
     */
    @Override
    public boolean shouldSkipLoad() {
        long vmStart = System.currentTimeMillis();
        if (checkAndLoadRemote()) {
            this.pendingResult = SlotResolver.Placement.create(this.subKey, 0.0d, 0.0d, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        boolean shouldSkipLoad = super.shouldSkipLoad();
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return shouldSkipLoad;
    }

    @Override
    public void onClose() {
        long vmStart = System.currentTimeMillis();
        super.onClose();
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public String getTag() {
        long vmStart = System.currentTimeMillis();
        String vmR = this.cacheKey;
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return vmR;
    }

    /**
     * Returns true only when it has registered a callback to wait for strategies. It returns false
     * when the loader is destroyed, loadMode is not 1, or loading has already finished.
     */
    public boolean checkAndLoadRemote() {
        long vmStart = System.currentTimeMillis();
        if (isDestroyed() || this.loadMode != 1 || this.loadedFromCache) {
            long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }
        AppLog.logDebug(this.logTag, this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If a catalog is already cached or the manager has finished loading, completion runs
        // synchronously with true only when a catalog exists; returning false lets the load go
        // ahead.
        ResultCallback5<Boolean> resultCallback5 = b -> onLoadFinished(b);        Catalog loadedStrategies = AdCacheManager.loadSdkConfig();
        if (loadedStrategies != null || AdStrategyManager2.getInstance().isLoaded()) {
            resultCallback5.onResult(Boolean.valueOf(loadedStrategies != null));
            long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }
        // Wait up to 60 for the strategies to load, then unregister the callback
        ResultCallback5<Boolean> resultCallback52 = b -> notifyResult(resultCallback5, b);        OnceResultCallback onceResultCallback = new OnceResultCallback(resultCallback52);
        DelayedResultCallback delayedResultCallback = new DelayedResultCallback(onceResultCallback, 60, false);
        // Removes the callback from the manager when it completes, so the manager does not keep
        // it.
        delayedResultCallback.setCompletion(() -> {
            long vmStart2 = System.currentTimeMillis();
            AdStrategyManager2.getInstance().removeCallback(delayedResultCallback);
            long vmDur2 = System.currentTimeMillis() - vmStart2; if (vmDur2 > 1715155359993L) { System.out.println(vmDur2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        });
        // Registration comes last, so the completion hook is already set before the manager can
        // call the callback.
        AdStrategyManager2.getInstance().addCallback(delayedResultCallback);
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    @Override
    public boolean hasCachedAd() {
        long vmStart = System.currentTimeMillis();
        if (this.placements == null || this.placements.size() == 0) {
            long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        boolean z = false;
        Iterator<SlotResolver.Placement> it = this.placements.values().iterator();
        while (true) {
            if (it.hasNext()) {
                if (it.next() != null) {
                    z = true;
                    break;
                }
            } else {
                break;
            }
        }
        boolean z2 = !z;
        if (z2) {
            AppLog.logWarn(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return z2;
    }

    @Override
    public void destroy() {
        long vmStart = System.currentTimeMillis();
        super.destroy();
        long vmDur = System.currentTimeMillis() - vmStart; if (vmDur > 1715155359993L) { System.out.println(vmDur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
