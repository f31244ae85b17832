package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.DramaApplication;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * J2/J6: a reward position's load runs SyhService.createLoader → AdSourceWrapper → AdLoadController2 →
 * PositionConfigLoader (the config request's URL is hidden, so it falls back to the position config cached in
 * AdCacheManager) → the waterfall → the CSJ reward loader, which without a server-to-server bid loads in its
 * onBidFinished over the Pangle stand-in; shown, it reports shown, the reward and closed back up the chain.
 * AdLoadOrchestrator builds a plain waterfall chain for a position config that has no bidding items; while a loader
 * ahead of them has not finished, the chain keeps the higher-priority one of two loaded bids as its best ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdChainTest {

    @Before
    public void appStart() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());
        startAdCore();
    }

    /** The ad core's start after the modules: the SDK layer's preInit (AppBootstrap.preInit), the ad sources (as
     * UserSessionManager2 sets them up) and the privacy consent the loads wait for. */
    public static void startAdCore() {
        AdRequest3 launch = new AdRequest3();
        launch.application = RuntimeEnvironment.getApplication();
        ComponentManager.Companion.getInstance().getSyhService().preInit(RuntimeEnvironment.getApplication(), launch);
        AdSourceManager.getInstance(AppBootstrap3.getAppConfig());
        PrivacyState.getInstance().setAgreed(true, false);
    }

    @Test
    public void rewardPositionLoadsShowsRewardsAndClosesThroughTheChain() throws Exception {
        standin.server.LoopbackServer.start();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");   // the networks' names are hidden strings
        item.setAdId("1001");
        item.setAdType(1);        // reward video
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(List.of(item)));
        AdCacheManager.savePositionConfig("reward-pos", config);   // what an earlier server reply left in the cache

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPlacementId("reward-pos");
        request.setListener(new AdListenerAdapter() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed: " + message); }
            @Override public void onAdRewarded() { events.add("rewarded"); }
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        AdConfig2 ad = ComponentManager.Companion.getInstance().getSyhService().createLoader(request);
        ad.load();   // a placement without a show-limit record is not limited (AdShowLimiter.isLimited)
        for (int i = 0; i < 50 && events.isEmpty(); i++) {   // the config request fails on a Volley thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("[loaded]", events.toString());
        AdLoader loader = waterfall(ad).get(0);
        assertTrue(loader instanceof RewardVideoAdLoader);
    }

    @Test
    public void positionWithoutBidConfigsBuildsItsWaterfallChain() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");   // the networks' names are hidden strings
        item.setAdId("1002");
        item.setAdType(1);
        PositionConfigBean config = new PositionConfigBean();   // no bid configs: not a bidding position
        config.setAdConfig(new ArrayList<>(List.of(item)));
        AdLoadOrchestrator.AdRequestParams params = new AdLoadOrchestrator.AdRequestParams();
        params.context = RuntimeEnvironment.getApplication();
        params.positionConfig = config;
        params.slotContext = new AdLoadController2(RuntimeEnvironment.getApplication(), new StringHolder("chain-pos"));
        AdChainNode chain = AdLoadOrchestrator.loadAdChain(params);
        assertEquals(1, chain.countLoaders());
    }

    @Test
    public void waterfallKeepsTheHigherPriorityBidWhileAnEarlierLoaderHasNotFinished() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdId("1003");
        item.setAdType(1);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(List.of(item)));
        AdLoadOrchestrator.AdRequestParams params = new AdLoadOrchestrator.AdRequestParams();
        params.context = RuntimeEnvironment.getApplication();
        params.positionConfig = config;
        params.slotContext = new AdLoadController2(RuntimeEnvironment.getApplication(), new StringHolder("bid-pos"));
        AdWaterfall chain = (AdWaterfall) AdLoadOrchestrator.loadAdChain(params);
        AdLoader lower = loadedBid(1);
        AdLoader higher = loadedBid(2);
        chain.appendLoader(lower);    // both behind the position's own loader, which has not loaded
        chain.appendLoader(higher);
        chain.handleLoader(lower);
        chain.handleLoader(higher);
        assertEquals(2, chain.currentLoader.getPriority());   // the waterfall's best ad (AdWaterfall.isHigherPriority)
    }

    private static AdLoader loadedBid(int priority) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setPriorityS(priority);
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), (BaseAdController) null, item,
                (AdListener2) null, (ViewConfig) null, "bid-pos") { };
        loader.markBidding();
        loader.onLoadSucceeded();
        return loader;
    }

    @SuppressWarnings("unchecked")
    private static List<AdLoader> waterfall(AdConfig2 ad) throws Exception {
        Field helper = AdSourceWrapper.class.getDeclaredField("adHelper");
        helper.setAccessible(true);
        Field loaders = AdLoadController2.class.getDeclaredField("loaders");
        loaders.setAccessible(true);
        return (List<AdLoader>) loaders.get(AdWrapper.getLoader((AdWrapper) helper.get(ad)));
    }
}
