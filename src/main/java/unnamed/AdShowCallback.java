package unnamed;

/** Hears how showing an ad went: status codes on the way, then done. */
public interface AdShowCallback {
    void onStatus(int status);

    void onDone();
}
