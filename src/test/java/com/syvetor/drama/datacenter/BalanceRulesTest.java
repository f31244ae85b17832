/*
 * Tests DataCenter's balance display and stair rules. Each test puts a BalanceInfo, and where
 * needed a session id, into the singleton's private fields by reflection. It then calls the
 * callback-based methods and drains the main looper so posted callbacks run before their result is
 * read. The @Before step installs one BalanceInfo object that the tests then change in place.
 * DataCenter keeps reading the object it was handed, so no field has to be set again.
 */
package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.function.BiConsumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.AppContextHolder;
import unnamed.PlaybackInfo.BalanceInfo;

/** J8: DataCenter's balance rules: shown balance / cashback (dealShowBalance, dealShowFanli) and the added balance by stair (getAddBalance). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BalanceRulesTest {

    /**
     * The shared singleton. set() writes straight into its private fields, so each test sets
     * whatever state its rule reads.
     */
    private final DataCenter dataCenter = DataCenter.getInstance();
    private final BalanceInfo info = new BalanceInfo();

    @Before
    public void appContext() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        set("balanceInfo", info); // the index's balance part, which the sign-in would have loaded
    }

    @Test
    public void shownAmountsFollowTheRatioConfigOfTheUsersWithdrawConfig() throws Exception {
        info.userWithdrawInfo = new BalanceInfo.UserWithdrawInfo();
        info.userWithdrawInfo.configId = 7;
        // configId 7 picks the second ratio config (withdraw 10, cashback 50), so the config with
        // id 3 must be passed over by id, not taken by position.
        info.withdrawBalanceRatioConfigs = Arrays.asList(ratio(3, 100, 100), ratio(7, 10, 50));
        assertEquals("2.5", shown(dataCenter::dealShowBalance, "2.5")); // no user mode yet: shown as it is
        set("sessionId", "mode");
        // price 2 × cashback 50% = 1, shown at withdraw ratio 10% = 10
        assertEquals("10", shown(dataCenter::dealShowBalance, "2"));
        // dealShowFanli gives the same 10 here: 2 × the config's 50% = 1, and 1 ÷ 10% = 10.
        assertEquals("10", shown(dataCenter::dealShowFanli, "2"));
        info.userWithdrawInfo.cashbackRatio = 25; // the user's own cashback ratio wins over the config's
        // 2 × 25% = 0.5, and 0.5 ÷ 10% = 5, so the config's 50% is no longer used.
        assertEquals("5", shown(dataCenter::dealShowFanli, "2"));
        assertEquals("", shown(dataCenter::dealShowBalance, "")); // no value: the (hidden) empty text
    }

    @Test
    public void addedBalanceComesFromTheStairHoldingTheCurrentBalance() {
        // Both values come back null, not "unset", so the callback still runs when no stair config
        // exists.
        assertArrayEquals(new String[] {null, null}, added()); // no stair config
        info.balanceStairConfig = new BalanceInfo.BalanceStairConfig();
        info.balanceStairConfig.noAdDivide = "2";
        // A balance of 3 falls in the second stair, 1 to 5. Its minimum and maximum are both 0.6,
        // so the added value is exactly 0.6 and the no-ad value is 0.6 ÷ 2 = 0.3.
        info.balanceStairConfig.stairConfigs = Arrays.asList(stair("0", "1", "0.1", "0.1"), stair("1", "5", "0.6", "0.6"));
        info.balance = 3;
        assertArrayEquals(new String[] {"0.6", "0.3"}, added());
        info.balanceStairConfig.noAdDivide = "7"; // a quotient that never ends: four places
        // 0.6 ÷ 7 = 0.085714…, cut to four decimal places.
        assertArrayEquals(new String[] {"0.6", "0.0857"}, added());
        info.balanceStairConfig.noAdDivide = "2";
        info.balanceStairConfig.stairConfigs.get(1).addBalanceMax = "0.9"; // a range: random, with the minimum's decimals
        String[] random = added();
        BigDecimal value = new BigDecimal(random[0]);
        // The random value keeps the one decimal place of "0.6" and stays within 0.6 to 0.9.
        assertTrue(random[0], value.scale() == 1 && value.compareTo(new BigDecimal("0.6")) >= 0 && value.compareTo(new BigDecimal("0.9")) <= 0);
        // compareTo checks value only, so a difference in scale between the halved value and the
        // reported one does not fail the check.
        assertEquals(0, value.divide(new BigDecimal(2)).compareTo(new BigDecimal(random[1])));
        info.balance = 9; // above every stair
        // A balance of 9 lies outside both stairs, so both values fall back to null.
        assertArrayEquals(new String[] {null, null}, added());
    }

    /**
     * Both slots start as "unset", so a callback that never runs shows up as a mismatch instead of
     * a silent null.
     */
    private String[] added() {
        String[] out = {"unset", "unset"};
        dataCenter.getAddBalance((add, noAd) -> { out[0] = add; out[1] = noAd; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /**
     * Lets the dealShowBalance and dealShowFanli method references be driven the same way, with an
     * input value and a Kotlin callback that records the one string it gets.
     */
    private String shown(BiConsumer<String, Function1<? super String, Unit>> call, String value) {
        String[] out = {"unset"};
        call.accept(value, s -> { out[0] = s; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    /**
     * Reflection on a private field by name. Renaming the field in DataCenter makes this throw
     * NoSuchFieldException.
     */
    private void set(String name, Object value) throws Exception {
        Field field = DataCenter.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(dataCenter, value);
    }

    private static BalanceInfo.BalanceRatioConfig ratio(int configId, double withdrawRatio, double cashbackRatio) {
        BalanceInfo.BalanceRatioConfig config = new BalanceInfo.BalanceRatioConfig();
        config.configId = configId;
        config.withdrawRatio = withdrawRatio;
        config.cashbackRatio = cashbackRatio;
        return config;
    }

    /**
     * Stair bounds and amounts are strings, the same as in BalanceStairItem.
     */
    private static BalanceInfo.BalanceStairConfig.BalanceStairItem stair(String min, String max, String addMin, String addMax) {
        BalanceInfo.BalanceStairConfig.BalanceStairItem item = new BalanceInfo.BalanceStairConfig.BalanceStairItem();
        item.currBalanceMin = min;
        item.currBalanceMax = max;
        item.addBalanceMin = addMin;
        item.addBalanceMax = addMax;
        return item;
    }
}
