/*
 * Drives the play page's red-envelope views and the rules behind them under Robolectric. The main
 * looper's virtual clock is moved by idle, so radar turns and progress rings run without real
 * waiting. Each view test builds a bare Activity and a view, hooks a callback that counts into a
 * one-element array, then checks the view state or that counter. Static state changed through
 * reflection is restored in a finally block.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.OperateModeUtil;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.AppContextHolder;
import unnamed.LimitChecker;
import unnamed.ProgressRedpackBean;
import unnamed.RadarRedpacketBean;
import unnamed.RemoteConfigStore;
import unnamed.UsageStat;
import unnamed.VideoAdStats;

/** J8: the play page's radar red envelope (RadarRedPacketsView + RadarRedPacketsCenter), the progress envelope's double-it dialog, the high-eCPM rule (LimitChecker), and the big-cashback try-out modes (OperateModeUtil). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RedPacketsTest {

    /**
     * Runs before each test. It registers an external storage dir and hands the Robolectric
     * application to AppContextHolder, so code under test that reads AppContextHolder gets a
     * context.
     */
    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void radarCountsEnvelopesUntilFullScansTheAdPoolAndStopsAtTheHiddenDivisor() {
        // setup() takes the activity through create, start and resume, so the view is attached to
        // a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadarRedPacketsView view = new RadarRedPacketsView(activity);
        activity.setContentView(view);
        // A one-element array lets the lambda count calls, since a lambda may only capture
        // effectively final locals.
        int[] added = {0};
        view.setOnAddBalanceCallback(() -> { added[0]++; return Unit.INSTANCE; });
        // radar(1, 2, 5) means one envelope of two held and a five-second radar turn, which is why
        // the circle reads 1/2.
        view.setRedPacketInfo(radar(1, 2, 5)); // as DramaPlayActivity.applyRadarRedpackBean does
        TextView circle = view.findViewById(R.id.tv_circle);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("1/2", circle.getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_full_tip).getVisibility());

        idle(1_000); // the center's scan starts: the pool holds no valid ad (no ad config cached), so the small envelope
        ImageView pocket = view.findViewById(R.id.iv_red_pocket);
        assertEquals(R.drawable.hh_drama_detail_red_pocket, shadowOf(pocket.getDrawable()).getCreatedFromResId());
        // With no valid ad found in the scan, the center holds no pending packet for the view to
        // open.
        assertFalse(RadarRedPacketsCenter.Companion.getInstance().hasPendingPacket());

        idle(5_000); // one radar turn (info = 5 s) adds one envelope: 2/2 is full
        // The callback fired once, taking current from 1 to 2. With current equal to total, the
        // counter circle is hidden and the full tip is shown instead.
        assertEquals(1, added[0]);
        assertEquals(View.INVISIBLE, circle.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_full_tip).getVisibility());

        // what the center hands the view when an ad passes the rule: the amount's divisor is hidden ("" is no number)
        try {
            // Calls the center's scan callback directly with a ValidCache, as if an ad had passed
            // the rule. The NumberFormatException is caught and pinned to its frame, so a change
            // in where the path stops fails the test.
            RadarRedPacketsCenter.Companion.getInstance().getOnScanCallback()
                    .invoke(false, new ValidCache("k", "id", 80, 2), () -> Unit.INSTANCE);
            // idle(0) runs the main-looper tasks that are already due without moving the clock, so
            // work the callback posts also runs inside the try.
            idle(0);
            // Reached only if nothing threw.
            fail("the radar envelope now opens: update this test and the README");
        } catch (NumberFormatException stop) {
            // frameIn returns the first method of that class on the stack, or null if the class is
            // absent. A null makes assertEquals fail with a readable mismatch.
            assertEquals("divideString", frameIn(stop, "unnamed.DecimalMath"));
        }
    }

    @Test
    public void anAdBecomesAnEnvelopeOnlyAtTheUsersHighEcpmStair() {
        // One stair: finish counts from 3 to 10 with an eCPM floor of 50. The asserts below show 5
        // finishes passing at 50 and failing at 49.9, and 11 finishes failing even at 80.
        VideoAdStats stair = new VideoAdStats();
        stair.startVideoTimes = 3;
        stair.endVideoTimes = 10;
        stair.ecpm = "50";
        List<VideoAdStats> stairs = Collections.singletonList(stair);
        assertFalse(LimitChecker.isWithinLimits(stairs, null, "80")); // no ad stats recorded yet
        // The saved remote config supplies the finished reward-video count, 5, which falls inside
        // the stair's 3 to 10 range.
        RemoteConfigStore.saveConfigJson("{\"rewardVideoFinishCount\":5}");
        assertTrue(LimitChecker.isWithinLimits(stairs, null, "50"));
        assertFalse(LimitChecker.isWithinLimits(stairs, null, "49.9"));
        RemoteConfigStore.saveConfigJson("{\"rewardVideoFinishCount\":11}"); // past the stair's range
        assertFalse(LimitChecker.isWithinLimits(stairs, null, "80"));
        // The second path passes no stair list, only a UsageStat with recentTimes 1.
        UsageStat recent = new UsageStat();
        recent.recentTimes = 1;
        RemoteConfigStore.saveConfigJson("{\"lastRewardVideoEcpms\":\"\"}"); // no recent eCPM recorded yet
        assertFalse(LimitChecker.isWithinLimits(null, recent, "80"));
    }

    @Test
    public void theProgressEnvelopeOpensItsDoubleItDialogWhenItsRingFills() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(activity);
        activity.setContentView(view);
        int[] shown = {0};
        view.setOnRedEnvelopeShown(() -> { shown[0]++; return Unit.INSTANCE; });
        ProgressRedpackBean bean = new ProgressRedpackBean();
        bean.watchVideoAmount = 0.5;
        view.setRedEnvelopeInfo(bean);
        view.setRedEnvelopeInfo(bean); // the running ring restarts: only the new full ring opens the double-it dialog
        // Neither call opened the dialog synchronously.
        assertEquals(0, shown[0]);
        // Ten virtual seconds cover one full ring after the restart. If the first ring had also
        // completed, shown would read 2.
        idle(10_000);
        assertEquals(1, shown[0]);
        // getLatestDialog returns the last dialog Robolectric saw created, so the instanceof check
        // ties the callback to the double-it dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DoubleItRedEnvelopeViewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNormalModeUserWhoseRealModeIsSixIsInTheBigCashbackTryOutMode() throws Exception {
        // Reflection writes private statics of OperateModeUtil and an instance field of
        // DataCenter. This sets up a cached normal mode and a real user mode without a sign-in.
        Field mode = OperateModeUtil.class.getDeclaredField("cachedMode"); // the operate mode as fetched before: normal
        Field realMode = OperateModeUtil.class.getDeclaredField("realMode");
        Field realUserMode = DataCenter.class.getDeclaredField("accessToken"); // the index's real user mode, from the sign-in
        mode.setAccessible(true);
        realMode.setAccessible(true);
        realUserMode.setAccessible(true);
        // The field is static, so the target object passed is null.
        mode.setInt(null, OperateModeUtil.MODE_NORMAL);
        realUserMode.set(DataCenter.getInstance(), "mode"); // the real modes' names are hidden (""): it reads as the first, six
        // The boxed Boolean starts as null, so the assert can tell a callback that never ran apart
        // from one that answered false.
        Boolean[] answer = {null};
        try {
            OperateModeUtil.obtainInstance().isBigCashbackTryOutMode(b -> { answer[0] = b; return Unit.INSTANCE; });
            // The answer may arrive through the main looper, so 100 virtual ms are run before it
            // is read.
            idle(100);
            assertEquals(Boolean.TRUE, answer[0]);
        } finally {
            // realMode is zeroed as well, although this test only writes the other two fields.
            mode.setInt(null, 0);
            realMode.setInt(null, 0);
            realUserMode.set(DataCenter.getInstance(), null);
        }
    }

    /**
     * Builds a minimal radar bean with only info's current, total and turn length in seconds
     * filled in, in that argument order.
     */
    private static RadarRedpacketBean radar(int current, int total, int seconds) {
        RadarRedpacketBean bean = new RadarRedpacketBean();
        bean.info = new RadarRedpacketBean.Info();
        bean.info.current = current;
        bean.info.total = total;
        bean.info.info = seconds;
        return bean;
    }

    /**
     * Advances Robolectric's paused main looper by virtual time and runs every task that falls due
     * within it. A value of 0 runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Scans only the throwable's own stack, not its causes, for the first frame of the named
     * class. It returns that frame's method name, or null if no frame matches.
     */
    private static String frameIn(Throwable t, String className) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().equals(className)) {
                return e.getMethodName();
            }
        }
        return null;
    }
}
