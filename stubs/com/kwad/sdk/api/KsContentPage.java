// Stand-in for the Kuaishou tube (short drama) SDK's KsContentPage: not served; a stand-in episode page for one
// tube. It reports page enter / resume / pause / leave and video start / pause / resume for the episode shown;
// an episode after the free ones starts only after the tube page's interact listener reports the reward.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import standin.ads.AdStandIn;
import standin.ads.StandInContentFragment;

/**
 * Builds one item per episode of the tube and lists their names in a placeholder fragment. No
 * video plays, so listeners hear only events tied to showing, hiding and tapping an episode, and
 * never completion or error.
 */
public class KsContentPage implements StandInContentFragment.Callbacks {
    private static final long EPISODE_DURATION_MS = 60_000L;

    private final KSTubeChannelData tube;
    private final KsTubePage owner;
    private final List<ContentItem> items = new ArrayList<>();
    private final StandInContentFragment fragment;
    private PageListener pageListener;
    private VideoListener videoListener;
    private int current;
    private boolean shownOnce;

    KsContentPage(KSTubeChannelData tube, KsTubePage owner) {
        this.tube = tube;
        this.owner = owner;
        List<String> names = new ArrayList<>();
        int free = tube.getFreeEpisodeCount();
        int unlocked = tube.getUnlockEpisodeCount();
        for (int n = 1; n <= tube.getTotalEpisodeCount(); n++) {
            ContentItem item = new ContentItem();
            item.id = tube.getTubeId() + "-" + n;
            item.position = n - 1;
            item.videoDuration = EPISODE_DURATION_MS;
            // An episode is locked only when the tube has free episodes and it lies past free plus
            // unlocked. With 3 free and 2 unlocked, episodes 6 onward are locked; with 0 free,
            // none are.
            item.tubeData = new KsTubeData(tube, n, free > 0 && n > free + unlocked);
            items.add(item);
            names.add("Episode " + n);
        }
        fragment = StandInContentFragment.create(tube.getTubeName(), names, this);
        fragment.setCurrent(0);
    }

    /** One episode of the page. */
    public static class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public KsTubeData tubeData;
    }

    /** The tube data of one episode. */
    public static class KsTubeData {
        private final KSTubeChannelData tube;
        private final int episodeNumber;
        private boolean locked;

        KsTubeData(KSTubeChannelData tube, int episodeNumber, boolean locked) {
            this.tube = tube;
            this.episodeNumber = episodeNumber;
            this.locked = locked;
        }

        public String getAuthorId() {
            return tube.getAuthorId();
        }

        public String getAuthorName() {
            return tube.getAuthorName();
        }

        public long getTubeId() {
            return tube.getTubeId();
        }

        public String getTubeName() {
            return tube.getTubeName();
        }

        public int getEpisodeNumber() {
            return episodeNumber;
        }

        public int getTotalEpisodeCount() {
            return tube.getTotalEpisodeCount();
        }

        public long getPlayCount() {
            return tube.getPlayCount();
        }

        public String getCoverUrl() {
            return tube.getCoverUrl();
        }

        public boolean isFinished() {
            return tube.isFinished();
        }

        public boolean isLocked() {
            return locked;
        }

        public int getFreeEpisodeCount() {
            return tube.getFreeEpisodeCount();
        }

        public int getUnlockEpisodeCount() {
            return tube.getUnlockEpisodeCount();
        }
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onShown(StandInContentFragment f) {
        final boolean first = !shownOnce;
        shownOnce = true;
        AdStandIn.post(() -> {
            if (first) {
                enter(current);
            } else {
                ContentItem item = items.get(current);
                if (pageListener != null) {
                    pageListener.onPageResume(item);
                }
                if (videoListener != null) {
                    videoListener.onVideoPlayResume(item);
                }
            }
        });
    }

    @Override
    public void onHidden(StandInContentFragment f) {
        if (items.isEmpty()) {
            return;
        }
        ContentItem item = items.get(current);
        if (pageListener != null) {
            pageListener.onPagePause(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayPaused(item);
        }
    }

    @Override
    public void onItemClick(StandInContentFragment f, int index) {
        if (index == current || index < 0 || index >= items.size()) {
            return;
        }
        if (pageListener != null) {
            pageListener.onPageLeave(items.get(current));
        }
        current = index;
        fragment.setCurrent(index);
        enter(index);
    }

    private void enter(final int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        final ContentItem item = items.get(index);
        if (pageListener != null) {
            pageListener.onPageEnter(item);
            pageListener.onPageResume(item);
        }
        KsTubePage.PageInteractListener interact = owner.getPageInteractListener();
        // This checks only the free count, so with 3 free and 2 unlocked, episode 4 is unlocked
        // yet still asks needShowAd before starting.
        boolean afterFree = item.tubeData.getEpisodeNumber() > tube.getFreeEpisodeCount();
        if (interact != null && afterFree && interact.needShowAd(item)) {
            interact.showAdIfNeeded(fragment.getActivity(), item, () -> AdStandIn.post(() -> {
                item.tubeData.locked = false;
                if (current == index) {
                    start(item);
                }
            }));
        } else if (interact != null || !afterFree) {
            start(item);
        } // else: nobody can unlock it (the SDK's own unlock dialog is off), so the episode stays locked
    }

    private void start(ContentItem item) {
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
    }
}
