/*
 * Tests DataCenter's list rules and the heat shown in the detail list. filterList$drama_app is
 * called directly with a cache time, excluded ids, a type id, a type name, special places and the
 * source list. The recently watched list is driven through RequestDramaListHistory112, using view
 * records placed into DataCenter's episodeList by reflection. The heat check builds a
 * DramaHomeDetailFragment, then lays out its RecyclerView by hand so a row exists to read.
 * DataCenter is a singleton, so the list cached by the first filter call is what the second call
 * returns.
 */
package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.home.DramaHomeDetailFragment;
import com.syvetor.main.RouteTables;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.AppContextHolder;
import unnamed.DramaInfo;
import unnamed.DramaItem;
import unnamed.DramaItem2;
import unnamed.PlaybackInfo;

/** J3: DataCenter's drama-list rules: a home type's list (filter, pinned, special places, cache) and the recently watched list; a listed drama's heat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaListRulesTest {

    /**
     * The singleton whose cache and episodeList persist between calls within a test.
     */
    private final DataCenter dataCenter = DataCenter.getInstance();

    @Test
    public void aTypesListKeepsItsTypeWithoutExcludedIdsPinnedFirstSpecialsPlacedAndIsCached() {
        // Asks for drama "4" to be placed at index 1 of the resulting list.
        PlaybackInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig special = new PlaybackInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig();
        special.id = "4";
        special.idx = 1;
        // "3" is dropped because its type is Family. zp5 uses source type 3 through own(); the
        // others come from csj().
        List<DramaItem> all = Arrays.asList(csj("1", "City"), csj("2", "City"), csj("3", "Family"), csj("4", "City"),
                own("zp5", "City"), csj("6", "City"));
        List<DramaItem> list = dataCenter.filterList$drama_app(30_000L, Collections.singletonList("2"), 901, "City",
                Collections.singletonList(special), all);
        // "2" is excluded by id and "3" by type. zp5 leads, "4" moves to index 1, and "1" and "6"
        // follow in input order.
        assertEquals(Arrays.asList("zp5", "4", "1", "6"), ids(list));
        // The placed item carries the type id passed in (901) in gzType.
        assertEquals(901, list.get(1).gzType);
        // The result holds a new object, so the caller's item is never changed.
        assertNotSame(all.get(3), list.get(1));
        // within the cache time the type's list is kept; ids excluded since then still drop out
        assertEquals(Arrays.asList("zp5", "4", "6"),
                ids(dataCenter.filterList$drama_app(30_000L, Collections.singletonList("1"), 901, "City", null, all.subList(0, 1))));
    }

    @Test
    public void recentlyWatchedFollowsTheViewRecordsAtMostEight() throws Exception {
        // Inserting at 0 while counting down leaves the dramas in ascending order 1..10. The
        // records are added 10 down to 1, after an "unknown" record that has no matching drama.
        List<DramaItem> dramas = new ArrayList<>();
        List<PlaybackInfo.DramaViewRecord> records = new ArrayList<>();
        records.add(record("unknown", 1));
        for (int i = 10; i >= 1; i--) {
            dramas.add(0, csj(String.valueOf(i), "City"));
            records.add(record(String.valueOf(i), i));
        }
        Field field = DataCenter.class.getDeclaredField("episodeList");
        field.setAccessible(true);
        field.set(dataCenter, records);
        AtomicReference<List<DramaItem>> recent = new AtomicReference<>();
        // The callback copies the list it is given, so a later change to DataCenter's list cannot
        // alter what is checked.
        new RequestDramaListHistory112(dataCenter, l -> { recent.set(new ArrayList<>(l)); return kotlin.Unit.INSTANCE; }).invoke(dramas);
        // Waits up to about 2 s of real time, idling the main looper each round, because the
        // result may be delivered after invoke returns.
        for (int i = 0; i < 100 && recent.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The order follows the view records (10 first). The unmatched "unknown" record is
        // skipped, and the list is cut to eight.
        assertEquals(Arrays.asList("10", "9", "8", "7", "6", "5", "4", "3"), ids(recent.get()));
        // lastViewNo is copied from the matching view record.
        assertEquals(10, recent.get().get(0).lastViewNo);
    }

    @Test
    public void theDetailListShowsADramasHeatInTenThousandsRoundedHalfUp() {
        // The fragment needs the app context holder and the ARouter routes set up, as in the other
        // UI tests.
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        DramaItem drama = own("zp1", "City");
        drama.heatNum = 11_500; // 1.15 ten-thousands, whose double lies just below 1.15
        DramaItem2 type = new DramaItem2();
        type.typeName = "City";
        type.dramaList = Collections.singletonList(drama);
        DramaHomeDetailFragment detail = DramaHomeDetailFragment.Companion.newInstance("City");
        detail.setDramaList(Collections.singletonList(type));
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, detail).commitNow();
        RecyclerView list = detail.requireView().findViewById(R.id.recycler_view);
        // The RecyclerView has no children until it is measured and laid out. Without these two
        // calls, getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("1.2", ((TextView) list.getChildAt(0).findViewById(R.id.hot_tv)).getText().toString()); // the unit is hidden
    }

    private static List<String> ids(List<DramaItem> list) {
        return list.stream().map(DramaItem::getDramaId).collect(Collectors.toList());
    }

    /**
     * A drama built on gzdpDrama, with sourceType left at its default.
     */
    private static DramaItem csj(String id, String type) {
        DramaItem item = new DramaItem();
        item.gzdpDrama = new DramaInfo();
        item.gzdpDrama.dramaId = id;
        item.gzdpDrama.title = "drama " + id;
        item.gzdpDrama.type = type;
        return item;
    }

    /**
     * A drama of source type 3 built on zpDrama, the form that comes first in the filtered list.
     */
    private static DramaItem own(String id, String typeName) {
        DramaItem item = new DramaItem();
        item.sourceType = 3;
        item.zpDrama = new PlaybackInfo.ConfigInfo.TopDramaConfig();
        item.zpDrama.dramaId = id;
        item.zpDrama.dramaName = "drama " + id;
        item.zpDrama.typeName = typeName;
        return item;
    }

    private static PlaybackInfo.DramaViewRecord record(String id, int lastViewNo) {
        PlaybackInfo.DramaViewRecord record = new PlaybackInfo.DramaViewRecord();
        record.id = id;
        record.lastViewNo = lastViewNo;
        return record;
    }
}
