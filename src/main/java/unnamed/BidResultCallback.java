package unnamed;

/** Hears a server-bidding request: the network's response (onSuccess) or the failure message (onFailure). */
@SuppressWarnings("rawtypes")
public interface BidResultCallback extends ResultCallback6 {

    @Override
    void onSuccess(Object result);

    @Override
    void onFailure(String message);

    @Override
    default void onError(String message) {
        onFailure(message);
    }
}
