package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/** The expiry rule the start rests on (SettingsStore.isExpiredByDate): more than 55 days from the stored date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsRulesTest {

    @Before
    public void appContext() {
        // the host has no external storage volume unless one is added (AppContextHolder2 asks for it)
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    private static String daysAgo(int days) {
        return DateFormatter.formatDate(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)));
    }

    @Test
    public void expiresOnlyPast55DaysFromTheStoredDate() {
        SettingsStore store = SettingsStore.getInstance();
        store.setStoredString(daysAgo(0));
        assertFalse(store.isExpiredByDate());
        store.setStoredString(daysAgo(55));
        assertFalse(store.isExpiredByDate());
        store.setStoredString(daysAgo(57));
        assertTrue(store.isExpiredByDate());
        store.setStoredString("");
        assertTrue(store.isExpiredByDate());
    }
}
