package unnamed;

/** Hears the answer of a user-info request: the user on success, a message on failure. */
public interface UserInfoCallback {

    void onSuccess(UserInfo4 userInfo);

    void onError(String message);

    /** The request failed: same as {@link #onError}. */
    default void onFailure(String message) {
        onError(message);
    }

    /** A result of any kind: a user is handed on to {@link #onSuccess}. */
    default void onResult(Object result) {
        if (result instanceof UserInfo4) {
            onSuccess((UserInfo4) result);
        }
    }

    /** The request was cancelled: no user. */
    default void onCancel() {
        onError(null);
    }
}
