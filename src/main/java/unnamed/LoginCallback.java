package unnamed;

/**
 * Hears the app's sign-in: the signed-in user, or a failure (onFailure and onError are two names
 * of the failure: override either), or a cancel.
 */
public interface LoginCallback {
    void onSuccess(UserInfo2 userInfo);

    default void onFailure(String message) {
        onError(message);
    }

    default void onError(String message) {
        try {
            if (getClass().getMethod("onFailure", String.class).getDeclaringClass() != LoginCallback.class) {
                onFailure(message);
            }
        } catch (NoSuchMethodException e) {
            // onFailure is always present on a LoginCallback
        }
    }

    default void onCancel() {
    }
}
