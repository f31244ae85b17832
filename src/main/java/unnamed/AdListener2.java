package unnamed;

/**
 * The callbacks an ad loader sends while it loads and shows one ad. The ad networks' adapters call
 * them under each network's own names; those variants hand on to the main callbacks (loaded, failed,
 * shown, exposed, clicked, closed, skipped, reward earned, video finished), which listeners override.
 */
public interface AdListener2 {

    // ---- main callbacks ----
    default void onAdLoaded() {
    }

    default void onAdFailed(String message) {
    }

    default void onAdFailed() {
        onAdFailed(null);
    }

    default void onAdShown() {
    }

    default void onAdExposed() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onSkippedVideo() {
    }

    default void onRewardEarned() {
    }

    default void onVideoFinish() {
    }

    default void onAdStarted() {
    }

    default void onAdShowError(VersionInfo error) {
    }

    // ---- lifecycle of the host ----
    default void pause() {
    }

    default void resume() {
    }

    default void prepare() {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    // ---- the networks' names for the same events ----
    default void onLoadedError(String message) {
        onAdFailed(message);
    }

    default void onAdShowFailed() {
        onAdShowError(new VersionInfo(-1, ""));
    }

    default void onAdShowed() {
        onAdShown();
    }

    default void onAdShow() {
        onAdShown();
    }

    default void onShow() {
        onAdShown();
    }

    default void onExposure() {
        onAdExposed();
    }

    default void onAdExposure() {
        onAdExposed();
    }

    default void onAdDismissed() {
        onAdClosed();
    }

    default void onDismissed() {
        onAdClosed();
    }

    default void onPageDismiss() {
        onAdClosed();
    }

    default void markClosed() {
        onAdClosed();
    }

    default void onAdClose() {
        onAdClosed();
    }

    default void onVideoCompleted() {
        onVideoFinish();
    }

    default void notifyClosed() {
        onAdClosed();
    }

    default void onClickEyeClosed() {
        onAdClosed();
    }

    /** Just before the ad closes (the close itself follows with onAdClosed). */
    default void onBeforeAdClosed() {
    }

    default void beforeAdClosed() {
        onBeforeAdClosed();
    }

    default void onAdClosing() {
        onBeforeAdClosed();
    }

    default void onAdSkipped() {
        onSkippedVideo();
    }

    default void onReward() {
        onRewardEarned();
    }

    default void onRewardVerified() {
        onRewardEarned();
    }

    default void onRewardFinish() {
        onVideoFinish();
    }

    default void onVideoComplete() {
        onVideoFinish();
    }

    default void onVideoCompletion() {
        onVideoFinish();
    }

    default void onComplete() {
        onVideoFinish();
    }

    default void onPlayEnd() {
        onVideoFinish();
    }

    default void onVideoPlayEnd() {
        onVideoFinish();
    }

    default void onVideoStart() {
        onAdStarted();
    }

    default void onPlayStart() {
        onAdStarted();
    }

    default void onVideoPlayStart() {
        onAdStarted();
    }

    /** The ad was refreshed (e.g. a banner's next creative). */
    default void onAdRefresh() {
    }

    /** A splash countdown tick. */
    default void onTick() {
    }
}
