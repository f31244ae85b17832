/*
 * Drives a membership purchase through three paths and checks that none of them pays or grants
 * membership. First, DramaInnerBuyPresenter.payOrder must throw NullPointerException from
 * getScreenResolution before the view's order callback runs. Next, the AuthApi module's startPay
 * must answer 501 through onError. Last, DataCenter's membership check must never answer true. The
 * @Before setup starts the loopback server and registers the app modules, which every path needs,
 * and idle lets work on other threads post back to the main looper.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.main.DramaApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.LoopbackServer;
import unnamed.AppContextHolder;
import unnamed.DramaInnerBuyView;
import unnamed.DramaItem;
import unnamed.ModuleRegistry;
import unnamed.PlaybackInfo;

/** J7: a purchase from the presenter stops before paying (hidden window-service name), Alipay answers unpaid, no membership. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InnerBuyTest {

    /**
     * Runs before each test, so every test starts with the server running, the application context
     * set and the modules registered.
     */
    @Before
    public void start() {
        LoopbackServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        DramaApplication.registerModules(app);
    }

    /**
     * Each round advances the main looper's clock by 100 ms and also sleeps 100 ms of real time,
     * so idle(2) is 20 rounds, about two seconds of each. The sleep lets background threads
     * finish, and the next idleFor runs whatever they posted.
     */
    static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void purchaseStopsBeforePayingAndMembershipStaysOff() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> orders = new ArrayList<>();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new DramaInnerBuyView() {
            public void goodsListCallback(List<? extends PlaybackInfo.MemberInfo.MemberGoods> goods) { }
            public void carouselDramasCallback(List<? extends DramaItem> list, int c) { }
            public void orderWithCommodityCallback(boolean success, String msg) { orders.add("paid " + success); }
        });
        // the order request's device parameters ask for the window service under its hidden name ("")
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> presenter.payOrder(activity, "m30", ISyhInnerBuyService.PAY_MODE_ALIPAY));
        // The top stack frame must be getScreenResolution, so a NullPointerException thrown from
        // any other method fails the test.
        assertEquals("getScreenResolution", stop.getStackTrace()[0].getMethodName());
        // orderWithCommodityCallback never ran, so nothing was recorded as paid.
        assertTrue(orders.isEmpty());

        // the Alipay leg: the SDK check (Class.forName of a hidden name) answers 501, nothing is paid
        int[] code = {0};
        ((unnamed.AuthApi) ModuleRegistry.get(unnamed.AuthApi.class)).startPay(activity, "", "o1", new unnamed.PayCallback2() {
            public void onSuccess() { code[0] = 200; }
            // onError stores the code that the check below expects to be 501.
            public void onError(int c, String message) { code[0] = c; }
        });
        idle(2);
        assertEquals(501, code[0]);

        // The slot stays null until the callback runs, and assertNotEquals(TRUE) accepts both null
        // (no answer) and false.
        Boolean[] member = {null};
        // The lambda returns Unit.INSTANCE because the callback is a Kotlin function type that
        // must return a value.
        DataCenter.Companion.getInstance().memberUserWhetherItWorks(0L, b -> { member[0] = b; return kotlin.Unit.INSTANCE; });
        idle(3);
        // the check's own server request stops at the same hidden name: it never says "member"
        assertNotEquals(Boolean.TRUE, member[0]);
    }
}
