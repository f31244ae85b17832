package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.startup.AppInitializer;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.baidusource.B;
import com.talratra.guang.adsource.csjsource.C;
import com.talratra.guang.adsource.gdtsource.G;
import com.talratra.guang.adsource.kuaishousource.k;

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
 * J2: the androidx.startup initializers B, C, G, k register each ad network and its SDK init controller; the Baidu
 * network's loader factory builds its loaders; the ad core's wrapper hands the networks' events to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdSourceRegistryTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void initializersRunButTheirHiddenSourceNamesRegisterNothing() {
        AppInitializer startup = AppInitializer.getInstance(RuntimeEnvironment.getApplication());
        for (Class initializer : new Class[]{B.class, C.class, G.class, k.class}) {
            assertEquals(Boolean.TRUE, startup.initializeComponent(initializer));
        }
        // each network's source name is a hidden string (""): registerConfig drops an entry without a name
        assertNull(AdSourceManager.getSourceConfig(""));
        assertNull(AdLoaderFactory6.getController(""));
    }

    @Test
    public void registryKeysEntriesByNameAndBuildsTheirSdkInit() {
        AdSourceManager.registerConfig(entry("csj-test", AdSdkInitializer.class));
        assertTrue(AdLoaderFactory6.getController("csj-test") instanceof AdSdkInitializer);
        AdConfigEntry ks = entry("ks-test", KsAdSdkInit.class);
        AdSourceManager.registerConfig(ks);
        assertSame(ks, AdSourceManager.getSourceConfig("ks-test"));
        assertTrue(AdLoaderFactory6.getController("ks-test") instanceof KsAdSdkInit);
        // a later entry under the same name replaces the first; null is ignored; unknown names give no controller
        AdSourceManager.registerConfig(entry("csj-test", AdSdkInitFlow.class));
        AdSourceManager.registerConfig(null);
        assertTrue(AdLoaderFactory6.getController("csj-test") instanceof AdSdkInitFlow);
        assertNull(AdLoaderFactory6.getController("not-registered"));
    }

    @Test
    public void baiduFactoryBuildsItsRewardVideoLoaderAsARewardVideo() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("2001");
        item.setAdType(11);   // the Baidu reward video
        // B registers AdLoaderProviderImpl as the Baidu loader factory and AdSdkBootstrap as its SDK init
        AdLoader loader = new AdLoaderProviderImpl().createLoader(RuntimeEnvironment.getApplication(),
                new AdSdkBootstrap(), item, null, null, "reward-pos");
        assertTrue(loader instanceof BaiduRewardVideoAdLoader);
        assertEquals(AdSourceType.REWARD_VIDEO, loader.getAdSourceType());
    }

    @Test
    public void showErrorWithoutDetailReachesTheListener() {
        AdRequest request = new AdRequest();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPlacementId("reward-pos");
        final List<String> events = new ArrayList<>();
        request.setListener(new AdListenerAdapter() {
            @Override public void onAdShowFailed(CodeNamePair error) { events.add("show failed " + error.getCode()); }
        });
        AdSourceWrapper ad = new AdSourceWrapper(request);   // what SyhService.createLoader hands out
        new AdSourceWrapper.AdEventListener(request, ad).onAdShowError(null);
        assertEquals("[show failed 0]", events.toString());
    }

    private static AdConfigEntry entry(String name, Class<?> initClass) {
        AdConfigEntry entry = new AdConfigEntry();
        entry.sourceName = name;
        entry.initClass = initClass;
        entry.providerClass = DefaultAdLoaderFactory.class;
        return entry;
    }
}
