package unnamed;

/** Hears the failure of an inner-buy (membership purchase) call. */
public interface ErrorCallback {
    void onError(ErrorInfo error);
}
