package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** J7: a WeChat payment never ends paid here; without the WeChat app it answers status 2 (not paid). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentTest {

    @Before
    public void appContext() {
        // the host has no external storage volume unless one is added (AppContextHolder2 asks for it)
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void weChatPayEndsUnpaid() {
        WxLoginPayHandler handler = new WxLoginPayHandler();
        handler.setApplication(RuntimeEnvironment.getApplication());
        final boolean[] paid = {false};
        final int[] status = {-1};
        handler.pay(RuntimeEnvironment.getApplication(), "{\"appid\":\"wx0\",\"prepayId\":\"p1\"}", new PayCallback3() {
            @Override
            public void onSuccess() {
                paid[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                status[0] = code;
            }
        });
        assertFalse(paid[0]);
        assertEquals(2, status[0]);
    }
}
