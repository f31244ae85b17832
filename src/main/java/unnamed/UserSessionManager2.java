/*
 * Keeps one process-wide record of the user's account state (token, member flag, account type,
 * server flag, premium override) and refreshes it from the network through two flows.
 * fetchUserInfoAsync answers at once from memory when a token is held; otherwise it queues
 * RequestCallback objects and starts fetchRemoteUserInfo or requestUserInfo, both of which end in
 * finishRequest, which drains the queue. getUserInfo and scheduleRefresh form the second flow:
 * they parse an AdEventInfo into currentUser, apply it through applyUserInfo and answer the single
 * pendingCallback. Calls are gated by isActive (set by onAppVisibilityChanged), permissionGranted
 * and isForeground (set by onSessionEvent), and pendingRequest records a fetch that could not
 * start yet. State is persisted through PrefsHelper and read back by loadPreferences during
 * construction.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户会话管理器 - 管理用户账号状态
 */
public class UserSessionManager2 {
    /**
     * volatile so that the unlocked first check in getInstance sees a fully constructed object.
     */
    private static volatile UserSessionManager2 instance;

    /**
     * Empty or null sends fetchUserInfoAsync to the network instead of answering from these
     * in-memory fields.
     */
    private String userToken;
    private boolean isMember;
    public int accountType;
    /**
     * Holds the sessionActive value from the previous saveSession call, which saveSession compares
     * against before overwriting it.
     */
    public boolean fromServer;
    /**
     * Set when a config refresh was due but AppBootstrap3.isAdEnabled() was true; the next
     * saveSession with notifyPref true then retries it, even though fromServer is already true.
     */
    private boolean needsRelogin = false;
    /**
     * When non-null it takes precedence over isMember in isPremium; null means no override has
     * been stored or received.
     */
    public Boolean premiumOverride;
    /**
     * Makes loadPreferences read the stored values only once; later calls only reapply the
     * channel.
     */
    private boolean initialized = false;
    /**
     * Replaced on each successful scheduleRefresh response and null before the first one, so
     * getCurrentUser can return null.
     */
    private AdEventInfo currentUser;

    /**
     * Holds a single caller; a later getUserInfo call that reaches the network branch replaces it.
     */
    private UserInfoCallback pendingCallback;

    /**
     * Set true by onAppVisibilityChanged(true); nothing in this class sets it back to false.
     */
    private boolean isActive = false;
    /**
     * Marks a fetch that was wanted while the gating flags were not ready; onSessionEvent and
     * onAppVisibilityChanged replay it, and finishRequest clears it.
     */
    private boolean pendingRequest;
    private boolean permissionGranted = false;
    /**
     * Set only by event types 3 and 4 in onSessionEvent and never cleared here.
     */
    private boolean isForeground = false;

    /**
     * Together with failureCount and attemptCount, allows exactly one automatic retry for
     * fetchRemoteUserInfo, requestUserInfo and scheduleRefresh. None of them is reset, so only the
     * first failure in the process lifetime is retried.
     */
    private int retryCount = 0;
    private int failureCount = 0;
    private int attemptCount = 0;

    /**
     * While true and still on the same day as sessionStartTime, getUserInfo answers from
     * currentUser and scheduleRefresh returns early.
     */
    private boolean sessionActive;
    private long sessionStartTime;

    /**
     * Set by onAppVisibilityChanged(false) and never cleared, so from then on getUserInfo and the
     * non-agreed path of fetchUserInfoAsync answer with status -2.
     */
    private boolean sessionRevoked;

    private ApiRequest2 bindRequester;

