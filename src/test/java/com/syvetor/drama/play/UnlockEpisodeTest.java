package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.drama.datacenter.DataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.LoopbackServer;
import unnamed.AppContextHolder;
import unnamed.DramaItem;
import unnamed.UserInfo5;

/** J6: the guide-code rule of DramaPlayPresenter.watchUnlockMovieSkitAd (code 1105 unlocks without the reward ad). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnlockEpisodeTest {

    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void appContext() {
        LoopbackServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void guideCode1105SkipsTheRewardAd() throws Exception {
        DramaItem item = new DramaItem();
        item.episodes = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            item.episodes.add(DramaItem.Episode.create(i, i > 3));
        }
        DramaPlayPresenter presenter = new DramaPlayPresenter(host());
        Field guideCode = DataCenter.class.getDeclaredField("pageIndex"); // DataCenter.redPocketCount
        guideCode.setAccessible(true);
        guideCode.setInt(DataCenter.getInstance(), 1105);
        try {
            presenter.watchUnlockMovieSkit(item, 0, item.getEpisode(4), ok -> {
                calls.add("onShow " + ok);
                return kotlin.Unit.INSTANCE;
            });
        } finally {
            guideCode.setInt(DataCenter.getInstance(), 0);
        }
        assertEquals(List.of("onShow true"), calls); // at once: no ad load, no error to the page
        assertTrue(item.isEpisodeLocked(4)); // the ticket comes from DataCenter (watchVideosGetTicket) afterwards
    }

    @Test
    public void unlockSuccessAdIsLoadedBeforeItIsShown() throws Exception {
        DramaPlayPresenter presenter = new DramaPlayPresenter(host());
        Field need = DramaPlayPresenter.class.getDeclaredField("needShowUnLockSuccessAd");
        need.setAccessible(true);
        need.set(presenter, Boolean.TRUE);
        Field request = DramaPlayPresenter.class.getDeclaredField("compareLoadCenter");
        request.setAccessible(true);
        Field loads = com.syvetor.drama.a.ACompareLoadCenter.class.getDeclaredField("loadsByRequest");
        loads.setAccessible(true);
        java.util.Map<?, ?> byRequest = (java.util.Map<?, ?>) loads.get(com.syvetor.drama.a.ACompareLoadCenter.Companion.getInstance());
        presenter.checkShowUnLockSuccessAd();
        assertTrue(byRequest.containsKey(request.get(presenter))); // a load started (its onAdLoaded shows it)
    }

    private MovieTicketView host() {
        return new MovieTicketView() {
            public Activity getActivity() { return activity; }
            public void canUserMovieTicket(DramaItem.Episode e, UserInfo5 b) { calls.add("can"); }
            public void canNotUserMovieTicket(DramaItem.Episode e) { calls.add("cannot"); }
            public void addMovieTicketError(String err, int balance, DramaItem.Episode e) { calls.add("error"); }
            public void addMovieTicketSuccess(UserInfo5 b, int index, DramaItem.Episode e) { calls.add("added"); }
            public void requestDramaDetailResult(DramaItem d) { }
            public unnamed.DramaListener requestDramaDetailOnIGZDPDramaListener(DramaItem d) { return null; }
            public void requestDramaDetailResultDpWidget(unnamed.DPWidget w) { }
            public void addMovieTicketByOverSuccess(UserInfo5 b, int index) { }
            public void applyProgressRedpackBean(unnamed.ProgressRedpackBean b) { }
            public void applyRadarRedpackBean(unnamed.RadarRedpacketBean b) { }
            public void receiveAward1Success(int code, unnamed.ReceiveAwardBean m) { }
            public void receiveAwardNewUserSuccess(unnamed.ReceiveAwardBean m) { }
            public void showAOnPause(String a) { }
            public void closeOnClick() { }
        };
    }
}
