// Stand-in for the Kuaishou tube (short drama) SDK's KsTubePage: not served; answers tube requests from a small
// catalogue built in code (5 tubes of 10 episodes), and opens a stand-in episode page (KsContentPage) per tube.
// Before an episode after the free ones "plays", the page asks the interact listener whether an ad is needed and
// waits for its reward callback.
package com.kwad.sdk.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import standin.ads.AdStandIn;
import standin.ads.StandInContentFragment;

public class KsTubePage {
    private static final int CATALOGUE_SIZE = 5;
    private static final long FIRST_TUBE_ID = 2001L;
    private static final int EPISODES = 10;

    private final KSTubeParam param;
    private PageInteractListener interactListener;
    private StandInContentFragment fragment;

    KsTubePage(KSTubeParam param) {
        this.param = param != null ? param : KSTubeParam.obtain();
    }

    /** Asked by the episode pages of this tube page before a locked episode plays. */
    public interface PageInteractListener {
        boolean needShowAd(KsContentPage.ContentItem item);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    /** Handed to showAdIfNeeded: call it once the unlock reward arrived. */
    public interface RewardCallback {
        void onRewardArrived();
    }

    public void setPageInteractListener(PageInteractListener listener) {
        this.interactListener = listener;
    }

    PageInteractListener getPageInteractListener() {
        return interactListener;
    }

    KSTubeParam getParam() {
        return param;
    }

    /** A stand-in page listing the catalogue's tubes. */
    public Fragment getFragment() {
        if (fragment == null) {
            List<String> names = new ArrayList<>();
            for (KSTubeChannelData tube : catalogue(0, CATALOGUE_SIZE)) {
                names.add(tube.getTubeName());
            }
            fragment = StandInContentFragment.create("Short dramas", names, null);
        }
        return fragment;
    }

    /** Page pageNo (from 1) of pageSize tubes; an empty list past the end. */
    public void requestTube(int pageNo, int pageSize, final KSTubeLoadListener listener) {
        long from = (long) Math.max(pageNo - 1, 0) * Math.max(pageSize, 0);
        final List<KSTubeChannelData> tubes = catalogue(from, Math.max(pageSize, 0));
        AdStandIn.post(() -> listener.onSuccess(new KSTubeResult(tubes)));
    }

    /** The tubes with these ids (ids outside the catalogue get a tube of the same shape). */
    public void requestTube(List<Long> ids, final KSTubeLoadListener listener) {
        final List<KSTubeChannelData> tubes = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                if (id != null) {
                    tubes.add(tube(id));
                }
            }
        }
        AdStandIn.post(() -> listener.onSuccess(new KSTubeResult(tubes)));
    }

    public KsContentPage loadTubeContentPage(KSTubeChannelData tube) {
        return new KsContentPage(tube != null ? tube : tube(FIRST_TUBE_ID), this);
    }

    private List<KSTubeChannelData> catalogue(long from, long count) {
        List<KSTubeChannelData> tubes = new ArrayList<>();
        long to = Math.min(CATALOGUE_SIZE, from + count);
        for (long i = from; i < to; i++) {
            tubes.add(tube(FIRST_TUBE_ID + i));
        }
        return tubes;
    }

    private KSTubeChannelData tube(long id) {
        long number = id - FIRST_TUBE_ID + 1;
        String name = "Stand-in series " + (number > 0 && number <= CATALOGUE_SIZE ? number : id);
        return new KSTubeChannelData(id, name, EPISODES, 1000L * Math.max(number, 1),
                param.getFreeEpisodeCount(), param.getUnlockEpisodeCount());
    }
}
