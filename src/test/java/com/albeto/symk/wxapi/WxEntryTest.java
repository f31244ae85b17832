/*
 * Robolectric tests for the WeChat module found in ModuleRegistry. A pay or sign-in call starts an
 * entry activity, and the test builds that activity from the started intent. The answer must reach
 * the caller's callback by the time the entry's onCreate returns. Before each test, setup
 * registers the app's modules and runs the Syh service's preInit. installWeChat makes the package
 * manager report a package, so the module treats WeChat as present; without it, sign-in answers at
 * once with a failed result.
 */
package com.albeto.symk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.DramaApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AdRequest3;
import unnamed.AppContextHolder;
import unnamed.LoginListener;
import unnamed.ModuleRegistry;
import unnamed.PayCallback3;
import unnamed.RequestConfig;
import unnamed.WxAuthService;

/** J14: WeChat's answers come back through WXPayEntryActivity / WXEntryActivity to the WeChat pay and sign-in handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WxEntryTest {

    private Application app;
    private WxAuthService wx;

    @Before
    public void start() {
        ShadowEnvironment.addExternalDir("sdcard");
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        DramaApplication.registerModules(app);
        AdRequest3 launch = new AdRequest3();
        launch.application = app;
        ComponentManager.Companion.getInstance().getSyhService().preInit(app, launch); // as AppBootstrap.setupMainActivity
        // Looked up only after registerModules has run above.
        wx = ModuleRegistry.get(WxAuthService.class);
    }

    /** The WeChat app counts as installed here (its package name is a hidden string, ""). */
    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** Opens the entry activity the WeChat stand-in started, as WeChat would. */
    private Activity openEntry(Class<? extends Activity> entry) {
        // Takes the intent the module started. A null here means no entry activity was launched,
        // and the test stops before building anything.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(entry.getName(), started.getComponent().getClassName());
        // create() runs onCreate, where the entry passes WeChat's answer on, so callers can assert
        // right after this returns.
        return Robolectric.buildActivity(entry, started).create().get();
    }

    @Test
    public void payEntryHandsTheUnpaidAnswerOn() {
        installWeChat();
        // -9 means no callback has run yet. It differs from the 0 that onSuccess writes and from
        // any code that onError writes.
        final int[] result = {-9};
        wx.pay(app, "{\"appid\":\"wx0\",\"prepayId\":\"p1\"}", new PayCallback3() {
            @Override
            public void onSuccess() {
                result[0] = 0;
            }

            @Override
            public void onError(int code, String message) {
                result[0] = code;
            }
        });
        assertEquals("no answer before WeChat comes back", -9, result[0]);
        Activity entry = openEntry(WXPayEntryActivity.class);
        // onError wrote code 1 during the entry's onCreate; a 0 would mean onSuccess ran.
        assertEquals("the user cancelled: status 1, not paid", 1, result[0]);
        // The entry finishes itself once it has handed the answer on.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void signInEntryHandsWeChatsAnswerToTheLoginListener() {
        // Single-element arrays let the anonymous listener store values that the test reads
        // afterwards.
        final BaseResp[] resp = {null};
        final RequestConfig[] result = {null};
        LoginListener listener = new LoginListener() {
            @Override
            public void onResp(BaseResp baseResp) {
                resp[0] = baseResp;
            }

            @Override
            public void onResult(RequestConfig config) {
                result[0] = config;
            }
        };
        wx.login(app, 2, listener); // without WeChat: the sign-in fails at once
        // onResult already ran inside login, before it returned, with a retry count of -1 and
        // hasNoRetries false.
        assertEquals(-1, result[0].getRetryCount());
        assertFalse(result[0].hasNoRetries());

        installWeChat();
        wx.login(app, 2, listener);
        Activity entry = openEntry(WXEntryActivity.class);
        // The second login reached onResp with a SendAuth answer whose errCode is ERR_OK.
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, resp[0].getType());
        assertEquals(BaseResp.ErrCode.ERR_OK, resp[0].errCode);
        assertTrue(entry.isFinishing());
    }
}
