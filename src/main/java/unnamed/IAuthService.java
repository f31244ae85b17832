/*
 * Only declares the calls: sign-in and payment results come back through AuthCallback and
 * PayCallback2 rather than return values, and setApplication gives the module its Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The Alipay module: sign-in, payment and opening Alipay links. */
public interface IAuthService extends AppModule {
    void login(Activity activity, boolean useWeb, AuthCallback callback);

    void openUrl(Context context, String url);

    void setApplication(Application application);

    void pay(Activity activity, String authInfo, String orderNoForPatch, PayCallback2 callback);
}
