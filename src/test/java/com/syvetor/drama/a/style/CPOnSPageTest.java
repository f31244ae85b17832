package com.syvetor.drama.a.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

import unnamed.AdListenerAdapter;
import unnamed.AppContextHolder;

/** J2: an interstitial opens CPOnSPage, which loads the position's ad and closes itself when none comes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CPOnSPageTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.register(); // as the start does: screens take their route's arguments through ARouter
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void interstitialPageLoadsItsPositionAndClosesWithoutAnAd() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        CPOnSPage.Companion.startPlain(host, "interstitial-pos", new AdListenerAdapter() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CPOnSPage.class.getName(), next.getComponent().getClassName());

        CPOnSPage page = Robolectric.buildActivity(CPOnSPage.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(page.isFinishing());
        assertEquals("[failed]", events.toString());
    }
}
