package unnamed;

import android.app.Activity;
import android.content.Context;

/** The payment module (registered as PayApi): starts a payment of an order and keeps the session token. */
public interface AuthApi extends AppModule {
    void startPay(Activity activity, String token, String orderId, PayCallback2 callback);

    void saveSessionToken(Context context, String token);
}
