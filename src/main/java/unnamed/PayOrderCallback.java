/*
 * Handles the server's order response for iiIIiI1iii. It reads a pay id, an encrypted token and a
 * purchase id, saves the purchase id on the service, decrypts the token, and starts the payment
 * with WxAuthService for pay type 1 or AuthApi for pay type 2.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

public class PayOrderCallback implements Callbacks.ResponseListener<JSONObject> {
    public final InnerBuyService service;
    public final ErrorCallback errorCallback;
    public final int payType;
    public final SuccessCallback successCallback;
    public final Activity activity;

    public PayOrderCallback(InnerBuyService service, ErrorCallback errorCallback, int payType, SuccessCallback successCallback, Activity activity) {
        this.service = service;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null response fails with -1 before any state changes.
        if (response == null) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        String payId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String encryptedToken = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long purchaseId = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Saved before decryption, so the purchase id is kept even when the token cannot be
        // decrypted.
        InnerBuyService.savePurchaseIdFor(service, purchaseId);

        try {
            String token = StringCipher.decrypt(encryptedToken);
            // Only types 1 and 2 arrive here, because iiIIiI1iii maps 0 to 1 and rejects the rest.
            // Each adapter gets this callback so it can reach the service and the caller's
            // callbacks.
            if (payType == 1) {
                WxAuthService authService = ModuleRegistry.get(WxAuthService.class);
                authService.pay(InnerBuyService.getApplication(service), token, new PayResultAdapter(this, payId));
            } else if (payType == 2) {
                AuthApi authApi = ModuleRegistry.get(AuthApi.class);
                authApi.startPay(activity, token, payId, new PayCallbackAdapter(this, payId));
            }
        } catch (Exception e) {
            // Decryption or payment-start failures are logged and reported as -1; no
            // reportEventFor event is sent for them.
            AdStatLogger.reportErrorCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
