/*
 * Measures how long an AppActivity stays alive, from its creation to its destruction, and reports
 * that span as an event. The creation callback records a timestamp in a map keyed by the
 * AppActivity class name, so all such activities share one entry. The destroy callback reads that
 * entry, computes the elapsed time and sends it through EventReporter3 with the static content
 * config attached. The config is static and set separately, so whatever value is current when an
 * activity is destroyed is the one reported. The remaining callbacks carry no tracking logic.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so one value is shared by every tracker instance; it stays null until
     * setContentConfig is called and is passed as-is, null included, to withContent.
     */
    @Nullable
    private static ContentConfig contentConfig;
    /**
     * Only the AppActivity class name is ever used as a key, so this map holds at most one entry.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    /**
     * Replaces the shared config for all later destroy reports; passing null clears it.
     */
    public static void setContentConfig(@Nullable ContentConfig config) {
                                        long t = System.currentTimeMillis();
        contentConfig = config;
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365223L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                                        long t = System.currentTimeMillis();
        // instanceof also matches subclasses of AppActivity, so they share the same timing entry.
        if (activity instanceof AppActivity) {
            // Each creation overwrites the previous time, so if two AppActivity instances overlap,
            // the later creation's time is used for both destructions.
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365223L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
                                        long t = System.currentTimeMillis();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365223L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
                                        long t = System.currentTimeMillis();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365223L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
                                        long t = System.currentTimeMillis();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365223L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
                                        long t = System.currentTimeMillis();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365223L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                                        long t = System.currentTimeMillis();
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365223L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
                                        long t = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // The entry is read but not removed, so a second destroy without a new creation
            // measures from the same start time.
            Long startTime = activityStartTimes.get(AppActivity.class.getName());
            // With no recorded start, for example when the tracker was registered after the
            // activity was created, the start becomes 0 and useTime equals the current epoch
            // milliseconds rather than a duration.
            if (startTime == null) {
                startTime = 0L;
            }
            long useTime = System.currentTimeMillis() - startTime;
            // Builds one event, attaches the current static config and the elapsed milliseconds,
            // then sends it; this runs once per destroyed AppActivity.
            EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(contentConfig)
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), useTime)
                    .send();
        }
                                        long cost = System.currentTimeMillis() - t; if (cost > 1715155365223L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
