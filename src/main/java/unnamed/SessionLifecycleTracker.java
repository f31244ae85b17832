/*
 * Tracks app sessions through activity lifecycle callbacks and reports a session-start event when
 * an activity starts after the session has lapsed. onActivityPaused stamps the pause time into
 * sessionTimer, and onActivityStarted reads it back through isSessionExpired, so a new session is
 * detected only relative to the last pause. On a new session it stores an install value if none
 * exists, clears the pending flag, and sends a JSON event to EventCollector. The remaining
 * callbacks only run the elapsed-time check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * False until the first start event is built and handed to reportData, so the first reported
     * event carries false and later ones carry true.
     */
    private boolean startEventSent = false;
    private PreferenceStore3 installIdStore = new PreferenceStore3();
    private FeatureToggle pendingFlagStore = new FeatureToggle();
    private TimestampCache sessionTimer = new TimestampCache();

    private boolean isSessionExpired() {
        long startTime = System.currentTimeMillis();
        // Current time is floored at a fixed lower bound and the difference is taken as an
        // absolute value, so a clock moved backwards past the timeout also counts as expired.
        // Example: with timeout 30000, a start 30001 ms after the last pause is expired, while one
        // 30000 ms after is not.
        boolean result = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - this.sessionTimer.getTimestamp()) > this.sessionTimer.getTimeout();
        AppLog.logDebug(logTag, new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result).toString());
        // Reports unusually long execution time
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void ensureInstallIdStored() {
        long startTime = System.currentTimeMillis();
        // Writes only when the stored value is empty, so the first formatted time is kept across
        // later sessions.
        if (TextUtils.isEmpty(this.installIdStore.getStoredValue())) {
            this.installIdStore.saveValue(DateFormatter2.formatMillis(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (isSessionExpired()) {
            ensureInstallIdStored();
            // Flag is cleared at each new session, and only when currently set.
            if (this.pendingFlagStore.isEnabled()) {
                this.pendingFlagStore.setEnabled(false);
            }
            try {
                JSONObject startSess = new JSONObject();
                startSess.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.startEventSent);
                // Inner catch lets the event go out even if reading the activity class name fails.
                try {
                    startSess.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName());
                } catch (Exception e) {
                }
                EventCollector.getInstance().reportData(StringDecoder.decode(new byte[]{}, new byte[]{}), startSess);
                // Set only after reportData returns; a JSONException thrown by either put in the
                // outer block skips both the report and this update.
                this.startEventSent = true;
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Each pause overwrites the timestamp, so the timeout runs from the most recent pause, not
        // from the session start.
        this.sessionTimer.setTimestamp(System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
