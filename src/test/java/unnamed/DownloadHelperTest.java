package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J16: an ad APK download. The download service's name is a hidden string (""), so the system hands no
 * DownloadManager: the download fails, the user is told by a toast with the app's title, nothing stays pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadHelperTest {

    @Test
    public void downloadWithoutTheDownloadServiceIsReportedAndNotKept() {
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        DownloadHelper helper = DownloadHelper.getInstance(app);
        DownloadHelper.startDownloadFor(helper, "Game", "http://127.0.0.1:1/game.apk", "com.example.game", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Game", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadHelper.getPendingPackages(helper).isEmpty());
        assertTrue(DownloadHelper.getSilentPackages(helper).isEmpty());
        assertTrue(DownloadHelper.getPendingDownloads(helper).isEmpty());
    }
}
