package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.main.DramaApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.LoopbackServer;
import unnamed.AppContextHolder;
import unnamed.BoolCallback;
import unnamed.DramaItem;
import unnamed.PlaybackInfo;

/**
 * J13: the notification bar entry's views bind the drama on screen; DramaNotificationManagement and the tap's
 * NotificationPolytechnicActivity stop in DramaNotificationManagement's static setup, whose notification id is
 * Integer.parseInt of the product id (AppConstants2.defaultCursor, "" here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        LoopbackServer.start();
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());
    }

    @Test
    public void remoteViewsBindTheDramaOnScreen() {
        DramaNotificationRemoteViews views = new DramaNotificationRemoteViews(RuntimeEnvironment.getApplication());
        List<Boolean> answers = new ArrayList<>();
        BoolCallback<Boolean> answer = answers::add;

        // the drama on screen, as the player sets it (DataCenter.setFilter)
        DramaItem onScreen = new DramaItem();
        onScreen.zpDrama = JSON.parseObject("{\"dramaId\":\"zp1001\",\"dramaSourceType\":3,"
                + "\"dramaName\":\"Harbour Lights\"}", PlaybackInfo.ConfigInfo.TopDramaConfig.class);
        DataCenter.COMPANION.getInstance().setFilter(onScreen);
        views.refreshDrama(answer);
        idle();
        assertEquals("Harbour Lights", views.title);
        assertEquals(Collections.singletonList(true), answers.subList(0, 1));

        // a drama without a title is not shown and gets no answer
        views.title = null;
        answers.clear();
        DataCenter.COMPANION.getInstance().setFilter(new DramaItem());
        views.refreshDrama(answer);
        idle();
        assertNull(views.title);
        assertTrue(answers.isEmpty());

        // nothing on screen: the watched list is asked for, through DataCenter's index request, which stops before
        // the server (DeviceInfo asks for the window service under its hidden name, as at the app's start)
        DataCenter.COMPANION.getInstance().setFilter(null);
        DataCenter.COMPANION.getInstance().setCurrentDrama(null);
        int requests = LoopbackServer.getRequestCount();
        views.refreshDrama(answer);
        idle();
        assertTrue(answers.isEmpty());
        assertEquals(requests, LoopbackServer.getRequestCount());
    }

    @Test
    public void notificationAndItsTapStopAtTheNotificationId() {
        assertStopsAtTheId(() -> DramaNotificationManagement.getInstance().initNotification());
        Intent tap = new Intent("").setClass(RuntimeEnvironment.getApplication(), NotificationPolytechnicActivity.class);
        assertStopsAtTheId(() -> Robolectric.buildActivity(NotificationPolytechnicActivity.class, tap).setup());
    }

    private static void assertStopsAtTheId(Runnable step) {
        try {
            step.run();
            fail("DramaNotificationManagement now starts: update this test and the README");
        } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
            Throwable root = e;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            assertNotNull(root.toString(), root.toString().contains("NumberFormatException") ? root : null);
        }
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
