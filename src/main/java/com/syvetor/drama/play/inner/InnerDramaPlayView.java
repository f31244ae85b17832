/*
 * Shows a list of episodes as pages of a ViewPager2 and plays them through one shared video view
 * that is moved into whichever page is loaded. Page changes, whether from a swipe, from
 * playEpisode or from the advance after completion, post a delayed call to playPosition.
 * playPosition finds the laid-out page for that position, sets the episode's URL, and either
 * starts playback or leaves the start to the callback. Player states are turned into
 * PlayControlCallback events with 1-based episode numbers. Scroll states pause and resume the
 * preloader around the current index.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.play.inner.videocontroller.InnerVideoController;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheStorageFactory;
import unnamed.EpisodeListItem;
import unnamed.PlaybackHelper;
import unnamed.PreloadManager;
import unnamed.StringDecoder;

/**
 * to add the page with viewPager
 */
public class InnerDramaPlayView extends FrameLayout {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + InnerDramaPlayView.class.getSimpleName();
    /**
     * Same list instance the adapter reads, so setEpisodes refills it in place and then notifies
     * the adapter instead of handing over a new list.
     */
    private final List<EpisodeListItem> episodeList = new ArrayList<>();

    private PreloadManager preloader;
    /**
     * Zero-based position of the page last loaded by playPosition; episode numbers reported
     * outward are this plus one. It starts at 0, which is why showEpisodeAt plays page 0 directly.
     */
    private int currentIndex;
    private EpisodeListItem currentEpisode;

    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    private InnerVideoVPAdapter adapter;
    private InnerVideoView videoView;
    private InnerVideoController videoController;
    private PlayControlCallback controlCallback;


    /**
     * Set only while playEpisode pauses the player, so a pause state reported during that call is
     * not forwarded as onPaused.
     */
    private boolean pausing;
    /**
     * Set around the resume call in restartVideo; while it is set, the listener drops state 3
     * without notifying the callback.
     */
    private boolean isSwitching;

    public InnerDramaPlayView(@NonNull Context context) {
        this(context, null);
    }

