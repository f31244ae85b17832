/*
 * Hosts each play fragment in an AppCompatActivity, built after the modules, routes and ARouter
 * are set up, and records the fragment's PlayCallback calls by name through a proxy. The CSJ, KS
 * and inner fragments are each given a drama and expected to fail in DramaNotificationManagement's
 * class setup, but only after onDramaUpdated fires and the title is bound. The reward test loads
 * an ad from a cached position config and checks that the unlock never completes. run turns a
 * throw into a return value, so a test can assert on where each step stopped.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.dp.DPDrama;
import com.hh.pangle.loader.DramaLoader;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.inner.InnerDramaPlayFragment;
import com.syvetor.drama.play.inner.InnerDramaPlayView;
import com.syvetor.drama.play.inner.InnerVideoVPAdapter;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.DramaApplication;
import com.syvetor.main.RouteTables;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.LoopbackServer;
import unnamed.AdCacheManager;
import unnamed.AdChainTest;
import unnamed.AppContextHolder;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import unnamed.DramaItem;
import unnamed.EpisodeListItem;
import unnamed.PlaybackInfo;
import unnamed.TubeInfo;

/** J5/J6: the three play fragments as DramaPlayActivity hosts them (each stops at DramaNotificationManagement's hidden tag), and the reward-ad unlock (loads, then waits on the sign-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayFragmentsTest {

    /**
     * Shared by the recorder proxy and the presenter's view proxy. JUnit makes a new test instance
     * per test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        LoopbackServer.start();
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());
        RouteTables.register(); // as the start does: screens take their route's arguments through ARouter
        ARouter.init(RuntimeEnvironment.getApplication());
        // setup() takes the activity through to resumed, so fragments can be added to it with
        // commitNow.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void csjFragmentAsksForItsDramaAndShowsTheOneItGetsUpToTheNotificationBar() {
        // Taken before the fragment is hosted, so the equality below shows that no request reached
        // the loopback server.
        int requests = LoopbackServer.getRequestCount();
        CSJDramaPlayFragment page = host(new CSJDramaPlayFragment());
        page.setDramaPlayCallBack(recorder());
        // A null from run means idling threw nothing: the detail request ended quietly without any
        // callback.
        assertEquals(null, run(this::idle));                 // requestDramaDetail stops at DataCenter's sign-in
        assertEquals(List.of(), calls);
        assertEquals(requests, LoopbackServer.getRequestCount());

        DPDrama dp = new DPDrama();                            // the drama the presenter would hand over
        // The title check below reads only the first 12 characters, so it holds however the longer
        // text is cut.
        dp.id = 1001; dp.title = "Stand-in drama 1"; dp.total = 12; dp.index = 1;
        DramaItem drama = drama(12);
        // convertDrama turns the DPDrama into the gzdpDrama value that the fragment reads.
        drama.gzdpDrama = DramaLoader.Companion.convertDrama(dp);
        // The result call binds the drama and fires onDramaUpdated before the notification-bar
        // setup throws, and the next asserts check that earlier work.
        assertStopsAtNotificationBar(run(() -> page.requestDramaDetailResult(drama)));
        assertEquals(List.of("onDramaUpdated"), calls);
        assertTrue(text(page, R.id.drama_title).startsWith("Stand-in dra")); // ellipsized to 15
        unnamed.DramaListener rules = page.requestDramaDetailOnIGZDPDramaListener(drama);
        // drama(12) locks every episode above 3, so episode 3 needs no unlock (false) and episode
        // 4 does (true).
        assertFalse(rules.onLockCheck(null, 3, null));        // free episodes play, the rest ask for an unlock
        assertTrue(rules.onLockCheck(null, 4, null));

        // the player the content SDK builds for the drama shows in the page's player area
        unnamed.DPWidget player = new DramaLoader().createDramaDetailView(drama.gzdpDrama, 0, 0, null, rules);
        // The page puts the widget's fragment into fl_container, and the check below compares the
        // two by identity.
        page.requestDramaDetailResultDpWidget(player);
        run(this::idle);                                      // its first play stops in the page's play report
        assertEquals(player.getFragment(), page.getChildFragmentManager().findFragmentById(R.id.fl_container));
    }

    @Test
    public void ksFragmentShowsTheKuaishouPageWhoseFirstEpisodeStopsAtTheNotificationBar() {
        // The pending drama must be set before the fragment is created.
        TubeInfo tube = new TubeInfo();                        // DramaPlayActivity opens KS only with a pending drama
        tube.tubeId = 77; tube.tubeName = "K"; tube.totalEpisodeCount = 10;
        DataCenter.getInstance().setPendingDrama(tube);
        // The finally clears the pending drama, so the DataCenter singleton does not carry it into
        // another test.
        try {
            KSDramaPlayFragment page = new KSDramaPlayFragment();
            page.setArguments(args());
            page.setDramaPlayCallBack(recorder());
            // The commit and the idle both run inside run, so a throw from either step is
            // captured.
            Throwable stop = run(() -> {
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
                idle();
            });
            assertStopsAtNotificationBar(stop);                // onVideoPlayStart -> registerBadgeListener
            List<Fragment> shown = page.getChildFragmentManager().getFragments();
            // Exactly one child fragment is expected, and it sits in fl_container.
            assertEquals(1, shown.size());
            assertEquals(R.id.fl_container, shown.get(0).getId());
            // The recorded list is the message, so a failure shows what was called.
            assertTrue(calls.toString(), calls.contains("onDramaUpdated"));
        } finally {
            DataCenter.getInstance().setPendingDrama(null);
        }
    }

    @Test
    public void innerFragmentShowsItsDramaButTheNotificationBarStopsItBeforeThePlayerGetsEpisodes() {
        InnerDramaPlayFragment page = host(new InnerDramaPlayFragment());
        page.setDramaPlayCallBack(recorder());
        assertEquals(null, run(this::idle));                 // requestDramaDetail stops at DataCenter's sign-in
        assertEquals(List.of(), calls);

        DramaItem drama = drama(8);
        drama.sourceType = 3;
        drama.zpDrama = new PlaybackInfo.ConfigInfo.TopDramaConfig();
        drama.zpDrama.dramaId = "zp1001"; drama.zpDrama.dramaName = "Harbour Lights";
        drama.zpDrama.maxEpisodeNo = 8; drama.zpDrama.currentEpisode = 1;
        // start() is called again here only for its return value, which prefixes the media path.
        drama.zpDrama.playUrl = LoopbackServer.start() + "media/video/zp1001.mp4";
        assertStopsAtNotificationBar(run(() -> page.requestDramaDetailResult(drama)));
        assertEquals(List.of("onDramaUpdated"), calls);
        assertEquals("Harbour Lights", text(page, R.id.drama_title));
        ViewPager2 episodes = page.requireView().findViewById(R.id.video_vp);
        // The adapter is still empty because the throw came before the player received any
        // episodes.
        assertEquals(0, episodes.getAdapter().getItemCount());

        // the episodes reloaded (10 now, from episode 2): episode 2's page holds the video
        InnerDramaPlayView player = page.requireView().findViewById(R.id.inner_drama_play_view);
        // Each pair is {episode count, start episode}: first 8 episodes from episode 1, then 10
        // from episode 2.
        for (int[] load : new int[][]{{8, 1}, {10, 2}}) {
            List<EpisodeListItem> items = new ArrayList<>();
            for (int i = 1; i <= load[0]; i++) {
                EpisodeListItem item = new EpisodeListItem();
                item.setCoverUrl(drama.zpDrama.coverUrl);
                item.setPlayUrl(drama.zpDrama.playUrl);
                item.index = i;
                item.episode = drama.getEpisode(i);
                items.add(item);
            }
            player.setEpisodes(items, load[1]);
            // Each run swallows the throw of one step, so three rounds let the steps queued behind
            // it run as well.
            for (int k = 0; k < 3; k++) run(this::idle);       // each start stops in Robolectric's MediaPlayer
        }
        // Position 1 is zero-based, so it is episode 2, the start episode of the second load.
        assertEquals(1, episodes.getCurrentItem());
        InnerVideoVPAdapter.ViewHolder shown = (InnerVideoVPAdapter.ViewHolder)
                ((RecyclerView) episodes.getChildAt(0)).findViewHolderForAdapterPosition(1);
        assertEquals(1, shown.playerContainer.getChildCount());
    }

    @Test
    public void rewardAdLoadsFromTheCachedConfigThenWaitsForTheOperateModeAndTheEpisodeStaysLocked()
            throws Exception {
        // The ad core is started before the presenter is built, since the presenter loads its ad
        // through it.
        AdChainTest.startAdCore();
        DramaItem drama = drama(5);
        // The proxy answers getActivity with the test activity, records every other view call by
        // name and returns null from it.
        DramaPlayPresenter presenter = new DramaPlayPresenter((MovieTicketView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MovieTicketView.class}, (p, m, a) -> {
                    if (m.getName().equals("getActivity")) return activity;
                    calls.add(m.getName());
                    return null;
                }));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");   // the networks' names are hidden strings
        item.setAdId("1001");
        item.setAdType(1);        // reward video
        PositionConfigBean config = new PositionConfigBean();
        // List.of is wrapped in an ArrayList, so the config holds a mutable list.
        config.setAdConfig(new ArrayList<>(List.of(item)));
        // the presenter's placement keys are hidden (""); cached after it is built, whose setup writes the same "" key
        AdCacheManager.savePositionConfig("", config);
        // drama(5) locks episode 4, so the unlock is actually needed, and the callback records the
        // shown flag it receives.
        presenter.watchUnlockMovieSkit(drama, 0, drama.getEpisode(4), shown -> {
            calls.add("onShow " + shown);
            return kotlin.Unit.INSTANCE;
        });
        // Polls for up to 50 rounds, about five seconds, until anything is recorded. Each round
        // runs the main looper and then sleeps so that other threads can post back.
        for (int i = 0; i < 50 && calls.isEmpty(); i++) {   // the config request fails on a Volley thread, then the cache
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // loaded over the Pangle stand-in; the show waits on OperateModeUtil.getOperateMode -> DataCenter.getUserMode,
        // i.e. the sign-in, which stops in DeviceInfo: no show, no reward, no ticket
        assertEquals(List.of("onShow true"), calls);
        // defaultAd is private, so it is read by reflection to check that the loader reports it is
        // ready.
        java.lang.reflect.Field ad = DramaPlayPresenter.class.getDeclaredField("defaultAd");
        ad.setAccessible(true);
        assertTrue(((unnamed.AdLoader4) ad.get(presenter)).isReady());
        idle();                                               // AdLoader4's 5 s load timeout ended with the load
        idle();
        // Still a single entry after more idling: no reward or ticket call followed the show.
        assertEquals(List.of("onShow true"), calls);
        // The episode stays locked because the unlock never completed.
        assertTrue(drama.isEpisodeLocked(4));
    }

    // ---- helpers

    private <F extends Fragment> F host(F page) {
        // The arguments are set before the commit, so the fragment sees them when it is created.
        page.setArguments(args());
        // commitNow runs the fragment's lifecycle synchronously, so its view exists when this
        // method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** The extras DramaPlayActivity.initDrama puts on the fragment's route, in its order, under its (hidden) keys. */
    private static Bundle args() {
        // Uses DramaPlayActivity's own key constants, so the fragment reads its values under the
        // same keys.
        Bundle b = new Bundle();
        b.putString(DramaPlayActivity.DRAMA_ID, "zp1001");
        b.putString(DramaPlayActivity.MODULE_NAME, "home");
        b.putInt(DramaPlayActivity.MODULE_ORDER, 1);
        b.putString(DramaPlayActivity.SEARCH_KEYWORDS, "");
        b.putString(DramaPlayActivity.CONTINUE_ENTRANCE, "");
        return b;
    }

    private static DramaItem drama(int total) {
        DramaItem item = new DramaItem();
        item.episodes = new ArrayList<>();
        // Episodes 1 to 3 are created with false and the rest with true; the tests read the later
        // ones as locked, for example episode 4 of 12.
        for (int i = 1; i <= total; i++) item.episodes.add(DramaItem.Episode.create(i, i > 3));
        return item;
    }

    private DramaPlayActivity.PlayCallback recorder() {
        return (DramaPlayActivity.PlayCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DramaPlayActivity.PlayCallback.class}, (p, m, a) -> { calls.add(m.getName()); return null; });
    }

    private void idle() {
        // Advances the main looper's clock by three seconds and runs every task that falls due,
        // without any real sleep.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Catches Throwable, so Errors such as ExceptionInInitializerError are returned too; null
     * means the step finished normally.
     */
    private static Throwable run(Runnable r) {
        try {
            r.run();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /** ExceptionInInitializerError the first time in this JVM, NoClassDefFoundError after. */
    private static void assertStopsAtNotificationBar(Throwable stop) {
        // Joins each throwable in the cause chain with its stack trace, so a match anywhere in the
        // chain counts, and the failure message shows the whole chain.
        StringBuilder chain = new StringBuilder();
        for (Throwable t = stop; t != null; t = t.getCause()) chain.append(t).append(java.util.Arrays.toString(t.getStackTrace()));
        assertTrue("the play fragment now gets past DramaNotificationManagement: update this test and the README: " + chain,
                chain.indexOf("DramaNotificationManagement") >= 0
                        && (chain.indexOf("ExceptionInInitializerError") >= 0 || chain.indexOf("NoClassDefFoundError") >= 0));
    }
}
