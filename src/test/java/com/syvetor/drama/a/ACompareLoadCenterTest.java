/*
 * Robolectric test of ACompareLoadCenter's startLoad, which reports through the request's
 * AdListenerAdapter. Both requests share one listener, so events keeps every report in order. A
 * request with no positions fails as soon as the main looper idles. A request with two positions
 * whose loads fail yields exactly one more failure once the clock has moved on.
 */
package com.syvetor.drama.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AdListenerAdapter;
import unnamed.AppContextHolder;

/** J2: the tab-switch compare load (ACompareLoadCenter) reports once every position's loader is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ACompareLoadCenterTest {

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void compareLoadReportsFailureWhenNoPositionLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Shared by both requests, so the second assertion also contains the first request's
        // event.
        final List<String> events = new ArrayList<>();
        AdListenerAdapter listener = new AdListenerAdapter() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        };
        // no positions: failed at once
        ACompareLoadCenter.LoadRequest empty = new ACompareLoadCenter.LoadRequest();
        empty.setListener(listener);
        empty.setMetrics(Collections.emptyMap());
        // The second argument is passed as null for both requests.
        ACompareLoadCenter.Companion.getInstance().startLoad(empty, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", events.toString());

        // two positions whose loaders both fail: one failure, after the last of them
        ACompareLoadCenter.LoadRequest request = new ACompareLoadCenter.LoadRequest();
        request.setActivity(activity);
        request.setListener(listener);
        // LinkedHashMap keeps the two positions in the order they were put.
        Map<String, ACompareLoadCenter.LoadRequest.Metric> metrics = new LinkedHashMap<>();
        metrics.put("tab-a", new ACompareLoadCenter.LoadRequest.Metric());
        metrics.put("tab-b", new ACompareLoadCenter.LoadRequest.Metric());
        request.setMetrics(metrics);
        ACompareLoadCenter.Companion.getInstance().startLoad(request, null);
        // Moves the main looper's clock forward six seconds, running the posted and delayed tasks
        // due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The list holds one failure from the empty request and one from this request, so both
        // positions together produced a single report.
        assertEquals("[failed, failed]", events.toString());
    }
}
