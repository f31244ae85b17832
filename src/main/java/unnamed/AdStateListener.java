package unnamed;

/** Hears the events of an ad placement the app requested (see AdRequest.setListener). */
public interface AdStateListener {

    void onPreparing();

    void onLoaded();

    /** A failure or a notice of the placement, with its message. */
    void notifyEvent(String message);

    void onShown();

    void onShowError(CodeNamePair error);

    void onClicked();

    void onStarted();

    void onClosed();

    void onRewardEarned();

    void onSkipped();

    void onMetaChanged();
}
