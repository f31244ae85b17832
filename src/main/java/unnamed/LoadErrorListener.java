package unnamed;

/** Hears that a content list failed to load. */
public interface LoadErrorListener {
    void onLoadedError(String errorMessage);
}
