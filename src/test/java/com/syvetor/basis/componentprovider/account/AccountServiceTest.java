/*
 * Robolectric tests of the account service taken from ComponentManager. Each test starts the
 * loopback server, initialises MMKV and clears the preference stores, so no state carries over
 * from earlier tests. One test follows device login and WeChat sign-in until the sign-in request
 * fails inside getScreenResolution. Another checks that logout reaches only the login listeners
 * still registered. The last checks that a forced-fresh user-info request is not answered from the
 * cached user.
 */
package com.syvetor.basis.componentprovider.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.LoopbackServer;
import unnamed.AdCallback;
import unnamed.AdResult;
import unnamed.AccountManager;
import unnamed.AppContextHolder;
import unnamed.DebugConfig;
import unnamed.DeviceInfoHelper2;
import unnamed.PreferenceStore;
import unnamed.BoolCallback;
import unnamed.MmkvProvider;
import unnamed.UserInfo4;
import unnamed.UserInfoCallback;

/**
 * J14: sign-in through the account service (device login as NotificationPolytechnicActivity asks for it, WeChat
 * sign-in as UserCenter.refreshUserInfo does it) and logout. The account requests stop where the device info asks
 * for the window service under its hidden name (DeviceInfo.getScreenResolution), as the app's start does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountServiceTest {

    private IAccountService account;

    @Before
    public void start() {
        // Serves the account requests locally, so sign-in runs without a network.
        LoopbackServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        MmkvProvider.getInstance().init(); // as AppBootstrap.preInit
        PreferenceStore.clearStores(); // as AppBootstrap.onMainCreate (no store of an earlier test is kept)
        account = ComponentManager.Companion.getInstance().getAccountService();
    }

    @Test
    public void signInStopsAtTheHiddenWindowServiceName() {
        List<Boolean> heard = new ArrayList<>();
        account.addLoginCallback(heard::add);
        // Login callbacks are posted to the main looper, so idling it delivers them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the device login did not get through: update this test and the README", List.of(false), heard);
        assertFalse(account.isLogin());

        List<AdResult> profiles = new ArrayList<>(); // WeChat (the Umeng stand-in) answers with a profile
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The sign-in flow reports its profile through onSuccess before showAd returns, so exactly
        // one is collected.
        account.showAd(activity, new AdCallback() {
            public void onSuccess(AdResult result) { profiles.add(result); }
            public void onError(String error) { }
            public void onCancel() { }
        });
        assertEquals(1, profiles.size());
        List<VolleyError> errors = new ArrayList<>();
        // The failure arrives as a VolleyError whose cause is the exception thrown while the
        // request was being built.
        account.submitAdResult(profiles.get(0), response -> { }, errors::add);
        Throwable stop = errors.get(0).getCause();
        assertEquals(NullPointerException.class, stop.getClass());
        // The top stack frame names the method that threw, which pins where the request stops.
        assertEquals("getScreenResolution", stop.getStackTrace()[0].getMethodName());
        // No user id is stored, because the sign-in never completed.
        assertNull(account.getUserId());
    }

    @Test
    public void logoutIsToldToLoginListeners() {
        List<Boolean> heard = new ArrayList<>();
        BoolCallback<Boolean> listener = heard::add;
        account.addLoginCallback(listener);
        account.onLogout();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last answer is checked, because the listener may have heard earlier ones.
        assertEquals(false, heard.get(heard.size() - 1));
        int told = heard.size();
        // After removal, a second logout must leave the count of answers unchanged.
        account.removeLoginCallback(listener);
        account.onLogout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a removed listener hears nothing", told, heard.size());
    }

    @Test
    public void afterABindingTheUserInfoIsAskedAgainNotTakenFromTheCache() {
        // Releasing the instance makes the next AccountManager read the store that is written
        // below.
        AccountManager.releaseInstance(); // the user info AccountManager keeps (its store id and key prefix are hidden: "")
        // The key joins the store's prefix with the decimal hashCode of the channel code, which is
        // where AccountManager looks for its cached user.
        MmkvProvider.getInstance().getMmkv("").putString(""
                + DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()).hashCode(), "{\"userId\":\"cached\"}");
        List<String> heard = new ArrayList<>();
        UserInfoCallback callback = new UserInfoCallback() {
            public void onSuccess(UserInfo4 info) { heard.add(info.userId); }
            public void onError(String message) { heard.add("asked"); }
        };
        // With true, the cached user answers at once, before any looper idle.
        account.requestUserInfo(callback, true); // UserCenter.loadUserInfo(true): a cached user answers
        assertEquals(List.of("cached"), heard);
        // With false, the server is asked and the answer is posted, so the looper is idled first.
        account.requestUserInfo(callback, false); // UserCenter after submitAdResult: the server is asked
        shadowOf(Looper.getMainLooper()).idle();
        // subList skips the first, cached answer; none of the later answers may be "cached".
        assertFalse("the stale cached user answered a fresh request", heard.subList(1, heard.size()).contains("cached"));
    }
}
