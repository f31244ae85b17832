/*
 * Tests the home drama screens from fragment to list rows, plus two related rules. setUp starts
 * the loopback server, registers modules and routes, and initialises ARouter before any fragment
 * is shown. The home test confirms the lists never arrive: no request reaches the server, and the
 * device-info post fails in getScreenResolution. The detail tests hand lists straight to
 * DramaHomeDetailFragment and DramaHomeDetailFragmentB, then measure and lay out the RecyclerView
 * so rows exist. The remaining tests check that the home scroll views take upward drags and that
 * DramaHistoryCallback writes each drama's finished count into its JSON.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.syvetor.drama.R;
import com.syvetor.main.RouteTables;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import standin.server.LoopbackServer;
import unnamed.ApiClient2;
import unnamed.AppContextHolder;
import unnamed.DramaHistoryCallback;
import unnamed.DramaItem;
import unnamed.DramaItem2;
import unnamed.ModuleRegistry;
import unnamed.PlaybackInfo;

/**
 * J3: the home drama lists (DramaHomeFragment through DramaHomePresenter and DataCenter; DramaHomeDetailFragment) up to play;
 * the home pages' scroll views take each new drag that leaves above their list; the watch history handed to a page keeps its counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeListTest {

    /**
     * Order matters: the context holder and modules must be set before RouteTables and
     * ARouter.init, which build on the application.
     */
    @Before
    public void setUp() {
        LoopbackServer.start();
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        ModuleRegistry.initAll(RuntimeEnvironment.getApplication());
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeAsksDataCenterForItsListsWhichStopAtTheSignInDeviceInfo() {
        // Counted before the fragment starts, so the later comparison shows that the home page
        // sent nothing to the server.
        int requests = LoopbackServer.getRequestCount();
        DramaHomeFragment home = show(new DramaHomeFragment());
        // Three seconds of looper time lets any delayed load run before the tabs are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TabLayout tabs = home.requireView().findViewById(R.id.drama_tab_layout);
        assertEquals("the home lists now arrive: update this test and the README", 0, tabs.getTabCount());
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.page_loading).getVisibility());
        assertEquals(requests, LoopbackServer.getRequestCount());
        // DataCenter signs in first (AccountManager); the sign-in body asks the window service under its hidden name ""
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> ApiClient2.getInstance().postWithDeviceInfo(r -> { }, e -> { }));
        // The test pins the failure to its first stack frame, so a failure raised anywhere else
        // breaks this assertion.
        assertEquals("getScreenResolution", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void detailListShowsItsTypesDramasAndATapGoesToTheHiddenPlayRoute() {
        DramaHomeDetailFragment detail = DramaHomeDetailFragment.Companion.newInstance("City");
        // City has two dramas and Family has one. Only City's pair should appear in the "City"
        // page.
        detail.setDramaList(Arrays.asList(type("City", drama("zp1001", "Harbour Lights", "City"),
                drama("zp1004", "Night Bus", "City")), type("Family", drama("zp1003", "Sunday Kitchen", "Family"))));
        show(detail);
        RecyclerView list = detail.requireView().findViewById(R.id.recycler_view);
        // Rows exist only after a measure and layout pass. Without it, getChildAt(0) is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Harbour Lights", ((TextView) first.findViewById(R.id.title_tv)).getText().toString());
        // DramaPlayActivity.openDramaPlay builds its ARouter route from a hidden path ("")
        assertThrows(HandlerException.class, first::performClick);
    }

    @Test
    public void detailListsFillTheirNewViewAfterTheFragmentIsReattached() {
        // the list is filled again, not blank, when the page's view is rebuilt
        DramaHomeDetailFragment detail = DramaHomeDetailFragment.Companion.newInstance("City");
        detail.setDramaList(Arrays.asList(type("City", drama("zp1001", "Harbour Lights", "City"))));
        // detailB shares detail's list through getDramaList, so both pages are checked with the
        // same data.
        DramaHomeDetailFragmentB detailB = DramaHomeDetailFragmentB.Companion.newInstance("City", 0);
        detailB.setDramaList(detail.getDramaList());
        FragmentManager fragments = show(detail).getParentFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, detailB).commitNow();
        for (Fragment fragment : Arrays.asList(detail, detailB)) {
            // Detaching and then attaching destroys and rebuilds the fragment's view, which gives
            // a new RecyclerView that must be set up again.
            fragments.beginTransaction().detach(fragment).commitNow();
            fragments.beginTransaction().attach(fragment).commitNow();
            RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
            // Both a layout manager and an adapter must be set again on the rebuilt RecyclerView,
            // or it draws nothing.
            assertNotNull(list.getLayoutManager());
            assertNotNull(list.getAdapter());
        }
        RecyclerView list = detail.requireView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void homeScrollViewsTakeEveryDragThatLeavesAboveTheirList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int layout : new int[] {R.layout.gz_drama_home_fragment, R.layout.gz_drama_home_fragment_b}) {
            View root = LayoutInflater.from(activity).inflate(layout, null);
            // The ScrollView is found as the direct parent of the total-list container in both
            // layouts.
            ScrollView scroll = (ScrollView) root.findViewById(R.id.drama_total_list_ll).getParent();
            for (int drag = 1; drag <= 2; drag++) { // a taken drag's up goes to onTouchEvent, not to the intercept
                // A down at y 20 followed by a move to y -20 is a 40 px drag that ends above the
                // top of the view.
                scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
                assertTrue(scroll.getClass().getSimpleName() + " drag " + drag,
                        scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, -20, 0)));
            }
        }
    }

    @Test
    public void historyHandedToAPageKeepsEachDramasFinishedCount() {
        // DataCenter.fetchDramaItems hands the history to DramaWebInterface.dramaHistory's callback, which writes it as JSON
        DramaItem watched = drama("zp1001", "Harbour Lights", "City");
        watched.finishedNum = 3; // "isFinishedNum" of the server's record
        String[] page = new String[1];
        // The callback receives the history as a JSON string, which is parsed back to check the
        // key the page reads.
        new DramaHistoryCallback(10, json -> page[0] = (String) json).invoke(Collections.singletonList(watched));
        assertEquals(3, JSON.parseArray(page[0]).getJSONObject(0).getIntValue("isFinishedNum"));
    }

    /**
     * Each call makes its own activity. commitNow makes sure the fragment's view exists when this
     * returns.
     */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Package-visible so other tests in this package can build the same source-type-3 drama.
     */
    static DramaItem drama(String id, String title, String typeName) {
        DramaItem item = new DramaItem();
        item.sourceType = 3;
        item.zpDrama = new PlaybackInfo.ConfigInfo.TopDramaConfig();
        item.zpDrama.dramaId = id;
        item.zpDrama.dramaName = title;
        item.zpDrama.typeName = typeName;
        return item;
    }

    /**
     * One home type and its dramas, in the form setDramaList takes.
     */
    private static DramaItem2 type(String name, DramaItem... dramas) {
        DramaItem2 type = new DramaItem2();
        type.typeName = name;
        type.dramaList = Arrays.asList(dramas);
        return type;
    }
}
