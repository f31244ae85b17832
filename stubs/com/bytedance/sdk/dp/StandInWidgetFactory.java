// Part of the stand-in for the Pangle (CSJ) content SDK (the factory behind DPSdk.factory(); not served): a small
// drama catalogue built in code, and drama / draw / news pages that are plain stand-in Fragments calling the
// listeners the app registered, on the main looper.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ads.AdStandIn;
import standin.ads.StandInContentFragment;

final class StandInWidgetFactory implements IDPWidgetFactory {
    private static final int CATALOGUE_SIZE = 6;
    private static final long FIRST_DRAMA_ID = 1001L;
    private static final int EPISODES = 12;
    private static final int FEED_ITEMS = 8;

    @Override
    public void requestDrama(List<Long> ids, final DramaCallback callback) {
        final List<DPDrama> dramas = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                if (id != null) {
                    dramas.add(drama(id));
                }
            }
        }
        // Builds one drama for each non-null id, in request order, and never calls onError. The
        // real SDK fetches these dramas from its server and can fail.
        AdStandIn.post(() -> callback.onSuccess(dramas, new HashMap<>()));
    }

    @Override
    public void requestAllDrama(int page, int count, boolean needEpisode, final DramaCallback callback) {
        final List<DPDrama> dramas = new ArrayList<>();
        // The result is a slice of a fixed catalogue of 6 dramas, and needEpisode is ignored. For
        // example, page 2 with count 4 gives from 4 and to min(6, 8) = 6, which returns ids 1005
        // and 1006. Any page beyond the catalogue gives an empty list.
        long from = (long) Math.max(page - 1, 0) * Math.max(count, 0);
        long to = Math.min(CATALOGUE_SIZE, from + Math.max(count, 0));
        for (long i = from; i < to; i++) {
            dramas.add(drama(FIRST_DRAMA_ID + i));
        }
        AdStandIn.post(() -> callback.onSuccess(dramas, new HashMap<>()));
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaWidget(params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DrawWidget(params);
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new NewsWidget(params, params.channelCategory);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return new NewsWidget(params, null);
    }

    /** The catalogue's drama with this id; ids outside the catalogue get a drama of the same shape. */
    static DPDrama drama(long id) {
        long number = id - FIRST_DRAMA_ID + 1;
        DPDrama drama = new DPDrama();
        drama.id = id;
        drama.title = "Stand-in drama " + (number > 0 && number <= CATALOGUE_SIZE ? number : id);
        drama.coverImage = "";
        drama.status = 1;
        drama.total = EPISODES;
        drama.index = 1;
        drama.type = "Drama";
        drama.desc = "A short drama built in code by the content SDK stand-in.";
        drama.scriptName = drama.title;
        drama.scriptAuthor = "Stand-in";
        return drama;
    }

    private static List<String> numbered(String prefix, int count) {
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            items.add(prefix + " " + i);
        }
        return items;
    }

    /** Common part of the stand-in pages: one Fragment, shown / hidden / clicked callbacks. */
    private abstract static class BaseWidget implements IDPWidget, StandInContentFragment.Callbacks {
        StandInContentFragment fragment;
        boolean shownOnce;

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        /**
         * refresh, backRefresh, scrollToTop and destroy do nothing here, and nothing is released
         * on destroy.
         */
        @Override
        public void refresh() {
        }

        @Override
        public void backRefresh() {
        }

        @Override
        public void scrollToTop() {
        }

        @Override
        public boolean canBackPress() {
            // This always answers true, whatever page is shown.
            return true;
        }

        @Override
        public void destroy() {
        }

        @Override
        public int getCurrentDramaIndex() {
            return 0;
        }

        @Override
        public void setCurrentDramaIndex(int index) {
        }

        @Override
        public void seekTo(long position) {
        }

        @Override
        public void setCurrentPage(int page) {
        }

        @Override
        public void onShown(StandInContentFragment f) {
            boolean first = !shownOnce;
            shownOnce = true;
            AdStandIn.post(() -> shown(first));
        }

        @Override
        public void onHidden(StandInContentFragment f) {
            hidden();
        }

        abstract void shown(boolean first);

        abstract void hidden();

        static void reportAd(IDPAdListener adListener) {
            if (adListener == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", "standin");
            adListener.onDPAdRequest(map);
            adListener.onDPAdRequestSuccess(map);
            adListener.onDPAdShow(map);
        }
    }

    /** A drama page: one row per episode; locked episodes wait for the listener's reward callback. */
    private static final class DramaWidget extends BaseWidget {
        private final DPDrama drama;
        private final IDPDramaListener listener;
        private int index;
        private long position;

        DramaWidget(DPWidgetDramaDetailParams params) {
            drama = drama(params.id);
            listener = params.detailConfig == null ? null : params.detailConfig.listener;
            // The requested episode is clamped to 1..12. For example, index 0 opens episode 1 and
            // index 20 opens episode 12.
            index = Math.max(1, Math.min(params.index, drama.total));
            drama.index = index;
            fragment = StandInContentFragment.create(drama.title, numbered("Episode", drama.total), this);
            fragment.setCurrent(index - 1);
        }

        @Override
        public int getCurrentDramaIndex() {
            return index;
        }

        @Override
        public void setCurrentDramaIndex(int newIndex) {
            if (newIndex < 1 || newIndex > drama.total) {
                return;
            }
            index = newIndex;
            drama.index = newIndex;
            position = 0;
            fragment.setCurrent(newIndex - 1);
            if (listener != null) {
                listener.onDPPageChange(newIndex, map());
            }
            play();
        }

        @Override
        public void seekTo(long newPosition) {
            position = Math.max(0, newPosition);
        }

        @Override
        public void onItemClick(StandInContentFragment f, int itemIndex) {
            setCurrentDramaIndex(itemIndex + 1);
        }

        @Override
        void shown(boolean first) {
            if (first) {
                play();
            } else if (listener != null) {
                listener.onDPVideoContinue(map());
            }
        }

        @Override
        void hidden() {
            if (listener != null) {
                listener.onDPVideoPause(map());
            }
        }

        private void play() {
            if (listener == null) {
                return;
            }
            final int episode = index;
            if (listener.isNeedBlock(drama, episode, map())) {
                // After the reward callback, playback is reported only if the same episode is
                // still current when the posted task runs. A later episode switch drops it.
                listener.showAdIfNeeded(drama, () -> AdStandIn.post(() -> {
                    if (index == episode) {
                        listener.onDPVideoPlay(map());
                    }
                }), map());
            } else {
                listener.onDPVideoPlay(map());
            }
        }

        private Map<String, Object> map() {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", drama.id);
            map.put("title", drama.title);
            map.put("index", index);
            map.put("total", drama.total);
            map.put("position", position);
            return map;
        }
    }

    /** A video feed (draw) page: one row per video; tapping a row or setCurrentPage changes page. */
    private static final class DrawWidget extends BaseWidget {
        private final IDPDrawListener listener;
        private final IDPAdListener adListener;
        private int page;

        DrawWidget(DPWidgetDrawParams params) {
            listener = params.listener;
            adListener = params.adListener;
            fragment = StandInContentFragment.create("Videos", numbered("Video", FEED_ITEMS), this);
            fragment.setCurrent(0);
        }

        @Override
        public void setCurrentPage(int newPage) {
            if (newPage < 0 || newPage >= FEED_ITEMS) {
                return;
            }
            page = newPage;
            fragment.setCurrent(newPage);
            if (listener != null) {
                listener.onDPPageChange(newPage);
                listener.onDPPageChange(newPage, map());
                // Each page change fires both onDPPageChange overloads and then onDPVideoPlay,
                // with group_id equal to page + 1.
                listener.onDPVideoPlay(map());
            }
        }

        @Override
        public void onItemClick(StandInContentFragment f, int itemIndex) {
            setCurrentPage(itemIndex);
        }

        @Override
        void shown(boolean first) {
            if (first) {
                if (listener != null) {
                    listener.onDPRefreshFinish();
                }
                reportAd(adListener);
                setCurrentPage(page);
            } else if (listener != null) {
                listener.onDPVideoContinue(map());
            }
        }

        @Override
        void hidden() {
            if (listener != null) {
                listener.onDPVideoPause(map());
            }
        }

        private Map<String, Object> map() {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", (long) page + 1);
            map.put("index", page);
            return map;
        }
    }

    /** A news page: one row per news item; tapping a row reports the click. */
    private static final class NewsWidget extends BaseWidget {
        private final IDPNewsListener listener;
        private final IDPAdListener adListener;

        NewsWidget(DPWidgetNewsParams params, String channel) {
            listener = params.listener;
            adListener = params.adListener;
            String title = channel == null || channel.isEmpty() ? "News" : "News · " + channel;
            fragment = StandInContentFragment.create(title, numbered("Stand-in news", FEED_ITEMS), this);
        }

        @Override
        public void onItemClick(StandInContentFragment f, int itemIndex) {
            if (listener != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", (long) itemIndex + 1);
                map.put("title", "Stand-in news " + (itemIndex + 1));
                listener.onDPNewsItemClick(map);
            }
        }

        @Override
        void shown(boolean first) {
            if (!first) {
                return;
            }
            if (listener != null) {
                listener.onDPRefreshStart();
                listener.onDPRefreshFinish();
            }
            reportAd(adListener);
        }

        @Override
        void hidden() {
        }
    }
}
