package unnamed;

/** Hears an Alipay authorisation / payment: success (with the user's source tag) or failure (with its code). */
public interface AuthCallback {
    void onSuccess();

    void onSuccess(SourceTag sourceTag);

    void onFailure(String message);

    void onFailure(int code, String message);
}
