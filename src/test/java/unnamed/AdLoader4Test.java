package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.main.DramaApplication;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * J2/J6: the reward-video ad that unlock uses (AdLoader4 over SyhService.createLoader) reports one failure, at once,
 * and none again at its 5 s timeout (the load fails before reaching a network stand-in); loaded from a cached
 * position config over the stand-ins before its timeout, it reports the load and no failure at the timeout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoader4Test {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rewardAdFailsOnceWithoutARegisteredNetwork() {
        final List<String> events = new ArrayList<>();
        AdLoader4 ad = new AdLoader4(RuntimeEnvironment.getApplication(), "reward-pos", new AdListenerAdapter() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdRewarded() { events.add("rewarded"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        ad.loadWithDefaultTimeout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));   // past the 5 s timeout: still one failure
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void rewardAdLoadedBeforeItsTimeoutReportsNoFailureAtTheTimeout() throws Exception {
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());   // the ad core's start, as AdChainTest does it
        AdChainTest.startAdCore();
        standin.server.LoopbackServer.start();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");   // the networks' names are hidden strings
        item.setAdId("1001");
        item.setAdType(1);        // reward video
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(List.of(item)));
        AdCacheManager.savePositionConfig("cached-reward-pos", config);   // what an earlier server reply left in the cache
        final List<String> events = new ArrayList<>();
        AdLoader4 ad = new AdLoader4(RuntimeEnvironment.getApplication(), "cached-reward-pos", new AdListenerAdapter() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
        ad.loadWithDefaultTimeout();
        for (int i = 0; i < 50 && events.isEmpty(); i++) {   // the config request fails on a Volley thread, then the cache
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));   // past the 5 s timeout
        assertEquals("[loaded]", events.toString());
    }
}
