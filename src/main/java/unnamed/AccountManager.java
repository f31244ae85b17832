/*
 * Keeps the signed-in account as a lazily created singleton: a login record (UserInfo2) and a
 * profile record (UserInfo4), each held in memory and mirrored as JSON in MMKV. requestLoginInfo
 * hands requestLogin to the main thread, which either answers from the cached login at once or
 * queues the callback and starts at most one network request. Every response is posted back to the
 * main thread and then either saved and delivered to all queued callbacks or reported as a
 * failure, after which the queue is emptied and the loading flag reset. Profile fetches, user-id
 * recording and third-party authorization do not use that queue.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AccountManager {

    /**
     * Callbacks waiting for the single in-flight login request. requestLogin adds to it and the
     * three completion methods drain it, all reached through MainThreadHelper posts.
     */
    private List<LoginCallback> pendingCallbacks = new ArrayList<>();
    /**
     * True while a login request is outstanding. compareAndSet in requestLogin lets only the first
     * caller send the request, and every completion path, including a thrown exception, sets it
     * back to false.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Null until a response arrives or getLoginInfo restores it from storage. Once set,
     * requestLogin answers from it without any network call.
     */
    private UserInfo2 loginInfo;
    private UserInfo4 userInfo;
    /**
     * Volatile so the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile AccountManager instance;
    private final IPushService pushService;

    private AccountManager() {
        pushService = ComponentManager.Companion.getInstance().getPushService();
    }

    /**
     * Network callbacks are moved onto the main thread so the callback list and flag are handled
     * there.
     */
    private void onLoadError(final VolleyError e) {
        MainThreadHelper.post(() -> notifyLoadFailed(e));
    }

    private void onLoadSuccess(final JSONObject jsonObject) {
        MainThreadHelper.post(() -> handleLoginResponse(jsonObject));
    }


    /**
     * Drops the singleton so the next getInstance builds one with fresh state. It holds the same
     * class lock getInstance takes.
     */
    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * The second check under the lock stops two racing threads from each constructing an instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Writes under a fixed prefix plus the channel code's hashCode. getUserInfo reads the same
     * key, so the two must change together.
     */
    private void saveUserInfo(UserInfo4 loginInfo) {
        userInfo = loginInfo;
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String s = JSON.toJSON(this.userInfo).toString();
        String channelCode = DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + channelCode.hashCode(), s);
    }

    private void onLogout() {
        AnalyticsHelper.prepare();

        ComponentManager.Companion.getInstance().getAccountService().onLogout();

    }

    /**
     * A missing field gives an empty string, which parses to null and fails. Otherwise the profile
     * is saved before onSuccess is posted.
     */
    private void handleUserInfoResponse(UserInfoCallback callback, final JSONObject jsonObject) {
        UserInfo4 loginInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo4.class);

        if (loginInfo == null) {
            if (callback != null) {
                MainThreadHelper.post(() -> {
                    callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
        } else {
            saveUserInfo(loginInfo);

            if (callback != null) {
                MainThreadHelper.post(() -> {
                    callback.onSuccess(loginInfo);
                });
            }
        }
    }

    /**
     * The key uses the md5 of the response's device code, or of the channel code when that is
     * empty. getLoginInfo looks up by the channel code, so it finds this entry only when the codes
     * match.
     */
    private void saveLoginInfo(String deviceCode, UserInfo2 loginInfo) {
        this.loginInfo = loginInfo;
        AnalyticsHelper.setProfileValue(loginInfo.userId);
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String s = JSON.toJSON(loginInfo).toString();
        if (TextUtils.isEmpty(deviceCode) == true) {
            deviceCode = DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug());
        }
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + Md5Util2.md5(deviceCode), s);
    }

    /**
     * Passes the network error's message to each queued callback, then empties the queue so the
     * next requestLogin starts a fresh request.
     */
    private void notifyLoadFailed(final VolleyError e) {
        loading.set(false);
        for (LoginCallback loginCallback : pendingCallbacks) {
            if (loginCallback != null) {
                loginCallback.onFailure(e.getMessage());
            }
        }
        pendingCallbacks.clear();
    }

    private void notifyFailure() {
        loading.set(false);
        for (LoginCallback loginCallback : pendingCallbacks) {
            if (loginCallback != null) {
                loginCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * A null parse result is treated like any failure. Otherwise the record is saved and the flag
     * cleared before every queued callback receives the same object.
     */
    private void handleLoginResponse(final JSONObject jsonObject) {
        UserInfo2 loginInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo2.class);
        if (loginInfo == null) {
            notifyFailure();
            return;
        }
        saveLoginInfo(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), loginInfo);
        loading.set(false);
        for (LoginCallback loginCallback : pendingCallbacks) {
            if (loginCallback != null) {
                loginCallback.onSuccess(loginInfo);
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * Example: three calls before the response queue three callbacks, but only the first flips
     * loading and sends the request; on success all three get onSuccess. A null callback is not
     * queued but can still start the request.
     */
    private void requestLogin(LoginCallback loginCallback) {
        if (loginInfo != null) {
            if (loginCallback != null) {
                loginCallback.onSuccess(loginInfo);
            }
            return;
        }
        if (loginCallback != null) {
            pendingCallbacks.add(loginCallback);
        }
        // only one request in flight; later callers wait in pendingCallbacks
        if (loading.compareAndSet(false, true) == true) {
            try {
                ApiClient2.getInstance().postWithDeviceInfo(jsonObject -> onLoadSuccess(jsonObject), e -> onLoadError(e));
            } catch (Exception e) {
                // A synchronous throw is reported on a later main-thread turn, which also resets
                // loading.
                MainThreadHelper.post(() -> notifyFailure());
            }
        }
    }

    /**
     * Each call sends its own request, independent of the login queue. Results and network errors
     * reach the callback on the main thread, but a synchronous exception calls it directly on the
     * caller's thread.
     */
    public void fetchUserInfo(UserInfoCallback callback) {
        try {

            ApiClient2.getInstance().postSimpleRequest(jsonObject -> {
                handleUserInfoResponse(callback, jsonObject);
            }, error -> {
                if (callback != null) {
                    MainThreadHelper.post(() -> callback.onFailure(error.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Null is ignored. An analytics event is tracked only for a non-empty id that differs from the
     * account service's current id, and the id, even if empty, is then committed to the user
     * preference store.
     */
    public void setUserId(String userId) {
        if (userId == null) {
            return;
        }
        String userId1 = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        if (TextUtils.isEmpty(userId) == false && userId.equals(userId1) == false) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferenceStore preferenceStore = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        preferenceStore.commit2();
    }

    /**
     * Forwards each authorization outcome unchanged. callback is dereferenced without a null
     * check.
     */
    public void authAlipay(Context context, AlipayAuthCallback callback) {
        AuthManager.getInstance()

                .authAlipay(context, new AlipayAuthCallback() {
                    @Override
                    public void onSuccess(AlipayAuthBean authBean) {

                        callback.onSuccess(authBean);
                    }

                    @Override
                    public void onCancel() {

                        callback.onCancel();
                    }

                    @Override
                    public void onError(String message) {

                        callback.onError(message);
                    }
                });
    }

    /**
     * Restores from the key saveUserInfo writes. With nothing stored, parsing gives null, so null
     * is returned and storage is read again on the next call.
     */
    public UserInfo4 getUserInfo() {
        if (userInfo == null) {
            String channelCode = DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug());
            String string = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + channelCode.hashCode(), null);
            userInfo = JSON.parseObject(string, UserInfo4.class);
        }
        return userInfo;
    }


    /**
     * If the stored session is empty, it is read once more after 2000 ms and that value, possibly
     * still empty, is passed on. Exceptions are only printed.
     */
    public void loadCachedSession() {
        try {

            String session = PreferenceStore.getSettingsStore(AppActionUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

            if (TextUtils.isEmpty(session)) {

                // not stored yet: read it again after a delay
                MainThreadHelper.postDelayed(new Runnable() {
                    @Override

                    public void run() {
                        String session = PreferenceStore.getSettingsStore(AppActionUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        AccountManager.this.onSessionUpdated(session);
                    }
                }, 2000L);
            } else {

                onSessionUpdated(session);
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards each authorization outcome unchanged. callback must be non-null.
     */
    public void authThirdParty(Context context, AdCallback callback) {
        AuthManager.getInstance()

                .authThirdParty(context, new AdCallback() {
                    @Override
                    public void onSuccess(AdResult adResult) {

                        callback.onSuccess(adResult);
                    }

                    @Override
                    public void onCancel() {

                        callback.onCancel();
                    }

                    @Override
                    public void onError(String message) {

                        callback.onError(message);
                    }
                });
    }

    /**
     * requestLogin is handed to MainThreadHelper.postSafe rather than run on the caller's thread.
     */
    public void requestLoginInfo(LoginCallback callback) {

        MainThreadHelper.postSafe(() -> requestLogin(callback), false);
    }

    /**
     * Tries the md5-of-channel-code key first, then the hashCode key. A found record stays cached,
     * so later calls skip storage.
     */
    public UserInfo2 getLoginInfo() {
        if (loginInfo == null) {
            String channelCode = DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug());
            MMKV mmkv = MmkvProvider.getInstance()
                    .getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String string = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + Md5Util2.md5(channelCode), null);
            loginInfo = JSON.parseObject(string, UserInfo2.class);
            if (loginInfo == null) {
                // fall back to the entry keyed by hash code
                String string2 = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + channelCode.hashCode(), null);
                loginInfo = JSON.parseObject(string2, UserInfo2.class);
            }
        }
        return loginInfo;
    }

    public void onSessionUpdated(String session) {

    }
}
