package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import unnamed.AdCallback;
import unnamed.AdResult;
import unnamed.BoolCallback;
import unnamed.Callbacks;
import unnamed.TextValue;
import unnamed.UserInfo2;
import unnamed.UserInfoCallback;

/**
 * The signed-in user: ids, token, user info and the login state.
 */
public interface IAccountService {

    String getUserId();

    String getToken();

    String getAgentCode();

    /** The stored login info, null before the first login. */
    UserInfo2 getUserInfo();

    /** The user's count value as text. */
    TextValue getCountInfo();

    /** Loads the user info into {@code callback}; with {@code callbackIfCache} it first gets the cached one, if any. */
    void getUserInfo(UserInfoCallback callback, boolean callbackIfCache);

    void loadUserInfo();

    /** Requests the user info; with {@code pull} a cached one answers first (UserCenter.loadUserInfo), without it a request is made. */
    void requestUserInfo(UserInfoCallback callback, boolean pull);

    /** Runs the third-party sign-in (the "ad" result carries the auth code). */
    void showAd(Context context, AdCallback callback);

    /** Hands a sign-in result to the server. */
    void submitAdResult(AdResult result, Callbacks.ResponseListener<org.json.JSONObject> ok, Callbacks.ErrorListener error);

    boolean isLogin();

    void addLoginCallback(BoolCallback<Boolean> callback);

    void removeLoginCallback(BoolCallback<Boolean> callback);

    /** Tells the login listeners the user is signed out. */
    void onLogout();

    /** The user part of the query of user-scoped H5 paths. */
    String getQueryParam();
}
