/*
 * Covers DramaPlayPresenter's unlock paths and the ticket and unlock dialogs, driving time with
 * Robolectric's main looper and RxJava's TestScheduler. Presenter tests build the presenter on
 * host(), a MovieTicketView that logs the ticket outcomes into calls, and set private fields by
 * reflection to force a branch. Dialog tests swap RxJava's computation scheduler for a
 * TestScheduler, so countdowns move only on advanceTimeBy, then idle the main looper to deliver
 * what was posted. Each test that changes DataCenter fields or RxJava hooks restores them in
 * finally.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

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
import java.util.concurrent.TimeUnit;

import standin.server.LoopbackServer;
import unnamed.AppContextHolder;
import unnamed.DramaItem;
import unnamed.PermissionDialog;
import unnamed.PlaybackInfo;
import unnamed.UserInfo5;

/** J6: the guide-code rule of DramaPlayPresenter.watchUnlockMovieSkitAd (code 1105 unlocks without the reward ad), and the unlock and ticket-success dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnlockEpisodeTest {

    /**
     * Host callbacks are logged in call order, and the presenter test compares this log to an
     * exact list.
     */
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
        // Five episodes numbered 1 to 5, with the second flag true only for 4 and 5.
        for (int i = 1; i <= 5; i++) {
            item.episodes.add(DramaItem.Episode.create(i, i > 3));
        }
        DramaPlayPresenter presenter = new DramaPlayPresenter(host());
        Field guideCode = DataCenter.class.getDeclaredField("pageIndex"); // DataCenter.redPocketCount
        guideCode.setAccessible(true);
        // 1105 is written into DataCenter's pageIndex field for the unlock call and set back to 0
        // in finally.
        guideCode.setInt(DataCenter.getInstance(), 1105);
        try {
            // Asks to unlock episode 4. The callback records its flag, so the expected log is a
            // single "onShow true" with no can, cannot or error entries from host.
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
        // needShowUnLockSuccessAd is forced to true so that checkShowUnLockSuccessAd takes its
        // load branch.
        need.set(presenter, Boolean.TRUE);
        Field request = DramaPlayPresenter.class.getDeclaredField("compareLoadCenter");
        request.setAccessible(true);
        Field loads = com.syvetor.drama.a.ACompareLoadCenter.class.getDeclaredField("loadsByRequest");
        loads.setAccessible(true);
        // The singleton's map of loads, keyed by request, is checked after the call for the
        // presenter's own compareLoadCenter value.
        java.util.Map<?, ?> byRequest = (java.util.Map<?, ?>) loads.get(com.syvetor.drama.a.ACompareLoadCenter.Companion.getInstance());
        presenter.checkShowUnLockSuccessAd();
        assertTrue(byRequest.containsKey(request.get(presenter))); // a load started (its onAdLoaded shows it)
    }

    @Test
    public void ticketDialogsShowTheExpAndTheBalanceInTheirOwnPlaces() throws Exception {
        Field balance = DataCenter.class.getDeclaredField("balanceInfo"); // the index's balance part, from the sign-in
        balance.setAccessible(true);
        // An empty BalanceInfo is put in place so that DataCenter holds one while the dialogs
        // show, and it is cleared in finally.
        balance.set(DataCenter.getInstance(), new PlaybackInfo.BalanceInfo());
        try {
            // Both dialog variants go through the same checks, and each gets a fresh award.
            for (PermissionDialog dialog : List.of(new SuccessMovieTicketDramaDialog2(activity), new SuccessMovieTicketDramaDialog5(activity))) {
                UserInfo5 award = new UserInfo5();
                award.awardExp = 20;
                award.awardBalance = 0.5;
                award.avatarUrl = "0.5";
                dialog.show(DramaItem.Episode.create(4, false), award);
                // The idle runs anything that show posted to the main looper before the labels are
                // read.
                shadowOf(Looper.getMainLooper()).idle();
                // "+20" beside the exp icon, "+0.5" beside the red pocket
                assertEquals("+20", ((TextView) dialog.findViewById(R.id.tv_exp_num)).getText().toString());
                assertEquals("+0.5", ((TextView) dialog.findViewById(R.id.tv_balance_num)).getText().toString());
            }
        } finally {
            balance.set(DataCenter.getInstance(), null);
        }
    }

    @Test
    public void ticketDialogsCloseThemselvesAfterTheCountdown() {
        TestScheduler clock = new TestScheduler();
        // The computation scheduler becomes a TestScheduler whose time moves only through
        // advanceTimeBy. IO work runs on trampoline, on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            PermissionDialog dialog3 = new SuccessMovieTicketDramaDialog3(activity);
            PermissionDialog dialog6 = new SuccessMovieTicketDramaDialog6(activity);
            dialog3.show(DramaItem.Episode.create(4, false), new UserInfo5());
            dialog6.show(DramaItem.Episode.create(4, false), new UserInfo5());
            // Three virtual seconds cover the three-step countdown, and the main-looper idle then
            // delivers the close.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("dialog 3 still showing", dialog3.isShowing()); // "3", "2", "1", then the dialog goes by itself
            assertFalse("dialog 6 still showing", dialog6.isShowing());
        } finally {
            // reset() puts back RxJava's default scheduler handlers so that later tests do not
            // share this clock.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void unlockDialogShownAgainCountsDownFromTheStart() throws Exception {
        PlaybackInfo.FastAdConfig adConfig = new PlaybackInfo.FastAdConfig();
        // An auto-open time of 5 seconds, the value the unlock dialog's countdown starts from.
        adConfig.redPacketAutoOpenSec = 5;
        Field ad = DataCenter.class.getDeclaredField("fastAdConfig"); // the ad config, from the sign-in
        ad.setAccessible(true);
        ad.set(DataCenter.getInstance(), adConfig);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            UnlockDramaDialog dialog = new UnlockDramaDialog(activity);
            // enableStartOpenTimber(true) turns the auto-open countdown on before show.
            dialog.enableStartOpenTimber(true);
            dialog.show(new DramaItem(), DramaItem.Episode.create(4, true), 1);
            // Two seconds in, the first countdown stands at 5 - 2 = 3 when the close button hides
            // the dialog.
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            dialog.findViewById(R.id.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The same dialog instance is shown again for episode 5. If the old timer had kept
            // running, one more second would put it at 2 instead of 4.
            dialog.show(new DramaItem(), DramaItem.Episode.create(5, true), 1);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            // the second time the timer again starts at 5 - 1 = 4
            assertEquals("4", ((TextView) dialog.findViewById(R.id.timber_tv)).getText().toString());
            // After 1 of its 5 seconds the countdown has not reached its end, so the dialog stays
            // open.
            assertTrue(dialog.isShowing());
        } finally {
            RxJavaPlugins.reset();
            ad.set(DataCenter.getInstance(), null);
        }
    }

    /**
     * Implements every MovieTicketView method. Only the four ticket outcomes log to calls; the
     * rest do nothing or return null, and getActivity returns the test's activity.
     */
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
