/*
 * Runs the search screen's parts under Robolectric after setUp registers the same application with
 * the context holder, the modules, the route tables and ARouter. Each presenter callback the
 * Recorder keeps goes into the shared answers list in arrival order, so each test reads results by
 * position. Asynchronous history work is finished by idle() before the next call depends on it.
 * The adapter test lays out a real RecyclerView so that a bound row exists to read and click.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.main.RouteTables;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.AppContextHolder;
import unnamed.DramaItem;
import unnamed.ModuleRegistry;
import unnamed.PlaybackInfo;
import unnamed.SearchContract;

/** J4: search (DramaSearchActivity, DramaSearchPresenter with its history, DramaSearchAdapter) up to play. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchTest {

    /**
     * Filled only by Recorder; in the history test, index 0 is the first history load, 1 the load
     * after clearing and 2 the empty-key search.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        ModuleRegistry.initAll(RuntimeEnvironment.getApplication());
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theSearchScreenStopsAtItsHiddenColour() {
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(DramaSearchActivity.class).setup());
        // Walks the cause chain to the first IllegalArgumentException, or to the innermost cause
        // if there is none. For example, a RuntimeException wrapping an IllegalArgumentException
        // stops at the second.
        Throwable cause = stop;
        while (!(cause instanceof IllegalArgumentException) && cause.getCause() != null) {
            cause = cause.getCause();
        }
        // Passes if any frame of that exception, not just the top one, is a parseColor call.
        assertTrue(Arrays.stream(cause.getStackTrace()).anyMatch(f -> f.getMethodName().equals("parseColor")));
    }

    @Test
    public void historyIsKeptAndClearedAndAnEmptyKeySearchesNothing() {
        DramaSearchPresenter presenter = new DramaSearchPresenter(new Recorder());
        presenter.saveSearchRecordsAsync(new ArrayList<>(Arrays.asList("Harbour", "Key")));
        // The save runs asynchronously, so it must be drained before the load, or the load could
        // read the old history.
        idle();
        presenter.loadSearchRecords();
        idle();
        // The first callback is the loaded history, returned in the order it was saved.
        assertEquals(Arrays.asList("Harbour", "Key"), answers.get(0));
        presenter.clearSearchRecordsAsync();
        idle();
        presenter.loadSearchRecords();
        idle();
        // After clearing, the next load reports an empty list rather than no callback.
        assertEquals(Collections.emptyList(), answers.get(1));
        presenter.searchDrama("", "");
        // This is read without idle(), so the empty-key search must answer synchronously with an
        // empty result.
        assertEquals(Collections.emptyList(), answers.get(2));
    }

    @Test
    public void aListedDramaShowsItsTitleAndATapGoesToTheHiddenPlayRoute() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        DramaSearchAdapter adapter = new DramaSearchAdapter();
        list.setAdapter(adapter);
        DramaItem item = new DramaItem();
        // The row's title and total shown below come from these zpDrama fields.
        item.sourceType = 3;
        item.zpDrama = new PlaybackInfo.ConfigInfo.TopDramaConfig();
        item.zpDrama.dramaId = "zp1001";
        item.zpDrama.dramaName = "Harbour Lights";
        item.zpDrama.maxEpisodeNo = 60;
        adapter.setNewData(Collections.singletonList(item));
        // Exact 1080 x 1920 measure and layout make the RecyclerView create and bind its rows
        // without a window; child 0 is the only item's row.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // The title shown is the zpDrama's dramaName.
        assertEquals("Harbour Lights", ((TextView) row.findViewById(R.id.titleTv)).getText().toString());
        // the row's total is the drama's episode count (none finished: the status part is hidden text)
        assertEquals("60", ((TextView) row.findViewById(R.id.totalNoTv)).getText().toString());
        // DramaPlayActivity.openDramaPlay builds its ARouter route from a hidden path ("")
        assertThrows(HandlerException.class, row::performClick);
    }

    /**
     * Each of the 20 rounds advances the paused main looper by 50 ms and sleeps 25 ms of real
     * time, so posted results from worker threads get delivered: 1000 ms of looper time in about
     * 500 ms.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it go on with work still pending.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Being an inner class, it appends to the enclosing test's answers; only search results and
     * history lists are recorded, and the other callbacks are ignored.
     */
    private class Recorder implements SearchContract {
        @Override public void searchDramaResultCallback(List<? extends DramaItem> list) { answers.add(list); }
        @Override public void searchDramaTipCallback(List<? extends DramaItem> list) { }
        @Override public void allSeeDramaListCallback(List<? extends DramaItem> list) { }
        @Override public void guestYouLikeDramaListCallback(List<? extends DramaItem> list) { }
        /**
         * Copies the list so that the recorded value stays as it was at callback time.
         */
        @Override public void searchRecordListCallback(List<String> list) { answers.add(new ArrayList<>(list)); }
    }
}
