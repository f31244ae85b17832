package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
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
import unnamed.PlaybackInfo;
import unnamed.UserInfo2;

/** J7/J8: DataCenter's membership check memberUserWhetherItWorks (lifetime member, non-member, timed member in force / expired). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MembershipCheckTest {

    private final DataCenter dataCenter = DataCenter.getInstance();
    private final List<Object> got = new ArrayList<>();

    @Before
    public void signedInWithAnIndex() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // what the sign-in and the index request would have left (they stop on the hidden window-service name)
        Field login = AccountManager.class.getDeclaredField("loginInfo");
        login.setAccessible(true);
        login.set(AccountManager.getInstance(), new UserInfo2());
        set("statusFetchTime", SystemClock.elapsedRealtime());
        set("configInfo", new PlaybackInfo.ConfigInfo());
    }

    @Test
    public void onlyAMemberInForceCountsAsMember() throws Exception {
        check(null);                                                   // no member info: not a member
        check(member(20, 0));                                          // lifetime member
        check(member(0, System.currentTimeMillis() + 86_400_000L));    // not a member, whatever the expiry says
        check(member(1, System.currentTimeMillis() + 86_400_000L));    // timed member in force
        check(member(1, System.currentTimeMillis() - 1000L));          // expired
        assertEquals(Arrays.asList(false, false, true, true, false, false, true, true, false, true), got);
    }

    /** Adds the check's answer and whether DataCenter keeps the user as member (isStateReady). */
    private void check(PlaybackInfo.MemberInfo.UserMemberInfo info) throws Exception {
        PlaybackInfo.MemberInfo memberInfo = new PlaybackInfo.MemberInfo();
        memberInfo.userMemberInfo = info;
        set("memberInfo", memberInfo);
        dataCenter.memberUserWhetherItWorks(Long.MAX_VALUE, ok -> { got.add(ok); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        got.add(dataCenter.isStateReady());
    }

    private static PlaybackInfo.MemberInfo.UserMemberInfo member(int type, long expireTime) {
        PlaybackInfo.MemberInfo.UserMemberInfo info = new PlaybackInfo.MemberInfo.UserMemberInfo();
        info.memberType = type;
        info.expireTime = expireTime;
        return info;
    }

    private void set(String name, Object value) throws Exception {
        Field field = DataCenter.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(dataCenter, value);
    }
}
