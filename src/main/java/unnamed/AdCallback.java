/*
 * Callback contract reporting an ad request's success result, error message, or cancellation.
 */
package unnamed;

/**
 * 广告回调
 */
public interface AdCallback {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onSuccess(AdResult result);

    void onError(String error);

    void onCancel();
}
