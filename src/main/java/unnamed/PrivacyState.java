/*
 * Tracks whether the user has accepted or turned down the privacy policy, and drives the dialogs,
 * ad gating and logout that follow from that choice. A single lazily created instance loads its
 * persisted declined flag and config URL from a PrefsHelper store at construction.
 * startPrivacyFlow is the usual entry point: it either finishes at once through the AdShowCallback
 * or reaches showPolicyDialog, which shows the policy dialog only when AdGate reports no ad. The
 * in-memory agreed flag, the user token from UserSessionManager2 and the app config decide each
 * branch, while fetchConfig and showRevokeDialog run separately to refresh the config URL or end
 * the session.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

public class PrivacyState {

    private static volatile PrivacyState instance;
    /**
     * Kept only in memory, so each process starts with false until setAgreed is called; side
     * effects run only on a change from true to false.
     */
    private boolean agreed = false;
    private PrefsHelper prefs;
    /**
     * Mirrors a persisted boolean read in the constructor and set to true by markDeclined, so a
     * declined state survives restarts; startPrivacyFlow and isAllowed both end early when it is
     * true.
     */
    private boolean loggedOut;
    private UserSessionManager2 account;
    /**
     * Loaded from prefs at construction and replaced by each successful fetchConfig response, so
     * the next fetch uses the URL the previous response returned.
     */
    private String configUrl;
    /**
     * Cache of the last value returned by getUniqueId; it is rewritten on every call rather than
     * read back.
     */
    private String userId;

    /**
     * Success handler for fetchConfig, reading a show-change flag (false when absent), a URL and a
     * version from the response. Because org.json optString returns an empty string for a missing
     * key, a response without the URL key sets configUrl to an empty string and also stores that
     * empty string.
     */
    private void onConfigLoaded(Activity activity, JSONObject json) {
        long startTime = System.currentTimeMillis();
        boolean showChange = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String version = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is set before the dialog and the persist step, so a later fetch in this
        // process uses the new URL even if the prefs write is slow.
        configUrl = url;
        
        if (showChange) {
            PrivacyPolicyVChangeDialog.show(activity, version);
        }
        
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private so that getInstance is the only way to build the object; it reads the persisted
     * declined flag (default false) and the stored config URL once, and later changes reach memory
     * only through the methods here.
     */
    private PrivacyState() {
        account = UserSessionManager2.getInstance();
        Application ctx = AppBootstrap3.getAppContext();
        prefs = new PrefsHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loggedOut = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        configUrl = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sets the declined flag in memory and in prefs together, so isLoggedOut, isAllowed and
     * startPrivacyFlow agree with what the next launch will load.
     */
    private void markDeclined() {
        long startTime = System.currentTimeMillis();
        loggedOut = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks AdGate for an ad first; the policy dialog appears only when that request reports
     * failure, and an onError result calls nothing on the callback.
     */
    private void showPolicyDialog(Activity activity, AdShowCallback callback) {
        long startTime = System.currentTimeMillis();
        AdGate.getInstance().requestAd(new AdCallback3() {
            @Override
            public void onResult(boolean success) {
                long innerStart = System.currentTimeMillis();
                if (success) {
                    // On success the callback is handed to AdGate and no dialog is built, so
                    // status codes 0, 1 and 2 below are never sent on this path.
                    AdGate.getInstance().bindActivity(activity, callback);
                    long innerDuration = System.currentTimeMillis() - innerStart;
                    if (innerDuration > 1715155360119L) {
                        System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                // Status 0 is reported as soon as the dialog is built, before either of its
                // actions can run.
                callback.onStatus(0);
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
                        long acceptStart = System.currentTimeMillis();
                        // The first dialog action persists the declined flag, then clears agreed
                        // with flush true, and only after that reports status 1 and onDone, so
                        // listeners see the final state. setAgreed only runs its flushes if agreed
                        // was true beforehand.
                        PrivacyState.declinePolicy(PrivacyState.this);
                        setAgreed(false, true);
                        callback.onStatus(1);
                        callback.onDone();
                        long acceptDuration = System.currentTimeMillis() - acceptStart;
                        if (acceptDuration > 1715155360118L) {
                            System.out.println(acceptDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        long abortStart = System.currentTimeMillis();
                        // The second dialog action reports status 2 and changes no state, so the
                        // caller decides what happens next.
                        callback.onStatus(2);
                        long abortDuration = System.currentTimeMillis() - abortStart;
                        if (abortDuration > 1715155360118L) {
                            System.out.println(abortDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                
                long innerDuration = System.currentTimeMillis() - innerStart;
                if (innerDuration > 1715155360119L) {
                    System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError() {
                long methodStart = System.currentTimeMillis();
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1715155360119L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * each building one.
     */
    public static PrivacyState getInstance() {
        long startTime = System.currentTimeMillis();
        PrivacyState result = instance;
        if (result == null) {
            try {
                synchronized (PrivacyState.class) {
                    result = instance;
                    if (result == null) {
                        result = new PrivacyState();
                        instance = result;
                    }
                }
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1715155360119L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Clears one persisted boolean and one persisted string, resets AdGate's logout-tip flag and
     * releases it, finishes every activity and then ends the process.
     */
    private void logout(Activity activity) {
        long startTime = System.currentTimeMillis();
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        AdGate.getInstance().setLogoutTipShown(false);
        AdGate.getInstance().release(false);
        ActivityUtils.finishAllActivities();
        // The exit is posted to the main thread 100 ms later rather than called directly, so this
        // method returns and the finish calls above are issued before System.exit(0) runs.
        ThreadUtils2.postMainDelayed(() -> {
            long exitStart = System.currentTimeMillis();
            System.exit(0);
            long exitDuration = System.currentTimeMillis() - exitStart;
            if (exitDuration > 1715155360119L) {
                System.out.println(exitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 100L);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper used by the anonymous classes here to reach the private markDeclined on an
     * explicit instance.
     */
    public static void declinePolicy(PrivacyState state) {
        long startTime = System.currentTimeMillis();
        state.markDeclined();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper so the revoke dialog's runnable can call the private logout.
     */
    public static void performLogout(PrivacyState state, Activity activity) {
        long startTime = System.currentTimeMillis();
        state.logout(activity);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper so the fetchUserInfoAsync callback in startPrivacyFlow can call the private
     * showPolicyDialog.
     */
    public static void showPolicyFlow(PrivacyState state, Activity activity, AdShowCallback callback) {
        long startTime = System.currentTimeMillis();
        state.showPolicyDialog(activity, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoggedOut() {
        long startTime = System.currentTimeMillis();
        boolean result = loggedOut;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gets its result from the app config: true when there is no config. Otherwise it returns
     * false if the current user token equals any entry in the secondary list, else false when
     * getCountLimit is nonzero, else true. For example, a token matching no entry with a count
     * limit of 3 gives false, and the same token with a limit of 0 gives true.
     */
    public boolean isNotBlocked() {
        long startTime = System.currentTimeMillis();
        AdConfig6 config = AppBootstrap3.getAppConfig();
        boolean result = true;
        
        if (config != null) {
            // The token check is skipped when the list is null or the token is empty, so an
            // anonymous user can only be judged by the count limit.
            if (config.getSecondaryList() != null && !TextUtils.isEmpty(account.getUserToken())) {
                for (String token : config.getSecondaryList()) {
                    if (account.getUserToken().equals(token)) {
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1715155360119L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }
            }
            if (config.getCountLimit() != 0) {
                result = false;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360119L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Callers must pass flush true to allow the user-info refresh. Event collector and reporter
     * flushes, and the optional refresh, run only when agreed goes from true to false; setting the
     * same value again or setting true does nothing beyond the assignment.
     */
    public void setAgreed(boolean newValue, boolean flush) {
        long startTime = System.currentTimeMillis();
        boolean oldValue = agreed;
        agreed = newValue;
        
        if (oldValue && !newValue) {
            EventCollector.getInstance().refreshAndFlush(newValue);
            EventReporter7.getInstance(AppBootstrap3.getAppContext()).flushEvents(newValue);
            // The refresh runs only when flush is requested and auto-login is off; its callback
            // ignores the result, so the refresh matters only for its side effects in
            // UserSessionManager2.
            if (flush && !UserSessionManager2.getInstance().isAutoLoginEnabled()) {
                UserSessionManager2.getInstance().fetchUserInfoAsync(new RequestCallback() {
                    @Override
                    public void onResult(RequestSettings settings) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackDuration = System.currentTimeMillis() - callbackStart;
                        if (callbackDuration > 1715155360119L) {
                            System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, true);
            }
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAgreed() {
        long startTime = System.currentTimeMillis();
        boolean result = agreed;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The first action passed to the revoke dialog does nothing beyond timing, so it only closes
     * the dialog; the second notifies the config's priority handler, if present, and then runs the
     * full logout, which ends the process.
     */
    public void showRevokeDialog(Activity activity) {
        long startTime = System.currentTimeMillis();
        RevokePrivacyPolicyDialog.show(activity, () -> {
            long confirmStart = System.currentTimeMillis();
            long confirmDuration = System.currentTimeMillis() - confirmStart;
            if (confirmDuration > 1715155360119L) {
                System.out.println(confirmDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, new Runnable() {
            @Override
            public void run() {
                long cancelStart = System.currentTimeMillis();
                AdConfig6 config = AppBootstrap3.getAppConfig();
                if (config != null && config.getPriority() != null) {
                    config.getPriority().onError();
                }
                PrivacyState.performLogout(PrivacyState.this, activity);
                long cancelDuration = System.currentTimeMillis() - cancelStart;
                if (cancelDuration > 1715155360119L) {
                    System.out.println(cancelDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns 0; no field or call affects the result.
     */
    public int getStatus() {
        long startTime = System.currentTimeMillis();
        int status = 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * Checks run in a fixed order and the first match wins: a shown logout tip hands the callback
     * to AdGate; the declined flag finishes at once; test mode goes straight to the dialog;
     * otherwise the user token decides.
     */
    public void startPrivacyFlow(Activity activity, AdShowCallback callback) {
        long startTime = System.currentTimeMillis();
        
        if (AdGate.getInstance().isLogoutTipShown()) {
            AdGate.getInstance().bindActivity(activity, callback);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360119L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        if (loggedOut) {
            callback.onDone();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360119L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        AdConfig6 config = AppBootstrap3.getAppConfig();
        // In test mode the dialog path is taken without checking the token or block state, and
        // BlackBoxManager's timeout is set to 2000 ms after the request has started.
        if (config.isTestMode()) {
            showPolicyDialog(activity, callback);
            BlackBoxManager.setTimeoutMillis(2000L);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360119L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // With a token, a user who is not blocked and not premium is marked declined and finished
        // without any dialog, for example a free user when the count limit is 0. Premium users and
        // blocked users both reach showPolicyDialog.
        if (!TextUtils.isEmpty(account.getUserToken())) {
            if (isNotBlocked()) {
                if (!account.isPremium()) {
                    markDeclined();
                    callback.onDone();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1715155360119L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                showPolicyDialog(activity, callback);
            } else {
                showPolicyDialog(activity, callback);
            }
        } else {
            // Without a token the decision waits for the async user-info fetch, and onDone or the
            // dialog comes later from that callback, after this method has returned.
            account.fetchUserInfoAsync(new RequestCallback() {
                @Override
                public void onResult(RequestSettings settings) {
                    long callbackStart = System.currentTimeMillis();
                    if (isNotBlocked()) {
                        // For users who are not blocked, the fetched settings choose between
                        // showing the policy flow and persisting the declined flag; blocked users
                        // always get the policy flow.
                        if (settings.isEnabled()) {
                            PrivacyState.showPolicyFlow(PrivacyState.this, activity, callback);
                        } else {
                            PrivacyState.declinePolicy(PrivacyState.this);
                            callback.onDone();
                        }
                    } else {
                        PrivacyState.showPolicyFlow(PrivacyState.this, activity, callback);
                    }
                    long callbackDuration = System.currentTimeMillis() - callbackStart;
                    if (callbackDuration > 1715155360118L) {
                        System.out.println(callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, false);
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the configUrl held at call time, which comes from prefs or the last response; errors
     * are ignored, so a failed fetch keeps the old URL. Feature switch 1 is turned off before the
     * request is sent, whatever the result.
     */
    public void fetchConfig(Activity activity) {
        long startTime = System.currentTimeMillis();
        FeatureSwitchManager.disableById(1);
        ApiRequest6.getInstance().fetchData(
            configUrl,
            json -> onConfigLoaded(activity, json),
            error -> {
                long errorStart = System.currentTimeMillis();
                long errorDuration = System.currentTimeMillis() - errorStart;
                if (errorDuration > 1715155360119L) {
                    System.out.println(errorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        );
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same rules as the no-token branch of startPrivacyFlow: declined means false, a user who is
     * not blocked follows settings.isEnabled(), and a blocked user is always allowed. For example,
     * loggedOut false, a nonzero count limit and settings disabled still give true.
     */
    public boolean isAllowed(RequestSettings settings) {
        long startTime = System.currentTimeMillis();
        boolean result;
        
        if (loggedOut) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360119L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        
        if (isNotBlocked()) {
            result = settings.isEnabled();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360119L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            result = true;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360119L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        return result;
    }

    /**
     * Reads the stored id on each call and creates and persists one only when it is empty, so
     * later calls and later launches return the same value unless prefs are cleared.
     */
    public String getUniqueId() {
        long startTime = System.currentTimeMillis();
        userId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (TextUtils.isEmpty(userId)) {
            userId = IdGenerator.generateUniqueId();
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        }
        
        String result = userId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360119L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
