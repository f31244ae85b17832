/*
 * Pins down the ordering and lifetime rules of the ad core's loader cache and the comparisons
 * built on it. Most tests build bare AdLoader instances through loaded(), which sets a price and
 * priority, marks a bid when asked and reports a load only for a positive price, then add them to
 * the shared AdCacheRegistry default instance and read them back through getEntries. That registry
 * comes from a static accessor, so each test uses its own slot names to keep other tests' loaders
 * out of its reads. Expiry is driven by ShadowSystemClock rather than real waiting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * J2/J6: the rules of the ad core's loader cache that the waterfall and AdLoaderSelector pick from; a shown ad
 * counts for its ad type (AdCounterStore), also one whose loader has no network controller; eCPM entries
 * (EcpmResponse) sort by platform and code id, the newest first; candidates and loaders of equal price rank the same
 * both ways, so a sort or a set never loses one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdRulesTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cachedLoadersAreOrderedByBidEcpmOrElseByConfiguredPriority() {
        AdCacheRegistry cache = (AdCacheRegistry) AdCacheRegistry.getDefaultConfig();   // where AdTaskFactory puts a loaded ad
        cache.addLoader("order-bid", loaded(5, 1, true));
        cache.addLoader("order-bid", loaded(20, 1, true));
        cache.addLoader("order-bid", loaded(10, 1, true));
        // Bidding loaders rank by eCPM descending: added as 5, 20, 10, they come back as 20, 10,
        // 5.
        assertEquals("[20.0, 10.0, 5.0]", prices(cache, "order-bid"));   // bids: highest ecpm first
        cache.addLoader("order-fixed", loaded(30, 3, false));
        cache.addLoader("order-fixed", loaded(1, 1, false));
        cache.addLoader("order-fixed", loaded(9, 2, false));
        // Non-bidding loaders ignore price and rank by priority ascending, so the priority-1 ad at
        // 1.0 comes before the priority-3 ad at 30.0.
        assertEquals("[1.0, 9.0, 30.0]", prices(cache, "order-fixed"));  // waterfall: priority 1, 2, 3
        // loaded(0, ...) never calls onLoadSucceeded; the slot staying at 3 entries shows
        // addLoader refuses a loader that has not loaded.
        cache.addLoader("order-fixed", loaded(0, 1, false));              // not loaded: never cached
        assertEquals(3, cache.getEntries("order-fixed", false).size());
    }

    @Test
    public void cachedLoaderExpiresAfterItsExpiryMinutes() {
        AdCacheRegistry cache = (AdCacheRegistry) AdCacheRegistry.getDefaultConfig();
        AdLoader loader = loaded(8, 1, true);
        cache.addLoader("expiry", loader);
        // One minute short of DEFAULT_EXPIRE_MINUTES the loader is fresh by both checks; two
        // minutes later it is one minute past the limit and both report expired.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(AdLoader.DEFAULT_EXPIRE_MINUTES - 1));
        assertFalse(PrioritizedAdLoader.isLoaderExpired(loader));
        assertFalse("a fresh cached ad is shown, not dropped (WaterfallAdLoader)", loader.isExpired());
        assertEquals(1, cache.getEntries("expiry", true).size());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(PrioritizedAdLoader.isLoaderExpired(loader));
        assertTrue(loader.isExpired());
        // getEntries with true runs the expiry clean-up, while the false form used by prices()
        // only reads.
        assertEquals(0, cache.getEntries("expiry", true).size());     // the clean-up drops it
    }

    @Test
    public void cachedLoaderHandedToANewRequestReportsToThatRequestAlone() {
        final List<String> heard = new ArrayList<>();
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), (BaseAdController) null,
                new PositionConfigBean.PositionConfigItem(), new AdListener() {
                    @Override public void onAdShown() { heard.add("first request"); }
                }, (ViewConfig) null, "pos") { };
        loader.onLoadSucceeded();
        // The loader has already loaded under the first request's listener; handToRequest rebinds
        // it, so show must report to the new listener alone.
        loader.handToRequest(RuntimeEnvironment.getApplication(), null, null, "pos", new AdListener() {   // as AdLoaderController does
            @Override public void onAdShown() { heard.add("second request"); }
        });
        loader.show(null, 0);
        assertEquals("[second request]", heard.toString());
    }

    @Test
    public void shownAdOfALoaderWithoutNetworkControllerIsCounted() {
        AdLoader loader = loaded(8, 1, false);   // built without its network's controller
        // The shown-ad record is keyed by the item's ad type, so both the type count and the slot
        // count for type 4 reach 1 despite the null controller.
        loader.getPositionConfigItem().setAdType(4);
        AdCounterStore.getInstance().recordAdLoad(loader);
        assertEquals(1, AdCounterStore.getInstance().getTypeCount(4));
        assertEquals(1, AdCounterStore.getInstance().getSlotCount(4));
    }

    @Test
    public void ecpmEntriesSortByPlatformAndCodeThenNewestFirst() {
        // Both x entries share code id "1", so they order by execTime descending, 2 before 1,
        // while the platform puts y after both.
        List<EcpmResponse.AdIdEcpm> entries = new ArrayList<>(List.of(ecpm("x", 1), ecpm("y", 1), ecpm("x", 2)));
        Collections.sort(entries);
        List<String> order = new ArrayList<>();
        for (EcpmResponse.AdIdEcpm entry : entries) {
            order.add(entry.adPlatform + entry.execTime);
        }
        assertEquals("[x2, x1, y1]", order.toString());
    }

    @Test
    public void equalPricedCandidatesSortIntoTheirPriceRanks() {
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            // Alternating 0 and 1 gives sixteen candidates at each eCPM, so a correct ranking ends
            // rank 1 at index 15 and starts rank 2 at index 16.
            item.setThirdEcpm((double) (i % 2));
            items.add(item);
        }
        PositionConfigBean position = new PositionConfigBean();
        position.setAdConfig(items);
        // Only the candidate helpers are called, so the other constructor arguments are left null.
        PositionAdLoader loader = new PositionAdLoader(null, position, null, false);
        List<AdCandidate> ranked = loader.rankByEcpm(loader.sortCandidates(loader.buildCandidates(), null));  // as loadAndNotify
        assertEquals(1, ranked.get(15).rank);
        assertEquals(2, ranked.get(16).rank);
    }

    @Test
    public void loadersOfEqualPriceEachStayReachableInTheirSets() {
        NavigableSet<PriceComparableLoader> pools = new TreeSet<>();   // as AdLoaderSelector.chooseLoaders ranks the pools' picks
        pools.add(new PriceComparableLoader(loaded(8, 0, true)));
        pools.add(new PriceComparableLoader(loaded(8, 0, true)));
        // A TreeSet keeps one of two elements that compare as equal, so higher() returning null
        // would mean an equal-priced loader was lost.
        assertNotNull("the runner-up of an equal price", pools.higher(pools.first()));
        AdCacheRegistry cache = (AdCacheRegistry) AdCacheRegistry.getDefaultConfig();
        AdLoader[] bids = {loaded(8, 0, true), loaded(8, 0, true)};            // same price, cached the same millisecond
        AdLoader[] fixed = {loaded(8, 0, false), loaded(8, 0, false)};
        for (int i = 0; i < 2; i++) {
            cache.addLoader("tie-bid", bids[i]);
            cache.addLoader("tie-fixed", fixed[i]);
        }
        // Marking only the first of each equal-priced pair used must drop exactly that one, which
        // needs the cache to tell the two apart.
        bids[0].markUsed();
        fixed[0].markUsed();
        assertEquals("a shown bid is dropped", 1, cache.getEntries("tie-bid", true).size());
        assertEquals("a shown waterfall ad is dropped", 1, cache.getEntries("tie-fixed", true).size());
    }

    /** A loaded loader of one network slot (ecpm 0: one that has not loaded). */
    private static AdLoader loaded(double ecpm, int priority, boolean bidding) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setPriorityS(priority);
        // The empty anonymous body gives an AdLoader with no controller, listener or view config,
        // enough for the cache and its comparisons.
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), (BaseAdController) null, item,
                (AdListener2) null, (ViewConfig) null, "pos") { };
        loader.setPrice(ecpm);
        if (bidding) {
            loader.markBidding();
        }
        if (ecpm > 0) {
            loader.onLoadSucceeded();
        }
        return loader;
    }

    private static EcpmResponse.AdIdEcpm ecpm(String platform, long execTime) {
        EcpmResponse.AdIdEcpm entry = new EcpmResponse.AdIdEcpm();
        entry.adPlatform = platform;
        entry.codeId = "1";
        entry.execTime = execTime;
        return entry;
    }

    /**
     * prices reads with getEntries(slot, false) and lists each entry's eCPM in cache order, so the
     * ordering assertions see the order as stored.
     */
    private static String prices(AdCacheRegistry cache, String slot) {
        List<Double> prices = new ArrayList<>();
        for (PrioritizedAdLoader entry : cache.getEntries(slot, false)) {
            prices.add(entry.loader.getEcpm());
        }
        return prices.toString();
    }
}