    public InnerDramaPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public InnerDramaPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.gz_inner_drama_play_view, this);
        preloader = PreloadManager.getInstance(context);
        initViewPager();
        initVideoView();
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.video_vp);
        // Keeps one page on each side of the current one laid out, so their holders stay among the
        // RecyclerView children that playPosition searches.
        viewPager.setOffscreenPageLimit(1);
        adapter = new InnerVideoVPAdapter(episodeList);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Page that was current when the latest drag started; scrolled positions are compared
            // against it to set forward.
            private int lastPosition;

            private boolean forward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = viewPager.getCurrentItem();
                }
                // Preloading is paused away from currentIndex while the pager moves and resumed
                // once it settles. currentIndex changes only later, when the posted playPosition
                // runs.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    preloader.resumePreloads(currentIndex, forward);
                } else {
                    preloader.pauseDistant(currentIndex, forward);
                }
            }

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // forward becomes true when the scrolled position lies before the drag's start,
                // e.g. dragging from page 4 toward page 3 reports position 3. Callbacks at the
                // start position leave it unchanged.
                if (position == lastPosition) return;
                forward = position < lastPosition;
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Skips a selection of the page already loaded, such as page 0 before anything has
                // played or a jump back to the current episode.
                if (position == currentIndex) {
                    return;
                }
                // The delay gives the pager time to lay out the selected page before playPosition
                // looks for it among the RecyclerView children. The callback gets the 1-based
                // number first.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (controlCallback != null) {
                            controlCallback.onPageSelected2(position + 1);
                        }
                        playPosition(position);
                    }
                });
            }
        });
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; playPosition
        // scans that view's children to find the holder for a position.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
    }

    /**
     * Builds the single player that playPosition moves between pages, and maps its play states
     * onto the callback.
     */
    private void initVideoView() {
        videoController = new InnerVideoController(getContext());
        videoController.init();

        videoView = new InnerVideoView(getContext());
        videoView.setLooping(false);
        videoView.setScreenScaleType(5);
        videoView.setVideoController(videoController);
        videoView.addOnStateChangeListener(new BaseVideoView.StateListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + playState;
                // Captured before any branch, so each event reports the episode loaded when the
                // state arrived.
                int currentNumber = getCurrentNumber();
                switch (playState) {
                    case -1:
                        if (currentEpisode != null) {
                            // Evicts the cached copy of the current episode's URL before reporting
                            // the error.
                            CacheStorageFactory.removeCache(getContext(), currentEpisode.url);
                        }
                        if (controlCallback != null) {
                            controlCallback.onError(currentNumber);
                        }
                        break;
                    case 5:
                        int totalListCount = episodeList.size();
                        // getCurrentNumber equals the next zero-based position. With 10 episodes
                        // and currentIndex 3 the pager scrolls to position 4; at index 9 the check
                        // 10 > 10 fails and no page change is made.
                        int nextIndex = getCurrentNumber();
                        if (totalListCount > nextIndex) {
                            postDelayed(() -> selectPage(nextIndex));
                        }
                        if (controlCallback != null) {
                            controlCallback.onCompleted(currentNumber);
                        }
                        break;
                    case 4:
                        // A pause made by playEpisode is not reported, since pausing is set around
                        // that call.
                        if (!pausing && controlCallback != null) {
                            controlCallback.onPaused(currentNumber);
                        }
                        break;
                    case 3:
                        if (isSwitching) {
                            // 切集过程不算暂停和播放
                            return;
                        }
                        // Both onPlaying and onPlayStarted fire on every such state, not just the
                        // first one after loading.
                        if (controlCallback != null) {
                            controlCallback.onPlaying(currentNumber);
                        }
                        if (controlCallback != null) {
                            controlCallback.onPlayStarted(currentNumber);
                        }
                        break;
                }
            }

            private void selectPage(int index) {
                viewPager.setCurrentItem(index, true);
            }
        });
    }

    /**
     * Replaces the episode list and, after the posted delay, shows startIndex, which is a 1-based
     * episode number.
     */
    public void setEpisodes(@NonNull List<EpisodeListItem> list, int startIndex) {
        episodeList.clear();
        episodeList.addAll(list);
        adapter.notifyDataSetChanged();
        postDelayed(() -> showEpisodeAt(startIndex));
    }

    // 显示当前指定的剧集集数
    private void showEpisodeAt(int index) {
        // Converts the number to a position and clamps anything below 1 to page 0. Page 0 is
        // played directly because currentIndex starts at 0, so onPageSelected would skip it. Other
        // pages are selected without animation and played through the page-change callback, e.g.
        // startIndex 3 selects position 2.
        int position = index - 1;
        if (position < 0) position = 0;
        if (position == 0) {
            playPosition(0);
        } else {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Takes a 1-based episode number. It pauses any current playback, then after the posted delay
     * either restarts the same episode or switches page.
     */
    public void playEpisode(int number) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + number;
        if (videoView.isPlaying()) {
            pausing = true;
            videoView.pause();
            pausing = false;
        }
        postDelayed(() -> togglePlayOrSwitch(number));
    }

    /**
     * If the number maps to the loaded position, the player resumes, or replays when it has left
     * its playback state. Otherwise the pager jumps without animation and onPageSelected loads the
     * new episode; numbers below 1 map to page 0.
     */
    private void togglePlayOrSwitch(final int episode) {
        final int position = episode - 1;
        if (currentIndex == position) {
            // 切到相同字集（一般时重新开始播放新的视频）
            if (videoView.isInPlaybackState()) {
                videoView.resume();
            } else {
                videoView.replay();
            }
        } else {
            int selectIndex = position;
            if (selectIndex < 0) selectIndex = 0;
            viewPager.setCurrentItem(selectIndex, false);
        }
    }

    /**
     * Runnable handed to prepareEpisode. It resumes with isSwitching set, so a state 3 reported
     * during resume is not forwarded, then starts playback.
     */
    private void restartVideo() {
        isSwitching = true;
        videoView.resume();
        isSwitching = false;
        videoView.start();
    }


    /**
     * Plays the page at a zero-based position, but only if its holder is among the RecyclerView's
     * current children. If it is not, nothing changes, currentIndex included.
     */
    private void playPosition(int position) {
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + position;
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = recyclerView.getChildAt(i);
            // Works because each item view carries its ViewHolder as its tag, set in the
            // ViewHolder constructor.
            InnerVideoVPAdapter.ViewHolder viewHolder = (InnerVideoVPAdapter.ViewHolder) itemView.getTag();
            String holderLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + viewHolder.position;
            if (viewHolder.position == position) {
                // Every episode reuses the one player, which is released and passed to
                // PlaybackHelper.prepare before the new URL is set.
                videoView.release();
                PlaybackHelper.prepare(videoView);
                currentEpisode = episodeList.get(position);
                // Plays the path the preloader returns for the episode URL rather than the URL
                // itself.
                String playUrl = preloader.getCachedPath(currentEpisode.url);
                String episodeLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode.url;
                String urlLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + playUrl;
                videoView.setUrl(playUrl);
                // Inserted at index 0, below any views the container already holds.
                viewHolder.playerContainer.addView(videoView, 0);
                // When the callback reports this episode number, it decides when playback starts
                // by running restartVideo. Otherwise playback starts at once.
                if (controlCallback != null && controlCallback.hasEpisode(position + 1)) {
                    controlCallback.prepareEpisode(position + 1, () -> restartVideo());
                } else {
                    isSwitching = true;
                    isSwitching = false;
                    videoView.start();
                }
                // Set only after loading, so from here on the listener and getCurrentNumber report
                // the new episode.
                currentIndex = position;
                break;
            }
        }
    }

    public void setOnVideoClickListener(OnClickListener listener) {
        // 播放器点击
        videoView.setOnClickListener(listener);
    }

    public void setControlCallback(final PlayControlCallback controlCalBack) {
        this.controlCallback = controlCalBack;
    }

    public void release() {
        videoView.stopPlayback();
        videoView.release();
    }

    public void resume() {
        videoView.resume();
        // Falls back to replay when resume leaves the player outside a playback state.
        if (!videoView.isInPlaybackState()) {
            videoView.replay();
        }
    }

    public void pause() {
        videoView.pause();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void seekTo(final long pos) {
        videoView.seekTo(pos);
    }

    /**
     * 1-based episode number of the loaded page.
     */
    public int getCurrentNumber() {
        return currentIndex + 1;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels all outstanding preloads when the view leaves the window.
        preloader.cancelAll();
    }

    /**
     * Every deferred step runs after 100 ms, posted to the pager's RecyclerView, or to the pager
     * itself if that child has not been fetched yet.
     */
    private void postDelayed(Runnable runnable) {
        if (recyclerView != null) {
            recyclerView.postDelayed(runnable, 100);
        } else {
            viewPager.postDelayed(runnable, 100);
        }
    }

    /**
     * Receives playback events and supplies per-episode data. Every episodeNumber is 1-based, that
     * is, position plus one.
     */
    public interface PlayControlCallback {
        void onPlayStarted(final int episodeNumber);

        void onPlaying(final int episodeNumber);

        void onPaused(final int episodeNumber);

        void onCompleted(final int episodeNumber);

        void onError(final int episodeNumber);

        void onPageSelected2(int episodeNumber);

        /**
         * Playback for that episode starts only when the implementation runs startPlayRunnable.
         */
        void prepareEpisode(int episodeNumber, Runnable startPlayRunnable);

        /**
         * Decides whether playPosition calls prepareEpisode or starts playback immediately.
         */
        boolean hasEpisode(int episodeNumber);
    }

}
