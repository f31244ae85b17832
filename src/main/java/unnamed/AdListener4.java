package unnamed;

/** Hears a content ad: loaded, data received, ready, presented, started, paused / resumed, clicked, closed, failed. */
public interface AdListener4 {

    void onAdLoaded();

    void onAdDataReceived(Object data);

    void onAdReady();

    void onAdPresented();

    void onAdStarted();

    void onAdPaused();

    void onAdResumed();

    void onAdClicked();

    void onAdClosed();

    void onSkippedVideo();

    void onAdFailed(String message);
}
