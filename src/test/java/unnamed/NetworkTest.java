package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.android.volley.Request;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.DramaApplication;
import com.talratra.guang.base.net.BaseModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import standin.server.LoopbackServer;

/** The network layer (J2/J6 ad core): an ad event through UserSessionManager2 and NetRequest to the server stand-in; a model request (AdRequestBase.post). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkTest {

    @Before
    public void setUp() {
        LoopbackServer.start();
        LoopbackServer.reset();
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        ModuleRegistry.initAll(RuntimeEnvironment.getApplication());
        AdRequest3 launch = new AdRequest3(); // the SDK layer's start, as AppBootstrap.setupMainActivity runs it
        launch.application = RuntimeEnvironment.getApplication();
        ComponentManager.Companion.getInstance().getSyhService().preInit(RuntimeEnvironment.getApplication(), launch);
        AppLog.setEnabled(true); // the app's debug log: the request's callbacks only log
    }

    @Test
    public void adEventReachesTheServerAndItsReplyTheSuccessCallback() throws Exception {
        UserSessionManager2.getInstance().uploadEvent(5, "shown"); // as AdLoaderManager's click-limit callback
        for (int i = 0; i < 100 && !logged("5shown"); i++) { // Volley answers on the main looper
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, LoopbackServer.getRequestCount());
        assertTrue(LoopbackServer.getRecentRequests().get(0).matches("POST /\\d+ <- JSON -> json"));
        assertTrue("the success callback logs the event code and message", logged("5shown"));

        // the user-info request, whose reply the app parses into RequestSettings, stops before the network:
        // DeviceInfo.isNetworkConnected asks for the connectivity service under its hidden name ("")
        List<RequestSettings> info = new ArrayList<>();
        UserSessionManager2.getInstance().fetchUserInfoAsync(new RequestCallback() {
            @Override
            public void onResult(RequestSettings settings) {
                info.add(settings);
            }
        }, true);
        assertEquals(-1, info.get(0).statusCode);
        assertEquals(1, LoopbackServer.getRequestCount());
    }

    @Test
    public void adPostDataIsSentAndItsAnswerComesBack() throws Exception {
        // postData's address is built on a hidden host (""), so Volley answers "Bad URL"; only a sent request is answered
        DramaApplication.registerModules(RuntimeEnvironment.getApplication()); // as the start: the SDK config (AppConfig2) builds the address
        List<Request<?>> answered = new ArrayList<>();
        VolleyManager.getSmallQueue(RuntimeEnvironment.getApplication()).addRequestFinishedListener(answered::add);
        ApiRequest6.getInstance().postData("7", "shown", "tip");
        for (int i = 0; i < 100 && answered.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answered.size());
        assertTrue(answered.get(0).getUrl().matches("\\d+")); // the hidden host, then the time
    }

    @Test
    public void modelPostAnswersItsConsumerOnce() throws Exception {
        // AdRequestBase.post builds the address on a hidden host (""), so Volley answers "Bad URL": the consumer gets the empty result
        DramaApplication.registerModules(RuntimeEnvironment.getApplication()); // as the start: the SDK config (AppConfig2) builds the address
        List<ApiResult<BaseModel>> results = new ArrayList<>();
        new ApiRequest3(RuntimeEnvironment.getApplication()).post("tag", "", BaseModel.class, null, results::add);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the consumer hears back once", 1, results.size());
        assertFalse(results.get(0).isPresent());
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(l -> message.equals(l.msg));
    }
}
