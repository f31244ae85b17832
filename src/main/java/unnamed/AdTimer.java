package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * The fetch strategy of an ad chain (stg, bidding or waterfall): the steps of loading its loaders.
 * Each strategy fills in the steps it has.
 */
public interface AdTimer {

    default void startLoading() {
    }

    default void loadAds() {
    }

    default void dispatchLoad() {
    }

    default void reloadAd() {
    }

    default void retry() {
    }

    default boolean continueLoading() {
        return shouldContinue();
    }

    default boolean shouldContinue() {
        return false;
    }

    default boolean checkAvailable() {
        return false;
    }

    default void markDone() {
        markFinished();
    }

    default void markFinished() {
    }

    default Runnable createLoadTask() {
        return getLoadTask();
    }

    default Runnable getLoadTask() {
        return null;
    }

    default Runnable getTimeoutTask() {
        return null;
    }

    default void updateLoaderState() {
        refreshState();
    }

    default void refreshState() {
    }

    default void reportTiming() {
    }

    default void showOrRetry() {
    }

    default void onConfigLoaded(PositionConfigBean config) {
    }

    default void onFailed(int code, String message) {
    }
}
