/*
 * Turns each placement event of an AdStateListener into a group of empty callbacks, each named
 * after a different network's term for that event, so a subclass overrides whichever name it uses.
 * One event can reach several names: a show reaches seven, a failure four, a close three. A
 * subclass that overrides two names from one group therefore hears that event twice. Callbacks
 * outside these groups, such as onAdCompleted, onError(String) or the CodeNamePair failure
 * overloads, are never called from the overrides here.
 */
package unnamed;

/**
 * Listener of an ad's life (load, show, click, reward, close, failures) with every callback empty:
 * a listener overrides the ones it needs. As the {@link AdStateListener} of an {@link AdRequest} it
 * turns each placement event into the callbacks that stand for it.
 */
public class AdListenerAdapter implements AdStateListener {

    @Override
    public void onPreparing() {
        // Preparing is reported only as a request.
        onAdRequested();
    }

    @Override
    public void onLoaded() {
        onAdLoaded();
    }

    @Override
    public void notifyEvent(String message) {
        // One load failure reaches these four string callbacks in this order, all with the same
        // message.
        onAdFailed(message);
        onAdFail(message);
        onAdError(message);
        onLoadFailed(message);
    }

    @Override
    public void onShown() {
        // Each single show reaches all seven of these callbacks, from onAdShow to onExposed;
        // overriding more than one of them hears the show more than once.
        onAdShow();
        onAdShown();
        onAdShowed();
        onAdExposed();
        onAdDisplayed();
        onAdImpression();
        onExposed();
    }

    @Override
    public void onShowError(CodeNamePair error) {
        // Both show-failure callbacks receive the same error object.
        onAdShowFailed(error);
        onShowFailed(error);
    }

    @Override
    public void onClicked() {
        onAdClicked();
    }

    @Override
    public void onStarted() {
        onAdStart();
    }

    @Override
    public void onClosed() {
        // One close reaches onAdClosed, onAdClose and onAdDismissed in turn.
        onAdClosed();
        onAdClose();
        onAdDismissed();
    }

    @Override
    public void onRewardEarned() {
        // One reward reaches both reward callbacks.
        onAdRewarded();
        onAdReward();
    }

    @Override
    public void onSkipped() {
        // One skip reaches both skip callbacks.
        onAdSkipped();
        onSkippedVideo();
    }

    @Override
    public void onMetaChanged() {
        // A meta change reaches three state callbacks; none of them carries the changed value.
        onAdLoadChanged();
        onAdReadyChanged();
        onVisibilityChanged();
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdExposed() {
    }

    public void onAdCompleted() {
    }

    public void onAdVideoFinished() {
    }

    public void onAdShown() {
    }

    public void onAdRewarded() {
    }

    public void onAdSkipped() {
    }

    public void onAdDisplayed() {
    }

    public void onAdDismissed() {
    }

    public void onAdStart() {
    }

    public void onAdPaused() {
    }

    public void onAdImpression() {
    }

    public void onAdResumed() {
    }

    public void onAdReward() {
    }

    public void onAdReady() {
    }

    public void onAdExpired() {
    }

    public void onStimulateSuccess() {
    }

    public void onAdShowed() {
    }

    public void onRewardFinish() {
    }

    public void onVideoFinish() {
    }

    public void onSkippedVideo() {
    }

    public void onAdShow() {
    }

    public void onAdLoadChanged() {
    }

    public void onLoadSuccess() {
    }

    public void onVisibilityChanged() {
    }

    public void onAdReadyChanged() {
    }

    public void onAdClose() {
    }

    public void onRequestFailed() {
    }

    public void onAdFilled() {
    }

    public void onAdDestroyed() {
    }

    public void onAdRequested() {
    }

    public void onExposed() {
    }

    public void onHidden() {
    }

    public void onAdFailed(String message) {
    }

    public void onAdFailed(CodeNamePair error) {
    }

    public void onError(String message) {
    }

    public void onAdError(CodeNamePair error) {
    }

    public void onAdError(String message) {
    }

    public void onAdShowFailed(CodeNamePair error) {
    }

    public void onError(CodeNamePair error) {
    }

    public void onAdRequest(CodeNamePair adSource) {
    }

    public void onLoadFailed(String message) {
    }

    public void onAdFail(String message) {
    }

    public void onShowFailed(CodeNamePair error) {
    }

    public void onAdClicked(String positionId) {
    }
}
