package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.albeto.symk.R;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.main.TabListBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import standin.server.LoopbackServer;
import unnamed.ApiClient2;
import unnamed.AppContextHolder;
import unnamed.PreferenceStore;

/** J1: MainActivity shows DramaMainFragment with the service's hooks; its tabs stop on hidden strings (README). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainScreenTest {

    @Before
    public void appAsDramaApplicationSetsItUp() {
        LoopbackServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        PreferenceStore.clearStores(); // as AppBootstrap.onMainCreate (no store of an earlier test is kept)
        DramaApplication.registerModules(app);
        RouteTables.register();
        ARouter.init(app);
    }

    @Test
    public void mainScreenShowsTheMainFragmentAndStopsBeforeItsTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { // the sign-in and index requests run on other threads
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        DramaMainFragment main = (DramaMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        View view = main.getView();
        assertTrue(main.isResumed() && view.isShown());
        assertEquals(Color.WHITE, activity.getWindow().getNavigationBarColor());            // setupMainBars

        // the tab request (DataCenter.getDramaSourceType) waits on the sign-in, whose request body asks for the window service
        // under its hidden name: no tabs come
        assertNull(((RecyclerView) view.findViewById(R.id.weather_tab_container)).getAdapter());
        assertNull(((ViewPager2) view.findViewById(R.id.view_pager)).getAdapter());
        try {
            ApiClient2.getInstance().postWithDeviceInfo(json -> { }, error -> { });
            fail("the sign-in request is now built: update this test and the README");
        } catch (NullPointerException e) {
            assertEquals("getScreenResolution", e.getStackTrace()[0].getMethodName());
        }
        // and the tab list itself stops on the tabs' hidden colours
        try {
            new TabListBuilder(main.getPresenter(), 1).invoke(1);
            fail("the tab list is now built: update this test and the README");
        } catch (StringIndexOutOfBoundsException e) {
            assertTrue(java.util.Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getMethodName().equals("parseColor")));
        }
    }

    @Test
    public void pageChangesGoToTheFloatWindowInTheModesThatShowIt() {
        // checkShowFloatWindow shows it in mode 4, the guide's close in mode 5
        java.util.List<Boolean> answers = new java.util.ArrayList<>();
        for (int mode = 1; mode <= 5; mode++) {
            new com.syvetor.drama.main.NeedShowFloatWindowCallback(r -> { answers.add(r); return kotlin.Unit.INSTANCE; }).invoke(mode);
        }
        assertEquals(java.util.Arrays.asList(false, false, false, true, true), answers);
    }
}
