package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.albeto.symk.R;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.router.DramaMainBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J1: the app starts from its manifest and shows its main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsFromManifestAndShowsMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DramaApplication);
        Activity activity = AppStart.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(ComponentManager.Companion.getInstance().getMainBusinessService() instanceof DramaMainBusinessService);
        Fragment main = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(String.valueOf(main), main instanceof DramaMainFragment);
        assertNotNull(main.getView());
    }
}
