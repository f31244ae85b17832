package unnamed;

/** Hears the result of loading the device's user id: whether it succeeded and the id. */
public interface AdListener5 {
    void onLoadResult(boolean success, String userId);
}
