package unnamed;

/**
 * The full set of callbacks of an ad placement: the loader callbacks of AdListener2 plus the
 * placement's own events (preparing, cached, impression, info ready, expiry, errors with detail).
 * Every callback has an empty default, so a listener overrides only what it needs.
 */
public interface AdListener extends AdListener2 {

    default void onAdPreparing() {
    }

    default void onAdCached() {
    }

    default void onAdImpression() {
    }

    default void onAdExpired() {
    }

    default void onAdDismissedSafe() {
    }

    default void onFailure() {
        onAdFailed("");
    }

    default void onAdLoaded(VersionInfo source) {
        onAdLoaded();
    }

    default void onAdInfoReady(VersionInfo info) {
    }

    default void onAdSourceReady(VersionInfo source) {
    }

    default void onAdDetail(VersionInfo info) {
    }

    default void onAdFinished(VersionInfo info) {
    }

    default void onAdReward(VersionInfo reward) {
        onRewardEarned();
    }

    default void onBeforeLoad(VersionInfo version) {
    }

    default void loadAd(VersionInfo version) {
    }

    default void onError(VersionInfo error) {
        onAdFailed(error == null ? "" : error.getSource());
    }

    default void onAdError(VersionInfo error) {
        onError(error);
    }

    default void onAdError(AdError2 error) {
    }

    default void onAdErrorDetail(AdError2 error) {
    }

    default void onAdMetaChanged(AdError2 error) {
    }

    default void onEvent(AdError2 event) {
    }

    default void onEvent(VersionInfo event) {
    }

    default void onRewardError(AdError2 error) {
    }

    default void onRewardError(VersionInfo error) {
    }

    /** The chain's load error (the name the chains call it under). */
    default void onChainLoadError(VersionInfo error) {
        onError(error);
    }
}
