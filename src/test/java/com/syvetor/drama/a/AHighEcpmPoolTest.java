package com.syvetor.drama.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.main.DramaApplication;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.AdCacheManager;
import unnamed.AdCacheRegistry;
import unnamed.AdChainTest;
import unnamed.AdConfig;
import unnamed.AdListener2;
import unnamed.AppContextHolder;
import unnamed.BaseAdController;
import unnamed.StringDecoder;
import unnamed.ViewConfig;

/** J8: the play page's red envelopes list the ad core's cached high-eCPM ads (AHighEcpmPool.getValidCaches). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AHighEcpmPoolTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        AdCacheRegistry.getDefaultConfig().clearKey(StringDecoder.decode(new byte[]{}, new byte[]{}));   // static across tests
    }

    @Test
    public void poolListsUnexpiredUnshownAdsHighestEcpmFirst() {
        String unitId = StringDecoder.decode(new byte[]{}, new byte[]{});   // the pool's unit ids (hidden)
        AdConfig cache = AdCacheRegistry.getDefaultConfig();   // where DefaultAdTask keeps a position's loaded ad
        cache.addLoader(unitId, loaded(30));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(AdLoader.DEFAULT_EXPIRE_MINUTES - 5));
        AdLoader high = loaded(80);
        AdLoader shown = loaded(120);
        cache.addLoader(unitId, loaded(20));
        cache.addLoader(unitId, high);
        cache.addLoader(unitId, shown);
        shown.markUsed();
        assertEquals("[80.0, 30.0, 20.0]", ecpms());
        ValidCache first = AHighEcpmPool.Companion.getInstance().getValidCaches().iterator().next();
        assertEquals(high.getSessionId(), first.key);
        assertEquals(0.08, first.amount, 1e-9);          // what one showing earns: eCPM / 1000

        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));   // the first ad is now past its expiry
        assertEquals("[80.0, 20.0]", ecpms());
    }

    /** AHighEcpmDramaA loads each unit with setPreload(true); the loaded ads must enter the cache the pool reads. */
    @Test
    public void poolLoadsEnterTheCacheThePoolLists() throws Exception {
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());   // the ad core's start, as AdChainTest does it
        AdChainTest.startAdCore();
        standin.server.LoopbackServer.start();
        String unitId = StringDecoder.decode(new byte[]{}, new byte[]{});   // the pool's 4 unit ids (hidden)
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");   // the networks' names are hidden strings
        item.setAdId("1001");
        item.setAdType(1);        // reward video
        item.setThirdEcpm(50.0);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(List.of(item)));
        AdCacheManager.savePositionConfig(unitId, config);   // what an earlier server reply left in the cache

        List<AHighEcpmDramaA> loaded = new ArrayList<>();
        AHighEcpmPool.Companion.getInstance().addListener(drama -> { loaded.add(drama); return Unit.INSTANCE; });
        AHighEcpmPool.Companion.getInstance().loadAll();
        for (int i = 0; i < 50 && loaded.size() < 4; i++) {   // the config requests fail on a Volley thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(4, loaded.size());
        // each preloaded (AdRequest.setPreload) ad went to the ad core's cache, where the pool and RadarRedPacketsCenter read
        assertEquals("[50.0, 50.0, 50.0, 50.0]", ecpms());
    }

    private static String ecpms() {
        List<Double> ecpms = new ArrayList<>();
        for (ValidCache cache : AHighEcpmPool.Companion.getInstance().getValidCaches()) {
            ecpms.add(cache.ecpm);
        }
        return ecpms.toString();
    }

    private static AdLoader loaded(double ecpm) {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), (BaseAdController) null,
                new PositionConfigBean.PositionConfigItem(), (AdListener2) null, (ViewConfig) null, "pool") { };
        loader.setPrice(ecpm);
        loader.onLoadSucceeded();
        return loader;
    }
}
