package unnamed;

/** Callbacks of the account service. */
public final class AccountCallbacks {
    private AccountCallbacks() {
    }

    /** Hands back a flag; onResult and onValue are two names of the one callback, override either. */
    public interface ValueCallback2 {
        default void onResult(boolean result) {
            onValue(result);
        }

        default void onValue(boolean value) {
            onResult(value);
        }
    }
}
