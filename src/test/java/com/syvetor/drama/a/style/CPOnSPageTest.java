package com.syvetor.drama.a.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;
import com.syvetor.main.DramaApplication;
import com.syvetor.main.RouteTables;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AdCacheManager;
import unnamed.AdListenerAdapter;
import unnamed.AdRequest3;
import unnamed.AdSourceManager;
import unnamed.AppBootstrap3;
import unnamed.AppContextHolder;
import unnamed.DisplayHelper;
import unnamed.FeedAdRenderer;
import unnamed.PrivacyState;

/**
 * J2: an interstitial opens CPOnSPage, which loads the position's ad and closes itself when none comes; a page's
 * feed ad is laid over the page by FeedAdRenderer at the place the page reports.
 */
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

    @Test
    public void pageFeedAdMovesToThePlaceThePageReports() throws Exception {
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());
        ComponentManager.Companion.getInstance().getSyhService().preInit(RuntimeEnvironment.getApplication(), new AdRequest3());
        AdSourceManager.getInstance(AppBootstrap3.getAppConfig());
        PrivacyState.getInstance().setAgreed(true, false);
        standin.server.LoopbackServer.start();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");   // the networks' names are hidden strings
        item.setAdId("1001");
        item.setAdType(1);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(List.of(item)));
        AdCacheManager.savePositionConfig("40", config);   // what an earlier server reply left in the cache

        // the page's ad layer lies below a 100 px bar; the renderer is made before the first layout
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        Activity host = screen.get();
        FrameLayout page = new FrameLayout(host);
        page.setPadding(0, 100, 0, 0);
        FeedAdContainerView layer = new FeedAdContainerView(host);
        page.addView(layer);
        host.setContentView(page);
        FeedAdRenderer renderer = new FeedAdRenderer(layer, host);
        screen.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject ad = new JSONObject().put("", 40);   // the page's keys are hidden strings: id, place and width read one value
        renderer.loadAd(ad, null);
        for (int i = 0; i < 50 && layer.getChildCount() == 0; i++) {   // the config request fails on a Volley thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(1, layer.getChildCount());
        renderer.updateAdPosition(ad);
        assertEquals(DisplayHelper.dpToPx(40), (int) layer.getChildAt(0).getTranslationY());
    }
}
