package unnamed;

/** Hears an error as a code / message pair. */
public interface BaseCallback {
    void onError(VersionInfo error);
}
