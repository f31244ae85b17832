package unnamed;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * The ad core's user service (implemented by {@link AdManagerProxy} over {@link UserSessionManager}):
 * the signed-in user, its bindings, and the user's authenticated requests.
 */
public interface UserService extends AppModule {

    /** Hands the request its user once signed in. */
    void preloadAd(AdRequest2 adRequest2);

    /** Authenticated POST of the given properties. */
    void requestConfig(String properties, Callbacks.ResponseListener<JSONObject> responseListener,
                       Callbacks.ErrorListener errorListener);

    /** Sign-in with credentials: body, path, referer, charset. */
    void reportEvent(String body, String path, String referer, String charset);

    /** The user, from cache or the server. */
    void requestUserInfo(Callbacks.ResponseListener<UserInfo> ok, Callbacks.ErrorListener error);

    /** Sign-in through a third party (WeChat / Alipay) with the given request. */
    void updateUserInfo(RequestConfig code, Callbacks.ResponseListener<UserInfo> ok, Callbacks.ErrorListener error);

    void setApplication(Application application);

    /** Whether an Alipay account is bound. */
    boolean isEnabled();

    /** Whether a WeChat account is bound. */
    boolean isReady();

    UserInfo getUserInfo();

    /** Authenticated request carrying the given properties. */
    void postRequest(String properties, Callbacks.ResponseListener<JSONObject> responseListener,
                     Callbacks.ErrorListener errorListener);

    /** Binds the Alipay user id. */
    void setAppId(String aliUserId);

    /** Server time. */
    long getDelay();

    void setDelay(long serverTime);

    /** The user's creation (first active) time. */
    long getCacheSize();

    /** Syncs the user with the server. */
    void release();
}
