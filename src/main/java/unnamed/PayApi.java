package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The payment module registered for {@link AuthApi}: pays an order through Alipay as
 * {@link AuthService} does, and keeps the session token of the last order in the user's store.
 */
public class PayApi extends AuthService implements AuthApi {

    static final String KEY_SESSION_TOKEN = "pay_session_token";

    @Override
    public void startPay(Activity activity, String token, String orderId, PayCallback2 callback) {
        pay(activity, token, orderId, callback);
    }

    @Override
    public void saveSessionToken(Context context, String token) {
        if (context == null) {
            return;
        }
        PreferenceStore store = PreferenceStore.getUserStore(context);
        store.putString(KEY_SESSION_TOKEN, token);
        store.commit2();
    }
}
