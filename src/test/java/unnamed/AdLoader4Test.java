package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** J2/J6: the reward-video ad that unlock uses (AdLoader4 over SyhService.createLoader) reports one failure, at once, and none again at its 5 s timeout (the load fails before reaching a network stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoader4Test {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rewardAdFailsOnceWithoutARegisteredNetwork() {
        final List<String> events = new ArrayList<>();
        AdLoader4 ad = new AdLoader4(RuntimeEnvironment.getApplication(), "reward-pos", new AdListenerAdapter() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdRewarded() { events.add("rewarded"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        ad.loadWithDefaultTimeout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));   // past the 5 s timeout: still one failure
        assertEquals("[failed]", events.toString());
    }
}
