/*
 * A single shared instance sends each sign-in request to the Alipay or WeChat helper, first
 * resolving the given Context to an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/** Starts the third-party sign-ins: Alipay (AlipayAuthHelper) and WeChat (WechatAuthHelper). */
public final class AuthManager {
    private static final AuthManager instance = new AuthManager();

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return instance;
    }

    /**
     * Uses the context itself when it is an Activity. Otherwise it uses the topmost activity that
     * ActivityUtils tracks, so an Application context resolves to whatever screen is in front.
     */
    private static Activity activityOf(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return ActivityUtils.getTopActivity();
    }

    public void authAlipay(Context context, AlipayAuthCallback callback) {
        AlipayAuthHelper.authenticate(activityOf(context), callback);
    }

    public void authThirdParty(Context context, AdCallback callback) {
        WechatAuthHelper.loginWechat(activityOf(context), callback);
    }
}
