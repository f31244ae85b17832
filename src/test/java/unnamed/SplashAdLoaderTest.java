/*
 * Runs two ad loaders under Robolectric: a splash loader whose ad view must end up in a container
 * the test owns, and a feed loader that must report a load and then give no video view. Each test
 * builds a real Activity, a ViewConfig holding a container, and a PositionConfigItem carrying the
 * ad id. It records AdListener callbacks as event names in a list and idles the main looper after
 * each step, so any callbacks posted there have run before the list is checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.DramaApplication;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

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
 * J2: the Kuaishou splash loader loads a splash, shows it in the splash container and reports its close; the Baidu
 * feed loader loads its feed ad over the stand-in and builds no player view for an ad without video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashAdLoaderTest {

    /**
     * Runs before each test, so the application and an external storage directory are in place
     * before any loader is built.
     */
    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void splashLoadsShowsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The container is made the activity's content view, so a splash view added to it is
        // attached; the later child count of 1 proves the ad view went into this container.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.setContainer(container);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("1001");
        final List<String> events = new ArrayList<>();
        AdListener listener = new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
        SplashAdLoader loader = new SplashAdLoader(activity, new KsAdSdkInit(), item, listener, viewConfig, "splash");

        // onBidFinished starts the load. One idle must give exactly one event, so a failed or
        // repeated load callback would change the list from [loaded].
        loader.onBidFinished();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", events.toString());
        // One idle after showAd must bring both shown and closed, in that order, with no user
        // action in between.
        loader.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals("[loaded, shown, closed]", events.toString());
    }

    @Test
    public void baiduFeedAdWithoutVideoBuildsNoVideoView() {
        // Unlike the splash test, this one registers the app modules and pre-initialises the SDK
        // service before building the loader. The AdRequest3 passed there has no application set.
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());
        ComponentManager.Companion.getInstance().getSyhService().preInit(RuntimeEnvironment.getApplication(), new AdRequest3());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.setContainer(new FrameLayout(activity));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("2002");
        final List<String> events = new ArrayList<>();
        // Only load outcomes are recorded. This anonymous class compiles without onAdShown and
        // onAdClosed, so AdListener must give those a body of its own.
        AdListener listener = new AdListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        };
        BaiduFeedAdLoader loader = new BaiduFeedAdLoader(activity, new AdSdkBootstrap(), item, listener, viewConfig, "feed");

        // load is called directly, with no bid step; a single idle must yield one loaded event and
        // no failed one.
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", events.toString());
        loader.showAd(activity);
        // the stand-in's ad has images only (no video address, no duration): no player view, the image layout shows
        assertNull(loader.biddingAd.createAdView());
    }
}
