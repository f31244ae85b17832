/*
 * Builds a three-drama history with ids d1 to d3 and passes it to the H5 bridge's
 * onDramaHistoryLoaded with a count. The JSON string handed to the callback is parsed and must
 * hold min(count, history size) entries: 2 for a count of 2, and 3 for a count of 10. Only the
 * dramas sent get their gzdpDrama form set.
 */
package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.DramaItem;
import unnamed.PlaybackInfo;

/** J10: the H5 bridge's drama history hands the page only the first n dramas, each with its compact form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaWebInterfaceTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void historyIsCutToTheCountThePageAsks() {
        List<DramaItem> history = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            DramaItem item = new DramaItem();
            item.zpDrama = new PlaybackInfo.ConfigInfo.TopDramaConfig();
            item.zpDrama.dramaId = "d" + i;
            history.add(item);
        }
        // A one-slot array lets the lambda store the callback's value, which arrives as an Object
        // and is cast to String.
        String[] answer = {null};
        DramaWebInterface.onDramaHistoryLoaded(2, value -> answer[0] = (String) value, history);
        List<?> sent = JSON.parseArray(answer[0]);
        assertEquals(2, sent.size());
        // With a count of 2, d1 gets a gzdpDrama while d3 is left null, so the form is built only
        // for the dramas sent.
        assertEquals(true, history.get(0).gzdpDrama != null && history.get(2).gzdpDrama == null);

        // A count above the history size sends all three, with no error.
        DramaWebInterface.onDramaHistoryLoaded(10, value -> answer[0] = (String) value, history);
        assertEquals(3, JSON.parseArray(answer[0]).size());
    }
}
