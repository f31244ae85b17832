/*
 * Singleton gate that decides how each ad request is answered, based on persisted flags and the
 * latest server response. requestAd checks in a fixed order: the device-unusable flag first, then
 * the logout state, then auto-login, then whether to park the listener until onResponse arrives.
 * Otherwise it answers false at once. onResponse stores the response, persists its flags through
 * persistVip and saveSettings, and answers every parked listener with one shared result.
 * bindActivity and release form a pair: release(true) starts the privacy flow on the bound
 * activity, or cancels the listeners kept during the logout tip, and then clears that shared
 * state.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdGate {

    /**
     * Created lazily by getInstance under a class lock. Nothing shown ever resets it, so state
     * persists for as long as the class stays loaded.
     */
    private static AdGate instance;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null until onResponse receives code 200. requestAd parks listeners only while it is
     * null, and persistVip reads the account id and token from it.
     */
    private AdEventInfo response;

    /**
     * Loaded from preferences at construction and afterwards changed only through saveSettings.
     * logoutEnabled also makes isVip return true.
     */
    private boolean logoutEnabled;
    private boolean cacheEnabled;

    /**
     * Listeners waiting for the first server response. They are answered and removed together by
     * notifyPending.
     */
    private List<AdCallback3> pendingCallbacks;
    /**
     * Listeners kept while the logout tip shows, filled only when cacheEnabled is true. release
     * cancels or drops them.
     */
    private List<AdCallback3> activeCallbacks;

    /**
     * Set by bindActivity and cleared by release. release(true) needs a non-null activity to start
     * the privacy flow.
     */
    private Activity activity;
    private AdShowCallback callback;
    /**
     * Persisted from response.unusable by persistVip. It takes priority over every other branch in
     * requestAd.
     */
    private boolean vipEnabled = false;
    /**
     * Set when either notice activity starts, so isLogoutTipShown reports both notices. Outside
     * code resets it through setLogoutTipShown.
     */
    private boolean logoutTipShown = false;

    /**
     * vipEnabled comes from one preference store, and the logout and cache flags come from a
     * second one. All three default to false. The lists are wrapped so that adds and clears from
     * different threads are serialized.
     */
    private AdGate() {
        PrefsHelper prefs = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.vipEnabled = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        prefs = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.logoutEnabled = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.cacheEnabled = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        activeCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops a second thread from building another instance.
     */
    public static AdGate getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdGate.class) {
                if (instance == null) {
                    instance = new AdGate();
                }
            }
        }
        AdGate result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void showLogoutTip() {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.logoutTipShown = true;
        LogoutTipActivity.start(AppBootstrap3.getAppContext());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void showUnusableNotice() {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.logoutTipShown = true;
        AppUnusableNoticeActivity.start(AppBootstrap3.getAppContext());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires this.response to be set already, because it stores response.accountId and
     * response.accountToken next to the flag. onResponse assigns response before calling this.
     */
    private void persistVip(boolean vip) {
        long startTime = System.currentTimeMillis();
        this.vipEnabled = vip;
        PrefsHelper prefs = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), vip);
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.response.accountId);
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.response.accountToken);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A null expireTime is passed on as 0L.
     */
    private void applyConfig(AdEventInfo info) {
        long startTime = System.currentTimeMillis();
        saveSettings(info.logoutEnabled, info.cacheEnabled, info.expireTime != null ? info.expireTime.longValue() : 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every pending listener gets the same result. The list is then emptied so that a later
     * response does not answer the same listeners twice.
     */
    private void notifyPending(boolean result) {
        long startTime = System.currentTimeMillis();
        for (AdCallback3 listener : pendingCallbacks) {
            listener.onResult(result);
        }
        pendingCallbacks.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null response or any code other than 200 answers all parked listeners false and leaves the
     * stored response and flags unchanged. That keeps requestAd parking new listeners while the
     * network is up.
     */
    public void onResponse(AdEventInfo response) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (response == null || response.code != 200) {
            notifyPending(false);
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (response != null ? response.code : null));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360122L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.response = response;

        persistVip(response.unusable);

        // Must run before the cacheEnabled check below, so that the check sees the cache flag from
        // this response rather than the stale one.
        applyConfig(response);

        // With no parked listeners, no notice is shown, even for an unusable device; the flags are
        // only persisted.
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            if (response.unusable) {
                showUnusableNotice();
            } else if (response.logoutEnabled) {
                if (cacheEnabled) {
                    for (AdCallback3 listener : pendingCallbacks) {
                        activeCallbacks.add(listener);
                    }
                }
                showLogoutTip();
            }
            // Example: unusable false, logoutEnabled true and cacheEnabled true. The listeners are
            // copied to activeCallbacks, the logout tip starts, and each listener gets
            // onResult(true).
            notifyPending(response.unusable || response.logoutEnabled);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when the device was marked unusable or the logout state is enabled.
     */
    public boolean isVip() {
        long startTime = System.currentTimeMillis();
        boolean result = vipEnabled || logoutEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLogoutTipShown() {
        long startTime = System.currentTimeMillis();
        boolean shown = logoutTipShown;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    public void setLogoutTipShown(boolean shown) {
        long startTime = System.currentTimeMillis();
        this.logoutTipShown = shown;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored when the device is marked unusable or caching is off. activity then stays null, and
     * release(true) cancels the active listeners instead of starting the privacy flow.
     */
    public void bindActivity(Activity activity, AdShowCallback callback) {
        long startTime = System.currentTimeMillis();
        if (vipEnabled || !cacheEnabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360122L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.activity = activity;
        this.callback = callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Whether or not triggerAd is set, the active listeners, the activity and the callback are
     * always cleared afterwards. With triggerAd false, nothing is notified.
     */
    public void release(boolean triggerAd) {
        long startTime = System.currentTimeMillis();
        if (triggerAd) {
            if (activity != null) {
                PrivacyState.getInstance().startPrivacyFlow(activity, callback);
            } else {
                for (AdCallback3 listener : activeCallbacks) {
                    listener.onCancelled();
                }
            }
        }
        activeCallbacks.clear();
        activity = null;
        callback = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Updates the in-memory flags that requestAd reads immediately, and hands the same values plus
     * expireTime to LogoutManager for storage.
     */
    public void saveSettings(boolean logoutEnabled, boolean cacheEnabled, long expireTime) {
        long startTime = System.currentTimeMillis();
        this.logoutEnabled = logoutEnabled;
        this.cacheEnabled = cacheEnabled;
        LogoutManager.getInstance(AppBootstrap3.getAppContext()).saveLogoutState(logoutEnabled, cacheEnabled, expireTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each branch answers the listener at most once and returns. Only the parking branch defers
     * the answer to onResponse.
     */
    public void requestAd(AdCallback3 listener) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + vipEnabled);
        // 优先处理设备不可用：显示不可用提示
        if (vipEnabled) {
            showUnusableNotice();
            listener.onResult(true);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360122L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 其次处理注销状态
        if (logoutEnabled) {
            // The listener is kept for release only when caching is enabled. It is answered true
            // right away in either case.
            if (cacheEnabled) {
                activeCallbacks.add(listener);
            }
            showLogoutTip();
            listener.onResult(true);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360122L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With auto-login enabled, the answer is false straight away and the listener is never
        // parked.
        if (UserSessionManager2.getInstance().isAutoLoginEnabled()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onResult(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360122L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Parks only when all three hold: the network is connected, no successful response has
        // arrived yet, and privacy has not been agreed. If any one fails, control falls through to
        // the immediate false below.
        if (DeviceInfo.isNetworkConnected(AppBootstrap3.getAppContext().getApplicationContext())
                && response == null
                && !PrivacyState.getInstance().isAgreed()) {
            pendingCallbacks.add(listener);
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360122L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        listener.onResult(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
