package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Hears the outcome of a position-config request: the config (onSuccess, handed on to handleConfig
 * and onConfigLoaded) or an error code and message (onError, handed on to onLoadFailed and onFailed).
 * Also the steps of a bidding task that waits for it.
 */
public interface AdConfig3 {

    default void onSuccess(PositionConfigBean config) {
        handleConfig(config);
    }

    default void handleConfig(PositionConfigBean config) {
        onConfigLoaded(config);
    }

    default void onConfigLoaded(PositionConfigBean config) {
    }

    default void onError(int code, String message) {
        onLoadFailed(code, message);
    }

    default void onLoadFailed(int code, String message) {
        onFailed(code, message);
    }

    default void onFailed(int code, String message) {
    }

    default void startLoading() {
    }

    default boolean checkAvailable() {
        return false;
    }

    default void markDone() {
    }

    default Runnable getTimeoutTask() {
        return null;
    }

    default void updateLoaderState() {
    }

    default void showOrRetry() {
    }
}
