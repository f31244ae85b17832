/*
 * Decides whether to open LogoutTipActivity and keeps the server's answer in shared preferences.
 * showLogoutTip first asks AdGate whether an ad can be shown, and goes on only when it cannot.
 * checkLogoutStatus then reads a stored boolean. If that value is true it answers true at once;
 * otherwise it queries the server through the singleton's CommerceRequest and hands the response
 * to applyServerConfig. applyServerConfig persists three values through saveLogoutState before it
 * answers. Every preference access builds its own PrefsHelper from the app context under the same
 * file name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class LogoutManager {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile makes the double-checked locking in getInstance work: a thread that skips the lock
     * still sees a fully constructed manager.
     */
    private static volatile LogoutManager instance;
    private final CommerceRequest requestClient;

    /**
     * Only the application context is kept, so this long-lived singleton holds no reference to
     * whatever Activity or Context the first caller passed.
     */
    private LogoutManager(Context context) {
        this.requestClient = new CommerceRequest(context.getApplicationContext());
    }

    /**
     * The context matters only on the first successful call, and later arguments are ignored. If
     * the constructor throws, the exception propagates and instance stays null, so the next call
     * tries again.
     */
    public static LogoutManager getInstance(Context context) {
        long startMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (LogoutManager.class) {
                try {
                    if (instance == null) {
                        instance = new LogoutManager(context);
                    }
                } catch (Throwable e) {
                    long timeSpent = System.currentTimeMillis() - startMillis;
                    if (timeSpent > 1715155359862L) {
                        System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        LogoutManager manager = instance;
        long endMillis = System.currentTimeMillis();
        long timeSpent = endMillis - startMillis;
        if (timeSpent > 1715155359862L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * Receives the decision: true means the tip should be shown.
     */
    public interface BoolCallback {
        void onResult(boolean shouldShowLogout);
    }

    /**
     * The callback may run synchronously when the stored flag is set, or later from the network
     * listener. Null is passed as the error listener, so in this method the callback is called
     * only from the success path.
     */
    public void checkLogoutStatus(BoolCallback callback) {
        long startMillis = System.currentTimeMillis();
        PrefsHelper prefsHelper = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean logoutShown = prefsHelper.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Once the stored flag is true, no request is made at all.
        if (logoutShown) {
            callback.onResult(true);
        } else {
            Callbacks.ResponseListener<JSONObject> listener = response -> applyServerConfig(callback, response);
            requestClient.queryCommerce(listener, null);
        }
        long endMillis = System.currentTimeMillis();
        long timeSpent = endMillis - startMillis;
        if (timeSpent > 1715155359862L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both booleans default to false when absent. lastTime is read only when enabled is true and
     * is forced to 0 otherwise. For example, a body with enabled false and lastTime 500 saves
     * (false, clicked, 0) and reports false. The state is saved before the callback runs, so
     * anything the callback reads from preferences already sees the new values.
     */
    private void applyServerConfig(BoolCallback callback, JSONObject body) {
        long startMillis = System.currentTimeMillis();
        boolean enabled = body.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        boolean clicked = body.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long lastTime = enabled ? body.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) : 0L;
        saveLogoutState(enabled, clicked, lastTime);
        callback.onResult(enabled);
        long endMillis = System.currentTimeMillis();
        long timeSpent = endMillis - startMillis;
        if (timeSpent > 1715155359863L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronous read of the same flag that checkLogoutStatus tests, false when it was never
     * written.
     */
    public boolean isLogoutShown() {
        long startMillis = System.currentTimeMillis();
        PrefsHelper prefsHelper = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean logoutShown = prefsHelper.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long endMillis = System.currentTimeMillis();
        long elapsed = endMillis - startMillis;
        if (elapsed > 1715155359862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoutShown;
    }

    /**
     * Writes all three values in one call; callers pass lastTime 0 when the feature is disabled.
     */
    public void saveLogoutState(boolean enabled, boolean clicked, long lastTime) {
        long startMillis = System.currentTimeMillis();
        PrefsHelper prefsHelper = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), clicked);
        prefsHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), lastTime);
        long endMillis = System.currentTimeMillis();
        long timeSpent = endMillis - startMillis;
        if (timeSpent > 1715155359863L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The tip appears only when AdGate reports that no ad can be shown and checkLogoutStatus then
     * answers true. onFailure leads to no tip. currentActivity is captured and may be used after
     * the server responds.
     */
    public void showLogoutTip(Activity currentActivity) {
        long startMillis = System.currentTimeMillis();
        AdGate.getInstance().requestAd(new AdCallback3() {
            @Override
            public void onResult(boolean canShowAd) {
                long startMillis1 = System.currentTimeMillis();
                if (canShowAd) {
                    long endMillis1 = System.currentTimeMillis();
                    long timeSpent1 = endMillis1 - startMillis1;
                    if (timeSpent1 > 1715155359862L) {
                        System.out.println(timeSpent1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // An ad can be shown, so the logout check is skipped entirely.
                    return;
                }
                // This may reach the server, so LogoutTipActivity can start after this onResult
                // has already returned.
                LogoutManager.this.checkLogoutStatus(shouldShowLogout -> {
                    long startMillis2 = System.currentTimeMillis();
                    if (shouldShowLogout) {
                        LogoutTipActivity.start(currentActivity);
                    }
                    long endMillis2 = System.currentTimeMillis();
                    long timeSpent2 = endMillis2 - startMillis2;
                    if (timeSpent2 > 1715155359862L) {
                        System.out.println(timeSpent2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long endMillis1 = System.currentTimeMillis();
                long timeSpent1 = endMillis1 - startMillis1;
                if (timeSpent1 > 1715155359862L) {
                    System.out.println(timeSpent1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure() {
                long startMillis1 = System.currentTimeMillis();
                long endMillis1 = System.currentTimeMillis();
                long timeSpent1 = endMillis1 - startMillis1;
                if (timeSpent1 > 1715155359862L) {
                    System.out.println(timeSpent1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endMillis = System.currentTimeMillis();
        long timeSpent = endMillis - startMillis;
        if (timeSpent > 1715155359862L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the listeners straight to queryCommerceWithMode. Unlike checkLogoutStatus, it neither
     * reads nor writes the stored preferences.
     */
    public void requestLogoutConfig(Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startMillis = System.currentTimeMillis();
        requestClient.queryCommerceWithMode(listener, errorListener);
        long endMillis = System.currentTimeMillis();
        long timeSpent = endMillis - startMillis;
        if (timeSpent > 1715155359863L) {
            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
