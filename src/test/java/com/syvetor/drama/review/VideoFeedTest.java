package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.video.ListVideoAdapter;
import com.syvetor.drama.video.VideoRecyclerView;
import com.syvetor.drama.video.VideoShowBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.main.DramaApplication;
import com.syvetor.main.RouteTables;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Collections;

import standin.server.LoopbackServer;
import unnamed.AppContextHolder;
import unnamed.PrivacyState;

/**
 * J12: the vertical video feeds. CSJVideoFragment shows the Pangle draw feed once the user has agreed to the
 * privacy terms; MyVideoFragment's VideoRecyclerView asks DramaNetModel for videos, a request that stops before
 * the server (DeviceInfo asks for the window service under its hidden name, as at the app's start); an ad page of
 * its list (type 2) shows in a video page without the question's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoFeedTest {

    private AppCompatActivity activity;

    @Before
    public void appContext() {
        ShadowEnvironment.addExternalDir("sdcard");
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        LoopbackServer.start();
        DramaApplication.registerModules(RuntimeEnvironment.getApplication());
        RouteTables.register(); // as the start does: screens take their route's arguments through ARouter
        ARouter.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void csjDrawFeedShowsOnceThePrivacyTermsAreAgreed() {
        CSJVideoFragment page = new CSJVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        PrivacyState.getInstance().setAgreed(true, true); // the draw SDK starts after the consent (retries until then)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, page.getChildFragmentManager().getFragments().size());
        ViewGroup container = page.requireView().findViewById(R.id.container);
        assertEquals(page.getChildFragmentManager().getFragments().get(0).requireView(), container.getChildAt(0));
    }

    @Test
    public void myVideoFeedAsksForVideos() {
        int requests = LoopbackServer.getRequestCount();
        MyVideoFragment page = new MyVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup container = page.requireView().findViewById(R.id.container);
        VideoRecyclerView feed = (VideoRecyclerView) container.getChildAt(0);
        RecyclerView list = (RecyclerView) feed.getChildAt(feed.getChildCount() - 1);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(requests, LoopbackServer.getRequestCount());
    }

    @Test
    public void anAdPageOfTheVideoFeedShowsWithoutAnswers() {
        MyVideoFragment page = new MyVideoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        VideoRecyclerView feed = (VideoRecyclerView) ((ViewGroup) page.requireView().findViewById(R.id.container)).getChildAt(0);
        RecyclerView list = (RecyclerView) feed.getChildAt(feed.getChildCount() - 1);
        VideoShowBean ad = new VideoShowBean();
        ad.setType(2);
        ((ListVideoAdapter) list.getAdapter()).setData(Collections.singletonList(ad)); // as the video request's reply does
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.answer_layout).getVisibility());
    }
}
