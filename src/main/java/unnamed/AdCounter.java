package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A statistic the ad core keeps and reports (revenue, ecpm, counts, bid price...). Each kind fills in
 * the refresh step (refresh / prepare / query / prepareReward) and the per-ad step (recordLoadedAd /
 * fetchPrice / recordAdRevenue / increment / loadRewardPrice) it has; the manager drives them through
 * setClickLimitCallback, whose callback receives the value to report.
 */
public interface AdCounter {

    /** Receives the value a counter reports. */
    interface ClickLimitCallback {
        void onResult(String result);

        default void onArpuChanged(String arpu) {
            onResult(arpu);
        }

        default void onPrice(String price) {
            onResult(price);
        }

        default void decode(String value) {
            onResult(value);
        }

        default void onCountChanged(String count) {
            onResult(count);
        }
    }

    /** The report type of this counter. */
    default int getPriority() {
        return getLimit();
    }

    default int getLimit() {
        return getRequestType();
    }

    default int getRequestType() {
        return 0;
    }

    default void refresh(ClickLimitCallback callback) {
    }

    default void prepare(ClickLimitCallback callback) {
    }

    default void query(ClickLimitCallback callback) {
    }

    default void prepareReward(ClickLimitCallback callback) {
    }

    default void recordLoadedAd(AdLoader loader, ClickLimitCallback callback) {
    }

    default void fetchPrice(AdLoader loader, ClickLimitCallback callback) {
    }

    default void recordAdRevenue(AdLoader loader, ClickLimitCallback callback) {
    }

    default void increment(AdLoader loader, ClickLimitCallback callback) {
    }

    default void loadRewardPrice(AdLoader loader, ClickLimitCallback callback) {
    }

    /** Reads the counter's current value and hands it to the callback. */
    default void setClickLimitCallback(ClickLimitCallback callback) {
        refresh(callback);
        prepare(callback);
        query(callback);
        prepareReward(callback);
    }

    /** Updates the counter with an ad that was loaded / shown, and hands the new value to the callback. */
    default void setClickLimitCallback(AdLoader loader, ClickLimitCallback callback) {
        recordLoadedAd(loader, callback);
        fetchPrice(loader, callback);
        recordAdRevenue(loader, callback);
        increment(loader, callback);
        loadRewardPrice(loader, callback);
    }
}
