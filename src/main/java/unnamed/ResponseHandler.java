/*
 * Handles a JSON response by parsing it into AdEventInfo, setting status 200, logging the login
 * state, then asking AdLoader5 for a value and continuing in handleResult. From there the info
 * reaches applyUserInfoSilently either through the account service and ResponseCallback or
 * directly.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseHandler implements Callbacks.ResponseListener {
    public final UserSessionManager2 sessionManager;
    public ResponseHandler(UserSessionManager2 manager) {
        this.sessionManager = manager;
    }

    private void handleResult(AdEventInfo info, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            // A non-empty loaded value only sets active; an empty one leaves the parsed flag
            // unchanged.
            info.active = true;
        }
        if (AppBootstrap3.getAppConfig(). getAccountService() != null) {
            AppBootstrap3.getAppConfig(). getAccountService().requestUserInfo(info, new ResponseCallback(this, info));
        } else {
            // Without an account service the info is applied at once, with null in place of the
            // service's boolean result.
            UserSessionManager2.applyUserInfoSilently(this.sessionManager, info, null);
        }

    }

    public void handleResponse(JSONObject jsondata) {

        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsondata);
        AdEventInfo info = ConfigParser.parseDetailInfo(jsondata);
        info.statusCode = 200;
        String userId = info.userToken;
        boolean fromCache = info.active;
        UserSessionManager2.logLoginStateOf(this.sessionManager, StringDecoder.decode(new byte[]{}, new byte[]{}), userId, fromCache, info.accountType, info.sessionActive);
        // The lambda captures info, so handleResult finishes the same object once load reports its
        // value.
        AdLoader5.getInstance().load(AppBootstrap3.getAppContext().getApplicationContext(), (value) -> {
            this.handleResult(info, value);
        });

    }

    @Override
    public void onResponse(Object jsondata) {

        this.handleResponse((JSONObject)jsondata);

    }
}
