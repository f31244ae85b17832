/*
 * Tests DataCenter's withdraw stages and WithdrawUtil's thresholds. Sign-in and index state are
 * written into AccountManager and DataCenter by reflection. The stage lookups are then called
 * either through DataCenter's public methods or by invoking their callback objects directly with a
 * chosen level. Every result goes into one list through add(), in call order, and the main looper
 * is idled after each call so the posted results land before the next one. One assertion at the
 * end checks the whole sequence.
 */
package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import com.syvetor.drama.util.WithdrawUtil;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.AccountManager;
import unnamed.AppContextHolder;
import unnamed.PlaybackInfo.BalanceInfo;
import unnamed.PlaybackInfo.WithdrawInfo;
import unnamed.UserInfo2;
import unnamed.UserInfo5;

/** J9: DataCenter's withdraw stages (current / next / max by movie-ticket level) and WithdrawUtil's balance thresholds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WithdrawRulesTest {

    /**
     * The singleton whose withdrawHistory, awardStatus and balanceInfo the tests overwrite.
     */
    private final DataCenter dataCenter = DataCenter.getInstance();
    private final BalanceInfo balance = new BalanceInfo();
    /**
     * Results from every callback, in call order. It is checked in one assertion at the end of
     * each test.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void signedInWithAnIndex() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // what the sign-in and the index request would have left (they stop on the hidden window-service name)
        Field login = AccountManager.class.getDeclaredField("loginInfo");
        login.setAccessible(true);
        // An empty UserInfo2 is enough for the checks here to treat the user as signed in.
        login.set(AccountManager.getInstance(), new UserInfo2());
        set("statusFetchTime", SystemClock.elapsedRealtime());
        set("balanceInfo", balance);
        set("sessionId", "mode");
    }

    @Test
    public void stagesAreTheOpenTicketStagesByTheUsersLevel() throws Exception {
        // Each stage has one level condition. "done" has status 1 and "cash" has type 2. Neither
        // is ever the result below; only status-0, type-3 stages are returned.
        WithdrawInfo done = stage(1, 3, 2, "0.1"), cash = stage(0, 2, 2, "0.1"), third = stage(0, 3, 3, "0.3"), sixth = stage(0, 3, 6, "1");
        set("withdrawHistory", Arrays.asList(done, cash, third, sixth));
        set("awardStatus", 4); // the user's level
        balance.balance = 0.5;
        // At level 4, third (needs level 3) is the highest open stage reached, so it is the
        // current stage.
        dataCenter.currentBalanceCouldWithDrawInfo(w -> add(w)); idle();
        third.currentPendingAmount = 30; // the server's pending amount of the reached stage
        // With a pending amount of 30 on the reached stage, the answer is true. With 0 it is
        // false.
        dataCenter.currentBalanceCouldWithDraw(ok -> add(ok)); idle();
        third.currentPendingAmount = 0;
        dataCenter.currentBalanceCouldWithDraw(ok -> add(ok)); idle();
        // At level 2 no open stage is reached, because third needs level 3.
        new CurrentBalanceCouldWithDrawInfoCallback(dataCenter, w -> add(w)).invoke(0L, 2); idle(); // no open stage reached
        // Above level 3 the next open stage is sixth (level 6).
        new NextBalanceCouldWithDrawInfoCallback(dataCenter, w -> add(w)).invoke(0L, 4); idle();
        new NextBalanceCouldWithDrawInfoCallback(dataCenter, w -> add(w)).invoke(0L, 6); idle(); // top stage reached
        UserInfo5 ticket = new UserInfo5();
        ticket.level = 2;
        // Level 5 is above the ticket's level 2, and sixth, the top open stage, comes back. At
        // level 2, equal to the ticket, null comes back.
        new FindCurrentMaxWithdrawInfoCallback(dataCenter, w -> add(w), ticket).invoke(0L, 5); idle();
        new FindCurrentMaxWithdrawInfoCallback(dataCenter, w -> add(w), ticket).invoke(0L, 2); idle(); // not above the ticket's level
        assertEquals(Arrays.asList(third, true, false, null, sixth, null, sixth, null), got);
    }

    @Test
    public void withdrawUtilSaysWhenAnAwardCrossesTheThresholds() {
        // The threshold each call reports matches withdrawMinMoney (0.3) and
        // configMinAllWithdrawMoney (0.5).
        balance.userWithdrawInfo = new BalanceInfo.UserWithdrawInfo();
        balance.userWithdrawInfo.withdrawRatio = 100;
        balance.userWithdrawInfo.configMinAllWithdrawMoney = "0.5";
        balance.withdrawMinMoney = 0.3;
        balance.balance = 0.5;
        WithdrawUtil.INSTANCE.isReachWithdrawThreshold(0.2, (ok, min, w) -> add(ok + " " + min)); idle();
        WithdrawUtil.INSTANCE.isReachWithdrawThreshold(0.4, (ok, min, w) -> add(ok + " " + min)); idle(); // already above before
        WithdrawUtil.INSTANCE.isReachAllMoneyWithdrawThreshold(0.2, (ok, min, w) -> add(ok + " " + min)); idle();
        WithdrawUtil.INSTANCE.isReachAllMoneyWithdrawThreshold(0.5, (ok, min, w) -> add(ok + " " + min)); idle();
        assertEquals(Arrays.asList("true 0.3", "false 0.3", "true 0.5", "false 0.5"), got);
    }

    /**
     * Returns Unit so it can be the body of a Kotlin function-type callback.
     */
    private Unit add(Object value) {
        got.add(value);
        return Unit.INSTANCE;
    }

    /**
     * Runs what the previous call posted to the main thread, so the next result lands in order.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void set(String name, Object value) throws Exception {
        Field field = DataCenter.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(dataCenter, value);
    }

    /**
     * Builds a stage with one condition of type 4 whose target is the level that must be reached.
     */
    private static WithdrawInfo stage(int status, int type, int targetLevel, String amount) {
        WithdrawInfo info = new WithdrawInfo();
        info.withdrawStatus = status;
        info.withdrawType = type;
        info.amount = amount;
        WithdrawInfo.WithdrawCondition condition = new WithdrawInfo.WithdrawCondition();
        condition.conditionType = 4;
        condition.targetNum = targetLevel;
        info.withdrawConditions = List.of(condition);
        return info;
    }
}