    /**
     * 获取单例实例
     */
    public static UserSessionManager2 getInstance() {
        // The unlocked check avoids synchronizing once the instance exists; the second check
        // inside the lock stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (UserSessionManager2.class) {
                if (instance == null) {
                    instance = new UserSessionManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 私有构造函数
     */
    private UserSessionManager2() {
        // On Android Q (API 29) and later the permission check is skipped and the flag is set
        // true; on earlier versions it is true only if checkSelfPermission returns
        // PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(AppBootstrap3.getAppContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        // preferences must exist before loadPreferences runs at the end of the constructor.
        preferences = new PrefsHelper(AppBootstrap3.getAppContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // finishRequest iterates this list while other code may add to it; CopyOnWriteArrayList
        // iterates a snapshot, so a concurrent add does not throw.
        pendingCallbacks = new CopyOnWriteArrayList<RequestCallback>();
        loadPreferences();
    }

    /**
     * 获取用户账号信息
     */
    public void getUserInfo(int type, UserInfoCallback userInfoCallback) {
        // Checked in order: a live same-day session, then no network (cached info, or status -1
        // when nothing is cached), then revoked (-2), and otherwise a network path.
        if (sessionActive) {
            userInfoCallback.onResult(currentUser);
        } else if (!DeviceInfo.isNetworkConnected(AppBootstrap3.getAppContext().getApplicationContext())) {
            AdEventInfo cached = loadCachedUserInfo();
            if (cached == null) {
                cached = new AdEventInfo();
                cached.statusCode = -1;
            }
            userInfoCallback.onResult(cached);
        } else if (this.sessionRevoked) {
            AdEventInfo blocked = new AdEventInfo();
            blocked.statusCode = -2;
            userInfoCallback.onResult(blocked);
        } else {
            // The stored callback is answered later by applyUserInfo, by the scheduleRefresh error
            // path or by onAppVisibilityChanged(false). A type outside 1–4 starts nothing in
            // onSessionEvent.
            this.pendingCallback = userInfoCallback;
            postSessionEvent(type);
        }
    }

    /**
     * 在主线程派发事件
     */
    public void postSessionEvent(int type) {
        // Moves event handling to the main thread, so the flag changes and request starts in
        // onSessionEvent happen there.
        ThreadUtils2.runOnMain(() -> onSessionEvent(type));
    }

    /**
     * 处理事件
     */
    private void onSessionEvent(int type) {
        // Types 1 and 2 mark the permission as granted and types 3 and 4 mark the app as
        // foreground; any other value is ignored.
        switch (type) {
            case 1:
            case 2:
                // Each flag only moves from false to true once, so repeated events do not restart
                // a refresh.
                if (!permissionGranted) {
                    permissionGranted = true;
                    scheduleRefresh();
                }
                break;
            case 3:
            case 4:
                if (!isForeground) {
                    isForeground = true;
                    // Replays a request that was deferred while backgrounded: the remote path when
                    // privacy is agreed, otherwise the device-report path, but only if isActive.
                    if (pendingRequest) {
                        if (PrivacyState.getInstance().isAgreed()) {
                            fetchRemoteUserInfo();
                        } else if (isActive) {
                            requestUserInfo();
                        }
                    }
                    // scheduleRefresh still returns early unless isActive and permissionGranted
                    // are also true.
                    scheduleRefresh();
                }
                break;
        }
    }

    /**
     * 上报登录状态
     */
    private void logLoginState(String eventType, String token, boolean active, int accountType, boolean sessionActive) {
        // Six fields are put into one JSON object; on a JSONException the partly filled object is
        // still logged and dispatched.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), active);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionActive);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        EventReporter7.getInstance(AppBootstrap3.getAppContext()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * 获取当前账号状态
     */
    public AdEventInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * 获取用户账号
     */
    private void requestUserInfo() {
        // Prevents overlapping device-report calls; the flag is cleared by onUserInfoLoaded or by
        // the error branch below.
        if (userInfoLoading) {
            return;
        }
        userInfoLoading = true;

        // A successful response is handled by ResponseHandler, which is given this manager.
        new ReportRequest(AppBootstrap3.getAppContext().getApplicationContext())
                .reportDeviceInfo(new ResponseHandler(this), new Callbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError err) {
                        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + err.getMessage());
                        recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), err.getMessage());

                        // The first failure ever retries once. Any later failure ends every queued
                        // callback with status 500 through finishRequest.
                        if (failureCount == 0) {
                            failureCount++;
                            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Must be cleared before the recursive call, or the guard at the top
                            // would return at once and no retry would happen.
                            userInfoLoading = false;
                            requestUserInfo();
                        } else {
                            RequestSettings failed = new RequestSettings();
                            failed.statusCode = 500;
                            finishRequest(failed);
                            userInfoLoading = false;
                        }
                    }
                });
    }

    /**
     * 读取本地缓存的用户账号信息
     */
    private AdEventInfo loadCachedUserInfo() {
        // Reads the JSON written by saveUserInfo; an empty value or a parse failure yields null,
        // which getUserInfo turns into status -1.
        try {
            String jsonStr = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(jsonStr)) {
                return JSON.parseObject(jsonStr, AdEventInfo.class);
            }
        } catch (Exception e) {
            // Parse error, ignore
        }
        return null;
    }

    /**
     * 上报事件
     */
    private void recordEvent(String event, String param) {
        JSONObject report = new JSONObject();
        try {
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // A null param is replaced by a fixed default before it is put into the JSON.
            report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param != null ? param : StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + report.toString());
        EventReporter7.getInstance(AppBootstrap3.getAppContext()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), report);
    }

    /**
     * 将回调加入等待队列
     */
    private void enqueueCallback(RequestCallback cb) {
        // Null callbacks are dropped. If the list is null it is recreated as an ArrayList, which
        // no longer has snapshot iteration.
        if (cb == null) {
            return;
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<RequestCallback>();
        }
        pendingCallbacks.add(cb);
    }

    /**
     * 延迟刷新到点后执行
     */
    private void onRefreshTimerFired() {
        // Clearing the flag first lets checkDailyRefresh post a new timer on a later call.
        refreshScheduled = false;
        scheduleRefresh();
    }

    /**
     * 结束请求并通知所有等待的回调
     */
    private void finishRequest(RequestSettings result) {
        // Clearing this stops onSessionEvent and onAppVisibilityChanged from replaying a fetch
        // that has already ended.
        pendingRequest = false;

        // When PrivacyState is not blocked and a 200 result reports isEnabled() false, the privacy
        // agreement is withdrawn before callers are notified.
        if (PrivacyState.getInstance().isNotBlocked()
                && result.statusCode == 200
                && !result.isEnabled()) {
            PrivacyState.getInstance().setAgreed(false, true);
        }

        // Every queued caller receives the same result object, and the queue is then emptied; for
        // example, three callers queued before a second failure all receive statusCode 500.
        if (pendingCallbacks != null) {
            for (RequestCallback cb : pendingCallbacks) {
                cb.onResult(result);
            }
            pendingCallbacks.clear();
        }
    }

    /**
     * 从服务器获取用户账号
     */
    private void fetchRemoteUserInfo() {
        // Only one remote fetch runs at a time; the flag is cleared in handleResult or in the
        // error branch.
        if (fetching) {
            return;
        }
        fetching = true;

        new EventReporter5(AppBootstrap3.getAppContext().getApplicationContext())
                .postWithCommonParams(new Callbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResponse);
                        final RequestSettings result = ConfigParser.parseMainInfo(jsonResponse);
                        // Status 200 is forced onto any parsed response, since this listener only
                        // runs on success.
                        result.statusCode = 200;

                        String token = result.userToken;
                        boolean active = result.active;
                        logLoginState(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                token, active, result.accountType, result.sessionActive);

                        // When DeviceChecks.isBlocked() is true the result is published at once;
                        // otherwise publishing waits for AdLoader5, and a non-empty report marks
                        // the result active.
                        if (EnvironmentChecks.DeviceChecks.isBlocked()) {
                            publishResult(result);
                        } else {
                            AdLoader5.getInstance().load(AppBootstrap3.getAppContext().getApplicationContext(), report -> {
                                if (!TextUtils.isEmpty(report)) {
                                    result.active = true;
                                }
                                publishResult(result);
                            });
                        }
                    }
                }, new Callbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError err) {
                        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + err.getMessage());
                        recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), err.getMessage());

                        // Allows one retry for the whole process lifetime; a later failure sends
                        // status 500 to every queued callback.
                        if (retryCount == 0) {
                            retryCount++;
                            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Cleared before retrying, because the guard at the top of
                            // fetchRemoteUserInfo would otherwise return immediately.
                            fetching = false;
                            fetchRemoteUserInfo();
                        } else {
                            RequestSettings failed = new RequestSettings();
                            failed.statusCode = 500;
                            finishRequest(failed);
                            fetching = false;
                        }
                    }
                });
    }

    /**
     * 交由账号服务处理结果
     */
    private void publishResult(final RequestSettings settings) {
        // When an account service is configured, its boolean becomes the premium override; without
        // one, null is passed and the stored override is left unchanged.
        if (AppBootstrap3.getAppConfig().getAccountService() != null) {
            AppBootstrap3.getAppConfig().getAccountService().requestUserInfo(settings, new AccountCallbacks.ValueCallback2() {
                @Override
                public void onValue(boolean b) {
                    handleResult(settings, b);
                }
            });
        } else {
            handleResult(settings, null);
        }
    }

    /**
     * 保存结果并结束请求
     */
    private void handleResult(RequestSettings settings, Boolean b) {
        String token = settings.userToken;
        boolean active = settings.active;
        // Passes activated as !active, so the values are written to preferences only when active
        // is false. With active true they change in memory only.
        saveSession(token, active, settings.accountType, settings.sessionActive, !active, b);
        // The cacheTime from the server response becomes the BlackBoxManager timeout.
        BlackBoxManager.setTimeoutMillis(settings.cacheTime);
        finishRequest(settings);
        // fetching is cleared only after callers have been notified, so a callback that calls
        // fetchRemoteUserInfo again returns at the guard.
        fetching = false;
    }

    /**
     * 用户账号请求完成后保存并结束请求
     */
    private void onUserInfoLoaded(AdEventInfo adUserInfo, Boolean b) {
        // Same save rule as handleResult (persisted only when not active), plus a cache update,
        // the fetched-marker flag and the payment id.
        UserInfoCache.getInstance().update(adUserInfo);
        notifyUserChanged();
        String token = adUserInfo.userToken;
        boolean active = adUserInfo.active;
        saveSession(token, active, adUserInfo.accountType, adUserInfo.sessionActive, !active, b);
        UserService userService = ModuleRegistry.get(UserService.class);
        if (userService != null && adUserInfo.payment != null) {
            userService.setAppId(adUserInfo.payment.paymentId);
        }
        // The AdEventInfo is passed where a RequestSettings is expected, so every queued
        // RequestCallback receives it.
        finishRequest(adUserInfo);
        userInfoLoading = false;
    }

    // accessors for the callbacks (SyncCallbackTask, ResponseCallbackTask, ResponseHandler)
    public static void applyResult(UserSessionManager2 manager, RequestSettings settings, boolean b) {
        // The primitive b is boxed into a non-null Boolean here, so this path always sets
        // premiumOverride.
        manager.handleResult(settings, b);
    }

    public static void applyUserInfoSilently(UserSessionManager2 manager, AdEventInfo adUserInfo, Boolean b) {
        manager.onUserInfoLoaded(adUserInfo, b);
    }

    public static void logLoginStateOf(UserSessionManager2 manager, String eventType, String token, boolean active, int accountType, boolean sessionActive) {
        manager.logLoginState(eventType, token, active, accountType, sessionActive);
    }

    /**
     * 非付费用户时预加载广告源
     */
    private void refreshSubscription() {
        // Premium users skip ad preloading altogether.
        if (isPremium()) {
            return;
        }
        if (AppBootstrap3.getAppConfig() != null) {
            AdSourceManager.getInstance(AppBootstrap3.getAppConfig()).preloadAll();
        }
    }

    /**
     * 应用并保存用户账号信息
     */
    private void applyUserInfo(AdEventInfo adUserInfo, Boolean b) {
        // getInstance() returns this same singleton; starting the session first makes later
        // getUserInfo calls that day answer from memory.
        getInstance().markSessionStart();
        UserInfoCache.getInstance().update(adUserInfo);
        // activated is always true on this path, so the values are always persisted, unlike
        // handleResult and onUserInfoLoaded.
        saveSession(adUserInfo.userToken,
                adUserInfo.active,
                adUserInfo.accountType,
                adUserInfo.sessionActive,
                true,
                b);
        notifyUserChanged();
        UserService userService = ModuleRegistry.get(UserService.class);
        if (userService != null && adUserInfo.payment != null) {
            userService.setAppId(adUserInfo.payment.paymentId);
        }

        // Answers the one waiting getUserInfo caller and drops it, so it is called at most once.
        if (this.pendingCallback != null) {
            pendingCallback.onResult(adUserInfo);
            pendingCallback = null;
        }
        // Clearing refreshing lets scheduleRefresh run again, although the live session makes it
        // return early until the day changes.
        refreshing = false;
        refreshSubscription();
        // The full object is serialized as JSON for loadCachedUserInfo to read while offline.
        saveUserInfo(adUserInfo);
    }

    /**
     * 在后台线程保存用户账号信息到本地
     */
    private void saveUserInfo(AdEventInfo adUserInfo) {
        // The preference write runs on a background executor, so the save can still be pending
        // when this method returns.
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(adUserInfo));
            }
        });
    }

    /**
     * 写入已获取用户账号的标记
     */
    private void notifyUserChanged() {
        // Writes a boolean marker recording that account info has been received at least once.
        preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 设置用户登录状态，activated 为 true 时同时写入本地
     */
    private void saveSession(String token, boolean member, int type, boolean notifyPref, boolean activated, Boolean accountBound) {
        // The in-memory values are always replaced, whatever activated is.
        this.userToken = token;
        this.isMember = member;
        this.accountType = type;

        // A config refresh is due when the new flag is true and either the previous one was false
        // or an earlier refresh is still owed. Example: fromServer false and notifyPref true with
        // ads disabled refreshes now and clears needsRelogin; with ads enabled it sets
        // needsRelogin for the next call.
        if (notifyPref && (!this.fromServer || this.needsRelogin)) {
            if (!AppBootstrap3.isAdEnabled()) {
                AdConfigManager.getInstance().refreshConfig();
                this.needsRelogin = false;
            } else {
                this.needsRelogin = true;
            }
        }

        // Assigned only after the comparison above, which needs the old value.
        this.fromServer = notifyPref;
        this.premiumOverride = accountBound;

        // The channel is applied for any non-empty token, even when nothing is persisted.
        if (!TextUtils.isEmpty(token) && AppBootstrap3.getAppConfig() != null) {
            AppBootstrap3.getAppConfig().applyChannel(token);
        }

        // An empty token is not written, so the previously stored token stays. A null accountBound
        // leaves the stored override untouched.
        if (activated) {
            if (!TextUtils.isEmpty(token)) {
                preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }
            preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), member);
            preferences.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), notifyPref);
            if (accountBound != null) {
                preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), accountBound);
            }
        }
    }

    /**
     * 判断两个时间是否同一天
     * @param time1 时间1
     * @param time2 时间2
     * @return 是否同一天
     */
    private boolean isSameDay(long time1, long time2) {
        // Both times are formatted with the same pattern in the default time zone, and equal
        // strings count as the same day. A new formatter per call avoids sharing a
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String d1 = sdf.format(time1);
        String d2 = sdf.format(time2);
        return d1.equals(d2);
    }

    /**
     * 绑定账号
     */
    public void bindAccount(String bindId, BindCallback bindCallback) {
        // Without an application context it returns without calling bindCallback.
        Application application = AppBootstrap3.getAppContext();
        if (application == null) {
            return;
        }
        // Created on first use and reused for later binds.
        if (bindRequester == null) {
            bindRequester = new ApiRequest2(application);
        }
        bindRequester.sendRequest(bindId, new Callbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AdStatLogger.reportResult(bindId, true);
                BindCallback callback = bindCallback;
                if (callback != null) {
                    // Success is reported with an empty message; failure passes the VolleyError
                    // message, which may be null.
                    callback.onResult(true, "");
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError err) {
                AdStatLogger.reportResult(bindId, false);
                BindCallback callback = bindCallback;
                if (callback != null) {
                    callback.onResult(false, err.getMessage());
                }
            }
        });
    }

    /**
     * 上报事件，当前账号限定了事件类型且不包含该类型时只在本地记录
     */
    public void uploadEvent(int eventType, String extra) {
        Application application = AppBootstrap3.getAppContext();
        if (application == null) {
            return;
        }
        // When currentUser has a non-empty eventTypes list, only types in it (as decimal strings)
        // are sent. Example: list ["3","7"] and eventType 5 gives a local report only. A null or
        // empty list, or no currentUser, sends everything.
        AdEventInfo user = this.currentUser;
        if (user != null) {
            List<String> eventTypes = user.eventTypes;
            if (eventTypes != null && !eventTypes.isEmpty() && !this.currentUser.eventTypes.contains(String.valueOf(eventType))) {
                AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + eventType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdStatLogger.reportCodeEvent(eventType, extra, true, false);
                return;
            }
        }
        new EventReporter5(application).sendEvent(eventType, extra);
    }

    /**
     * 更新用户账号状态
     * @param status 状态码
     */
    public void updateStatusFlag(int status) {
        Application appCtx = AppBootstrap3.getAppContext();
        if (appCtx == null) {
            return;
        }
        // Sends the status through a new EventReporter5; it does nothing without an application
        // context.
        new EventReporter5(appCtx).sendStatus(status);
    }

    /**
     * 获取用户付费状态
     */
    public boolean isPremium() {
        // The override wins; for example, override false with isMember true returns false.
        if (this.premiumOverride != null) {
            return premiumOverride.booleanValue();
        }
        return isMember;
    }

    /**
     * Guards fetchRemoteUserInfo against concurrent runs.
     */
    private boolean fetching;
    /**
     * Guards scheduleRefresh; cleared by applyUserInfo or by the refresh error branch.
     */
    private boolean refreshing;
    private boolean userInfoLoading;
    /**
     * True while a midnight timer from checkDailyRefresh is pending, so only one is posted.
     */
    private boolean refreshScheduled;
    /**
     * Per-device stagger in minutes, 0 to 9, computed in checkDailyRefresh.
     */
    private int delayMinutes;
    private List<RequestCallback> pendingCallbacks;
    /**
     * Field initializers run before the constructor body, so the handler exists from construction
     * and always posts to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PrefsHelper preferences;

    /**
     * 获取用户账号信息，必要时发起请求
     */
    public void fetchUserInfoAsync(RequestCallback callback, boolean forceRefresh) {
        // The network is used when forced or when no token is held; otherwise the answer comes
        // from the stored fields.
        if (forceRefresh || TextUtils.isEmpty(userToken)) {
            // Offline callers get status -1 at once and are not queued.
            if (!DeviceInfo.isNetworkConnected(AppBootstrap3.getAppContext().getApplicationContext())) {
                RequestSettings result = new RequestSettings();
                result.statusCode = -1;
                callback.onResult(result);
                return;
            }

            // The callback is queued before anything starts, so it is answered by finishRequest;
            // if the app config reports stats flushed, nothing is started and the callback waits
            // in the queue.
            if (PrivacyState.getInstance().isAgreed()) {
                enqueueCallback(callback);
                if (!AppBootstrap3.getAppConfig().isStatsFlushed()) {
                    // Starts now when foreground or when DeviceChecks.isEnabled(); otherwise the
                    // fetch is deferred until onSessionEvent sees a foreground event.
                    if (isForeground || EnvironmentChecks.DeviceChecks.isEnabled()) {
                        fetchRemoteUserInfo();
                    } else {
                        pendingRequest = true;
                    }
                }
            } else {
                // After onAppVisibilityChanged(false) callers on this path get -2 immediately and
                // are not queued.
                if (sessionRevoked) {
                    RequestSettings denied = new RequestSettings();
                    denied.statusCode = -2;
                    callback.onResult(denied);
                    return;
                }

                enqueueCallback(callback);

                // The device-report path needs both isActive and isForeground; otherwise it is
                // deferred through pendingRequest.
                if (isActive && isForeground) {
                    requestUserInfo();
                } else {
                    pendingRequest = true;
                    if (!isActive) {
                        // When not yet active, UserService is asked for user info with listeners
                        // that discard both outcomes.
                        UserService userService = ModuleRegistry.get(UserService.class);
                        userService.requestUserInfo(new Callbacks.ResponseListener<UserInfo>() {
                            @Override
                            public void onResponse(UserInfo userInfo) {
                            }
                        }, new Callbacks.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError err) {
                            }
                        });
                    }
                }
            }
        } else {
            // Answers from memory with status 200; for example, a stored token with isMember true
            // yields active true and the stored accountType.
            RequestSettings cachedConfig = new RequestSettings();
            cachedConfig.statusCode = 200;
            cachedConfig.userToken = userToken;
            cachedConfig.active = isMember;
            cachedConfig.accountType = accountType;
            cachedConfig.sessionActive = fromServer;
            callback.onResult(cachedConfig);
        }
    }

    /**
     * 获取用户令牌
     */
    public String getUserToken() {
        return userToken;
    }

    /**
     * 加载本地保存的用户信息
     */
    public void loadPreferences() {
        // Only the first call reads preferences; isMember defaults to true when nothing is stored.
        if (!initialized) {
            String token = this.preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isMember = this.preferences.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            this.userToken = token;
            this.isMember = isMember;
            this.accountType = this.preferences.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.fromServer = this.preferences.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The override is loaded only when its key exists, so it otherwise stays null and
            // isPremium falls back to isMember.
            if (this.preferences.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.premiumOverride = this.preferences.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            this.initialized = true;
        }
        // Runs on every call, even after initialization, so the channel is reapplied whenever a
        // token is held.
        if (!TextUtils.isEmpty(this.userToken) && AppBootstrap3.getAppConfig() != null) {
            AppBootstrap3.getAppConfig().applyChannel(this.userToken);
        }
    }

    /**
     * 请求服务器刷新用户账号
     */
    public void scheduleRefresh() {
        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Skips when a refresh is already running.
        if (refreshing) {
            return;
        }

        // A session from today blocks the refresh; one from an earlier day is expired so that the
        // refresh proceeds.
        if (sessionActive) {
            if (isSameDay(System.currentTimeMillis(), sessionStartTime)) {
                return;
            }
            sessionActive = false;
        }

        // All three gates must be open: isActive, permissionGranted and isForeground.
        if (!isActive || !permissionGranted || !isForeground) {
            return;
        }

        refreshing = true;

        new ReportRequest(AppBootstrap3.getAppContext().getApplicationContext())
                .reportDeviceInfo(new Callbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResponse);
                        // The parsed detail info replaces currentUser and is marked 200 before
                        // logging and before the AdLoader5 callback.
                        currentUser = ConfigParser.parseDetailInfo(jsonResponse);
                        currentUser.statusCode = 200;
                        logLoginState(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                currentUser.userToken, currentUser.active, currentUser.accountType, currentUser.sessionActive);

                        AdLoader5.getInstance().load(AppBootstrap3.getAppContext().getApplicationContext(), report -> {
                            // A non-empty loader report marks the user active, whatever the server
                            // returned.
                            if (!TextUtils.isEmpty(report)) {
                                currentUser.active = true;
                            }
                            if (AppBootstrap3.getAppConfig().getAccountService() != null) {
                                AppBootstrap3.getAppConfig().getAccountService().requestUserInfo(currentUser, new AccountCallbacks.ValueCallback2() {
                                    @Override
                                    public void onValue(boolean b) {
                                        currentUser.accountBound = b;
                                        // The account service answer may arrive on another thread,
                                        // so applyUserInfo is posted to the main thread; without a
                                        // service it runs directly in the loader callback.
                                        ThreadUtils2.runOnMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                applyUserInfo(currentUser, b);
                                            }
                                        });
                                    }
                                });
                            } else {
                                applyUserInfo(currentUser, null);
                            }
                            // Runs right after the account service request is started, so it can
                            // run before applyUserInfo.
                            AdStatLogger.reportFields(currentUser, report);
                        });
                    }
                }, new Callbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError err) {
                        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + err.getMessage());
                        recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), err.getMessage());
                        // Cleared before the retry, because the guard at the top of
                        // scheduleRefresh would otherwise return immediately.
                        refreshing = false;
                        // One retry per process; after that only the single pendingCallback gets
                        // status 500, and the queued RequestCallbacks are not touched.
                        if (attemptCount == 0) {
                            attemptCount++;
                            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            scheduleRefresh();
                        } else if (UserSessionManager2.this.pendingCallback != null) {
                            AdEventInfo adUserInfo = new AdEventInfo();
                            adUserInfo.statusCode = 500;
                            pendingCallback.onResult(adUserInfo);
                            pendingCallback = null;
                        }
                    }
                });
    }

    /**
     * 设置是否允许请求；不允许时以 -2 结束所有等待的回调
     */
    public void onAppVisibilityChanged(boolean active) {
        // Activation replays a deferred device-report request when foreground, then tries a
        // refresh.
        if (active) {
            isActive = true;
            if (pendingRequest && isForeground) {
                requestUserInfo();
            }
            scheduleRefresh();
        } else {
            // Deactivation revokes permanently: every queued callback and the single pending
            // callback receive -2. isActive itself is not cleared.
            sessionRevoked = true;
            RequestSettings denied = new RequestSettings();
            denied.statusCode = -2;
            finishRequest(denied);
            AdEventInfo adUserInfo = new AdEventInfo();
            adUserInfo.statusCode = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(adUserInfo);
                pendingCallback = null;
            }
        }
    }

    public boolean isAutoLoginEnabled() {
        // Reads a stored flag that defaults to false when absent.
        return preferences.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void markSessionStart() {
        // Starts the same-day window checked by getUserInfo, scheduleRefresh and
        // checkDailyRefresh.
        sessionActive = true;
        sessionStartTime = System.currentTimeMillis();
    }

    /**
     * 检查跨天刷新；零点后十分钟内按设备错开延迟刷新
     */
    public void checkDailyRefresh() {
        // Does nothing while a session from today is live.
        if (sessionActive && isSameDay(System.currentTimeMillis(), sessionStartTime)) {
            return;
        }

        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. Outside hour 0, or
        // after minute 10, the refresh runs at once.
        int hour = Calendar.getInstance().get(11);
        if (hour == 0) {
            int minute = Calendar.getInstance().get(12);
            if (minute > 10) {
                scheduleRefresh();
                return;
            }

            // Only one staggered timer may be pending; the timer clears this flag when it fires.
            if (refreshScheduled) {
                AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // The device id hash gives a value from 0 to 9. A result of 0 is recomputed on each
            // call, since 0 also means "not yet computed".
            if (delayMinutes == 0) {
                String deviceId = DeviceInfo.getUniqueId(AppBootstrap3.getAppContext());
                int hash = deviceId.hashCode();
                delayMinutes = Math.abs(hash % 10);
            }

            int seconds = Calendar.getInstance().get(13);
            // Waits until the device's minute slot; example: delayMinutes 7 at minute 3 waits 4
            // minutes (240000 ms), and delayMinutes 2 at minute 5 fires immediately.
            long delayMs = delayMinutes < minute ? 0 : (delayMinutes - minute) * 60L * 1000L;
            if (delayMs < 0) {
                delayMs = 0;
            }

            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds);
            AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMs);

            // The timer runs on the main thread through onRefreshTimerFired, which clears
            // refreshScheduled and then calls scheduleRefresh.
            mainHandler.postDelayed(() -> onRefreshTimerFired(), delayMs);
            refreshScheduled = true;
        } else {
            scheduleRefresh();
        }
    }
}
