package unnamed;

/** Hears a video player: start, play, pause, completion, error, and the page closing. */
public interface PlayerListener {

    void onStart();

    void onPlay();

    void onPause();

    void onCompletion();

    void onError(int code, String message);

    void onPageClose();
}
