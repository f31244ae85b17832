package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * J2: the splash on return to the foreground is asked for by ActivityLifecycleTracker. The app comes to the
 * foreground (usage timer, services told), but going to the background stops: every user-store key is a hidden
 * string (""), so the boolean read in onActivityStopped finds the long UsageTimer stored under the same "" key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityLifecycleTrackerTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void foregroundRunsButBackgroundStopsAtTheHiddenStoreKey() {
        ActivityLifecycleTracker.getInstance().registerLifecycle(RuntimeEnvironment.getApplication());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();   // foreground
        RuntimeException stop = null;
        try {
            screen.pause().stop();                       // the app goes to the background
        } catch (RuntimeException e) {
            stop = e;
        }
        assertNotNull("the background step now runs: test the splash on return to the foreground, update the README", stop);
        assertTrue(stop instanceof ClassCastException);
        boolean inTracker = false;
        for (StackTraceElement frame : stop.getStackTrace()) {
            inTracker |= frame.getMethodName().equals("onActivityStopped") && frame.getClassName().startsWith(ActivityLifecycleTracker.class.getName());
        }
        assertTrue(inTracker);
    }
}
