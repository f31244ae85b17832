/*
 * Drives ad loading on a shared AbstractAdChain controller by reading and setting its flags.
 * createLoadTask wraps loadAd in a Runnable, and both loadAd and dispatchLoad send work to
 * runAsync when useCustomSort is set, or to scheduleLoad otherwise. continueLoading closes the
 * fallback chain or marks the controller exhausted, then dispatches a fresh load if a result
 * exists. The class keeps no state of its own beyond the controller reference.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadTask implements AdTimer {
    /**
     * Every method changes public fields on this controller, so its flags are the only state these
     * methods share.
     */
    private final AbstractAdChain controller;

    public AdLoadTask(AbstractAdChain controller) {
        this.controller = controller;
    }

    /**
     * Runs only through the Runnable returned by createLoadTask.
     */
    private void loadAd() {
        long _startTime = System.currentTimeMillis();

        controller.bidding2 = true;
        AppLog.logInfoAndSave(controller.logTag, controller.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + controller.expireTime, controller.cacheEnabled);
        if (controller.useCustomSort) {
            AdLoader _bestLoader = controller.findBestLoader();
            // The loader is used only for this null check, so loadedFromCache is true when
            // findBestLoader returns one.
            controller.loadedFromCache = _bestLoader != null;

            controller.runAsync();
        } else {
            controller.loadedFromCache = controller.hasAvailableAd();
            controller.scheduleLoad();
        }

        long _useTime = System.currentTimeMillis() - _startTime;
        if (_useTime > 1715155360017L) System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false after dispatching a load when a result exists, and true when there is none
     * yet.
     */
    @Override
    public boolean continueLoading() {
        long _startTime = System.currentTimeMillis();

        // With a fallback chain present, exhausted and enabled are left as they are; without one,
        // both become true.
        if (controller.fallbackChain != null) {
            controller.fallbackChain.onClose();
        } else {
            controller.exhausted = true;
            controller.enabled = true;
        }

        if (controller.hasLoadResult()) {
            dispatchLoad();

            long _useTime = System.currentTimeMillis() - _startTime;
            if (_useTime > 1715155360017L) System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return false;
        } else {
            long _useTime = System.currentTimeMillis() - _startTime;
            if (_useTime > 1715155360017L) System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return true;
        }
    }

    @Override
    public void startLoading() {
        long _startTime = System.currentTimeMillis();

        // isExpired works as a one-shot guard: the first call on an unready chain sets it and
        // starts runAsync, and later calls do nothing until it is cleared elsewhere.
        if (!controller.isExpired && !controller.isChainReady()) {
            controller.isExpired = true;
            AppLog.logDebug(controller.logTag, controller.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            controller.runAsync();
        }

        long _useTime = System.currentTimeMillis() - _startTime;
        if (_useTime > 1715155360017L) System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Runnable createLoadTask() {
        long _startTime = System.currentTimeMillis();

        // Nothing loads until the caller runs this Runnable.
        Runnable runnable = () -> loadAd();

        long _useTime = System.currentTimeMillis() - _startTime;
        if (_useTime > 1715155360017L) System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return runnable;
    }

    @Override
    public void reloadAd() {
        long _startTime = System.currentTimeMillis();

        // Set before dispatching, so the load that follows sees the forced-reload flag.
        controller.setForceReload(true);
        dispatchLoad();

        long _useTime = System.currentTimeMillis() - _startTime;
        if (_useTime > 1715155360017L) System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void dispatchLoad() {
        long _startTime = System.currentTimeMillis();

        // Cleared unconditionally, whereas loadAd computes it from what is already available.
        controller.loadedFromCache = false;
        if (controller.useCustomSort) {
            controller.runAsync();
        } else {
            controller.scheduleLoad();
        }

        long _useTime = System.currentTimeMillis() - _startTime;
        if (_useTime > 1715155360017L) System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Times only its own empty body.
     */
    @Override
    public void reportTiming() {
        long _startTime = System.currentTimeMillis();

        long _useTime = System.currentTimeMillis() - _startTime;
        if (_useTime > 1715155360017L) System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
