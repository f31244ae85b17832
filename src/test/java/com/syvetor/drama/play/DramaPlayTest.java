/*
 * Builds DramaPlayActivity through setup and expects a Resources.NotFoundException whose stack
 * passes through StatusBarHelper.initStatusBarHeight. The routes are registered and ARouter is
 * initialised before the activity is built, since the screen reads its arguments through them.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.RouteTables;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.LoopbackServer;
import unnamed.AppContextHolder;

/** J5: DramaPlayActivity runs until the status-bar height lookup, whose resource name is hidden ("" here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaPlayTest {

    @Before
    public void appContext() {
        LoopbackServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.register(); // as the start does: screens take their route's arguments through ARouter
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void playActivityStopsAtTheHiddenStatusBarResourceName() {
        // stop stays null if setup returns normally, and the first assert turns that into a
        // failure that tells the maintainer what to update.
        Throwable stop = null;
        try {
            Robolectric.buildActivity(DramaPlayActivity.class).setup();
        } catch (RuntimeException e) {
            stop = e;
        }
        assertNotNull("DramaPlayActivity now gets past its status bar setup: update this test and the README", stop);
        // The class is compared exactly, so a subclass of NotFoundException would also fail.
        assertEquals(android.content.res.Resources.NotFoundException.class, stop.getClass());
        StackTraceElement helper = null;
        // The exception is thrown below the helper, inside the resources code, so the loop scans
        // the whole stack for the first StatusBarHelper frame, and the method name then pins the
        // call site.
        for (StackTraceElement e : stop.getStackTrace()) {
            if (e.getClassName().equals("unnamed.StatusBarHelper")) {
                helper = e;
                break;
            }
        }
        assertNotNull(helper);
        assertEquals("initStatusBarHeight", helper.getMethodName());
    }
}
