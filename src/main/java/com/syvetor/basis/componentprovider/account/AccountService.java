/*
 * Reads the signed-in user from AccountManager's stored login info. The user id serves as the
 * login flag and as the query parameter, and the sign key serves as the token. Login listeners are
 * kept in a locked list, which notifyLogin copies before calling each one on the main thread.
 */
package com.syvetor.basis.componentprovider.account;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AdCallback;
import unnamed.AdResult;
import unnamed.ApiClient2;
import unnamed.BoolCallback;
import unnamed.Callbacks;
import unnamed.LoginCallback;
import unnamed.MainThreadHelper;
import unnamed.TextValue;
import unnamed.UserInfo2;
import unnamed.UserInfo4;
import unnamed.UserInfoCallback;

/**
 * The app's account service, over {@link AccountManager} (login info, user info, third-party sign-in).
 */
public class AccountService implements IAccountService {

    /**
     * Guarded by its own lock; each callback is held at most once.
     */
    private final List<BoolCallback<Boolean>> loginCallbacks = new ArrayList<>();

    private static AccountManager accounts() {
        return AccountManager.getInstance();
    }

    @Override
    public String getUserId() {
        UserInfo2 info = getUserInfo();
        return info == null ? null : info.userId;
    }

    @Override
    public String getToken() {
        UserInfo2 info = getUserInfo();
        return info == null ? null : info.signKey;
    }

    @Override
    public String getAgentCode() {
        // no agent code is stored for this app: callers fall back to the channel
        return "";
    }

    @Override
    public UserInfo2 getUserInfo() {
        return accounts().getLoginInfo();
    }

    @Override
    public TextValue getCountInfo() {
        return new TextValue("");
    }

    @Override
    public void getUserInfo(UserInfoCallback callback, boolean callbackIfCache) {
        UserInfo4 cached = accounts().getUserInfo();
        // With callbackIfCache, the cached info is delivered first, and the same callback is still
        // passed to a fresh fetch.
        if (callbackIfCache && cached != null && callback != null) {
            callback.onSuccess(cached);
        }
        accounts().fetchUserInfo(callback);
    }

    @Override
    public void loadUserInfo() {
        accounts().fetchUserInfo(null);
    }

    @Override
    public void requestUserInfo(UserInfoCallback callback, boolean pull) {
        UserInfo4 cached = accounts().getUserInfo();
        // Here pull means use the cache: a cached value ends the call without a fetch. With no
        // cache, or with pull false, it fetches.
        if (pull && cached != null) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        accounts().fetchUserInfo(callback);
    }

    @Override
    public void showAd(Context context, AdCallback callback) {
        accounts().authThirdParty(context, callback);
    }

    @Override
    public void submitAdResult(AdResult result, Callbacks.ResponseListener<JSONObject> ok, Callbacks.ErrorListener error) {
        // Any exception thrown while sending is reported to the error listener as a VolleyError,
        // so the caller hears back on one path.
        try {
            ApiClient2.getInstance().postUserInfo(result, ok, error);
        } catch (Exception e) {
            if (error != null) {
                error.onErrorResponse(new VolleyError(e));
            }
        }
    }

    @Override
    public boolean isLogin() {
        // Logged in means a non-empty user id; null and "" both count as logged out.
        return !TextUtils.isEmpty(getUserId());
    }

    @Override
    public void addLoginCallback(BoolCallback<Boolean> callback) {
        synchronized (loginCallbacks) {
            if (callback != null && !loginCallbacks.contains(callback)) {
                loginCallbacks.add(callback);
            }
        }
        // Every add asks for the login info again, and the answer goes to all registered
        // callbacks, not just the new one.
        accounts().requestLoginInfo(new LoginCallback() {
            @Override
            public void onSuccess(UserInfo2 info) {
                notifyLogin(info != null);
            }

            @Override
            public void onFailure(String message) {
                notifyLogin(false);
            }
        });
    }

    @Override
    public void removeLoginCallback(BoolCallback<Boolean> callback) {
        synchronized (loginCallbacks) {
            loginCallbacks.remove(callback);
        }
    }

    @Override
    public void onLogout() {
        notifyLogin(false);
    }

    private void notifyLogin(boolean success) {
        List<BoolCallback<Boolean>> copy;
        synchronized (loginCallbacks) {
            // The list is copied under the lock so callbacks can add or remove themselves during
            // the loop without changing it.
            copy = new ArrayList<>(loginCallbacks);
        }
        // The posted loop runs later on the main thread with the copy taken now; callbacks added
        // after this point are not called.
        MainThreadHelper.post(() -> {
            for (BoolCallback<Boolean> cb : copy) {
                cb.onResult(success);
            }
        });
    }

    @Override
    public String getQueryParam() {
        String userId = getUserId();
        return userId == null ? "" : userId;
    }
}
