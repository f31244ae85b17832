/*
 * Runs a vertical, one-page-at-a-time short-video feed inside a pull-to-refresh layout. A
 * RecyclerView with a paging layout manager shows the adapter's list, and one shared video view is
 * moved into whichever page becomes current. Page changes come from the layout manager
 * (onPageSelected) or from commands (pageSelectByCmd); both pause the old page, resume and start
 * the new one, then run onPageChanged, which updates mCurPos. A network request either replaces or
 * appends to the list, and a flag stops requests from overlapping. Recent exam ids and per-exam
 * play-order records are kept in lists capped at 100, each guarded by its own lock.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ColorUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.model.DramaNetModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppActionUtils;
import unnamed.BoolCallback;
import unnamed.ResponseCallbacks;
import unnamed.DebugConfig;
import unnamed.MainThreadHelper;
import unnamed.OnViewPagerListener;
import unnamed.PlayerUtils2;
import unnamed.PreloadManager;
import unnamed.PreferenceStore;
import unnamed.StringDecoder;
import unnamed.ToastUtils2;
import unnamed.VideoPageCallback;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.MyVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class VideoRecyclerView extends SwipeRefreshLayout implements VideoPageCallback, MyVideoView.OnStateChangeListener, MyVideoView.OnInfoListener, OnViewPagerListener {
   
    /**
     * Owns the player overlay; startPlayVideo adds each started page's control view to it.
     */
    private TikTokController mController;
    
    private RecyclerView mRecyclerView;
    
    /**
     * Its videoList is read by index all through this class, so every position guard compares
     * against its size.
     */
    private ListVideoAdapter listVideoAdapter;
    
    /**
     * Guards requestData against overlapping calls; the success, error and exception paths each
     * clear it.
     */
    private boolean isRequestData;

    
    /**
     * The single player for every page; startPlayVideo releases it, detaches it and re-adds it to
     * the current holder's container.
     */
    private MyVideoView<AndroidMediaPlayer> mVideoView;
    
    /**
     * Index of the current page, -1 until the first page change; onPageChanged is the only place
     * that moves it forward.
     */
    private int mCurPos = -1;

    /**
     * Set in initView and set to null in onDetachedFromWindow.
     */
    private WebView webView;
    //最近的100个视频id
    private final LinkedList<Integer> recentVideoIds = new LinkedList<>();
    /**
     * Both getIdsJsonArray and saveRecentVideoIds hold this lock, so a snapshot never sees a
     * half-applied update.
     */
    private final Object recentVideoIdLock = new Object();
    //持有最近考试的100个拖动信息
    private final LinkedList<AlreadyResumeVideoBean> alreadyResumeVideoBeanList = new LinkedList<>();
    /**
     * Guards alreadyResumeVideoBeanList, and in getVideoOrder also the waitgetVideoOrder map.
     */
    private final Object alreadyResumeVideoIdLock = new Object();

    /**
     * Page that onInitComplete resumes when isScrollReturn is set.
     */
    private int returnPos = 0;
    /**
     * From the init bean; getReturnPos compares its count of unanswered items against it, and
     * removeLastIntervalResumeIds drops this many of the newest records.
     */
    private int answerInterval;

    /**
     * Taken from the init bean and cleared by the first successful response.
     */
    private boolean isNewly;
    /**
     * When set, onInitComplete resumes returnPos instead of page 0, clearing the flag first so
     * this happens once.
     */
    private boolean isScrollReturn;

    /**
     * Controls both restoring the saved list in getData and writing it in setNonAnswerListSp.
     */
    private boolean isSaveList;

    /**
     * Set only after page 0 is first resumed; until then onResume does nothing.
     */
    private boolean isLaunchStatus;
    
    /**
     * resumeVideo resumes the player only while this is true; setVideoShow assigns it.
     */
    private boolean isVideoShow = true;

    /**
     * Set in onPause and cleared in onResume; if playback starts while it is set, the player is
     * paused again.
     */
    private boolean isOnPause;

    /**
     * Set once enterVideo's order lookup resolves; the error and started-playing states clear it
     * after their own lookup resolves.
     */
    private boolean waitPlayVideo = false;

    /**
     * Position paired with waitPlayVideo; the answer, page-change, refresh and playback-state
     * lookups all use it.
     */
    private int waitPlayVideoPos = 0;

    //按位置等待播放顺序的回调
    private final Map<Integer, List<BoolCallback<Long>>> waitgetVideoOrder = new HashMap<>();

    /**
     * Builds the list, player and refresh handling and starts the first data load during
     * construction, before the view is attached.
     */
    public VideoRecyclerView(@NonNull Context context, @NonNull VideoInitBean videoInitBean) {
        super(context);

    
        setBackgroundColor(getResources().getColor(R.color.transparent,null));
        initView(webView,videoInitBean);
    }
    /**
     * SwipeRefreshLayout uses this child as the scroll target for its pull gesture, so the list
     * must be added before any other child.
     */
    private void addRecyclerView() {
        mRecyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mRecyclerView, params);
    }

    /**
     * Does nothing for a current position outside the list or on first entry (last position -1);
     * otherwise it scans the records for the current exam id under the lock, comparing as strings
     * because records hold the id as a string.
     */
    private void addResumeBean(int lastVideoPosition, int currentVideoPosition) {
        if (currentVideoPosition < 0 || currentVideoPosition >= listVideoAdapter.videoList.size()) {
            return;
        }
        if (lastVideoPosition == -1) {
            return;
        } else {
            int currentVideoExamId = listVideoAdapter.videoList.get(currentVideoPosition).getExamId();
            synchronized (alreadyResumeVideoIdLock) {
                for (AlreadyResumeVideoBean alreadyResumeVideoBean :
                        alreadyResumeVideoBeanList) {
                    if (Objects.equals(alreadyResumeVideoBean.getExamId(), String.valueOf(currentVideoExamId))) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 选项的执行会触发
     */
    private void callBackVideoAnswerToWebView(VideoShowBean videoShowBean, boolean canAnswer, boolean isShowFinger, boolean isSkipReward) {
        // Index 0 when the first answer is correct, otherwise index 1; when the first answer is
        // wrong, the list needs a second entry or get throws.
        int submitAnswer = videoShowBean.getAnswerVos().get(0).isCorrect() ? 0 : 1;
        videoShowBean.getAnswerVos().get(submitAnswer).getAnswerId();

        // Order lookup for waitPlayVideoPos; if no record exists yet, the callback is parked in
        // waitgetVideoOrder like any other lookup.
        getVideoActionBean(waitPlayVideoPos, new BoolCallback<VideoActionBean>() {
            @Override
            public void onResult(VideoActionBean videoActionBean) {
            }
        });

    }

    /**
     * Sets waitPlayVideo and its position only when the order lookup answers; with no record, the
     * callback stays parked and neither flag changes.
     */
    private void enterVideo(int currentVideoIndex) {
      
        getVideoActionBean(currentVideoIndex, new BoolCallback<VideoActionBean>() {
            @Override
            public void onResult(VideoActionBean videoActionBean) {
                waitPlayVideo = true;
                waitPlayVideoPos = currentVideoIndex;
            }
        });
    }

    /**
     * Restores the saved unanswered list when saving is on, then loads from the network only if
     * the list is still empty.
     */
    private void getData() {
        if (isSaveList) {
            // An empty default means nothing was saved, so nothing is restored.
            String jsonString = PreferenceStore.getUserStore(AppActionUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(jsonString)) {
                List<VideoShowBean> resumeList = JSON.parseArray(jsonString, VideoShowBean.class);
                if (resumeList != null) {
                
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    resumeList.size();

                    listVideoAdapter.videoList.addAll(resumeList);
                    // The insert is reported from position 0, which matches the list only when it
                    // was empty before the add, as it is at construction.
                    listVideoAdapter.notifyItemRangeInserted(0, resumeList.size());
                    listVideoAdapter.checkAndAddInfoAd(1, 1);
                }
            }
        }

        // Reached with an empty list when saving is off, nothing was stored or the stored JSON
        // parsed to null.
        if (listVideoAdapter.videoList.isEmpty()) {
            requestData(true);
        }
    }

    /**
     * Copies the ids into a new JSONArray while holding the lock, so callers can read the snapshot
     * after releasing it.
     */
    private JSONArray getIdsJsonArray() {
        synchronized (recentVideoIdLock) {
            return new JSONArray(recentVideoIds);
        }
    }

    /**
     * Walks backward from the item before the current one and counts unanswered type-1 items,
     * skipping other types, until it meets an answered type-1 item. Example: current 10, interval
     * 2, unanswered type-1 items at 9 and 7, answered at 5: at i=7 the count reaches 2 and result
     * becomes 10-2=8, which is returned at i=5. Result is the current position minus the count,
     * not the index of an item, and it stays -1 while fewer than answerInterval are counted.
     */
    private int getReturnPos(int currentVideoPosition) {
        int result = -1;
        int index = 0;
        for (int i = currentVideoPosition - 1; i >= 0; i--) {
            VideoShowBean videoShowBean = listVideoAdapter.videoList.get(i);
            if (videoShowBean.getType() == 1) {
                if (videoShowBean.isAlreadyAnswer()) {
                    return result;
                } else {
                    index += 1;
                    if (index >= answerInterval) {
                        result = currentVideoPosition - index;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Waits for the play order, then builds the action bean; a negative index is clamped to 0, and
     * an index past the end leaves the key empty and hasAd null.
     */
    private void getVideoActionBean(final int currentVideoIndex, final BoolCallback<VideoActionBean> callback) {
        getVideoOrder(currentVideoIndex, new BoolCallback<Long>() {
            @Override
            public void onResult(Long videoOrderTime) {
                int index = currentVideoIndex;
                if (index < 0) {
                    index = 0;
                }
                String storeScene = StringDecoder.decode(new byte[]{}, new byte[]{});
                String consumeType = StringDecoder.decode(new byte[]{}, new byte[]{});

                String consumeKey = "";
                Boolean hasAd = null;
                if (index < listVideoAdapter.videoList.size()) {
                    VideoShowBean videoShowBean = listVideoAdapter.videoList.get(index);
                    consumeKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoShowBean.getExamId();
                    hasAd = videoShowBean.getHasAd();
                }

                // The same consumeKey fills both key arguments of the bean.
                VideoActionBean videoActionBean = new VideoActionBean(storeScene, consumeKey, consumeType, consumeKey, videoOrderTime, hasAd);
                callback.onResult(videoActionBean);
            }
        });
    }

    /**
     * Out-of-range positions get 0 at once. Otherwise, under the lock, a stored record for the
     * exam id answers synchronously with its play order; with no record, the callback is parked in
     * waitgetVideoOrder under the position and this method does not call it.
     */
    private void getVideoOrder(final int currentVideoIndex, final BoolCallback<Long> callback) {
        if (currentVideoIndex < 0 || currentVideoIndex >= listVideoAdapter.videoList.size()) {
            callback.onResult(0L);
            return;
        }
        synchronized (alreadyResumeVideoIdLock) {
            // Evicts the oldest record once 100 are held.
            if (alreadyResumeVideoBeanList.size() >= 100) {
                alreadyResumeVideoBeanList.removeFirst();
            }

            final int examId = listVideoAdapter.videoList.get(currentVideoIndex).getExamId();

            AlreadyResumeVideoBean tempAlreadyResumeVideoBean = null;
            for (AlreadyResumeVideoBean alreadyResumeVideoBean :
                    alreadyResumeVideoBeanList) {
                if (Objects.equals(alreadyResumeVideoBean.getExamId(), String.valueOf(examId))) {
                    tempAlreadyResumeVideoBean = alreadyResumeVideoBean;
                    break;
                }
            }
            if (tempAlreadyResumeVideoBean == null) {
                List<BoolCallback<Long>> videoOrderCallbackList;
                // A missing key and a key mapped to null are both handled by storing a fresh list,
                // so the add below always has a target.
                if (!waitgetVideoOrder.containsKey(currentVideoIndex)) {
                    videoOrderCallbackList = new ArrayList<>();
                    waitgetVideoOrder.put(currentVideoIndex, videoOrderCallbackList);
                } else {
                    videoOrderCallbackList = waitgetVideoOrder.get(currentVideoIndex);
                    if (videoOrderCallbackList == null) {
                        videoOrderCallbackList = new ArrayList<>();
                        waitgetVideoOrder.put(currentVideoIndex, videoOrderCallbackList);
                    }
                }
                videoOrderCallbackList.add(callback);
            } else {
                //获取播放顺序
                callback.onResult(tempAlreadyResumeVideoBean.getPlayOrder());
            }
        }
    }

    private void initMyVideoView() {
        // This config is global to VideoViewManager and uses the ijk player factory, so it applies
        // to every player built afterwards, including the one below.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(DebugConfig.isDebug())
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());

        mVideoView = new MyVideoView<>(getContext());
        mVideoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mVideoView.setScreenScaleType(6);

        // With looping off, a finished video reaches the completion state that onPlayStateChanged
        // handles.
        mVideoView.setLooping(false);
        // This class is the listener, so onPlayStateChanged sees every state of the shared player.
        mVideoView.addOnStateChangeListener(this);

        
        mVideoView.setOnInfoListener(this);
        // The controller is attached once here; per-page control components are added to it in
        // startPlayVideo.
        mController = new TikTokController(getContext());
        mVideoView.setVideoController(mController);
    
    }

    private void initRecyclerView(@NonNull VideoInitBean videoInitBean) {
        addRecyclerView();

        listVideoAdapter = new ListVideoAdapter(getContext(), videoInitBean);

        // Answer clicks from any page go to callBackVideoAnswerToWebView.
        listVideoAdapter.setAnswerClickListener((videoShowBean, canAnswer, isShowFinger, isSkipReward) -> VideoRecyclerView.this.callBackVideoAnswerToWebView(videoShowBean, canAnswer, isShowFinger, isSkipReward));

        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        // The paging layout manager reports settled pages to onPageSelected.
        layoutManager.setOnViewPagerListener(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(listVideoAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    private void initRefreshLayout() {
        // A pull always does a full replace load.
        setOnRefreshListener(() -> requestData(true));
        setColorSchemeColors(ColorUtils.getColor(R.color.swipe_color));
    }

    /**
     * Adapter first, then player, then refresh handling; getData runs last because it fills the
     * adapter built here.
     */
    private void initView(@NonNull WebView webView, @NonNull VideoInitBean videoInitBean) {

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String s1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean;

        this.webView = webView;

        answerInterval = videoInitBean.getAnswerInterval();

        isNewly = videoInitBean.getNewly();
        isSaveList = videoInitBean.getSaveList();

        // Turns off the pull-to-refresh gesture; initRefreshLayout only installs the listener and
        // colors and does not turn it back on.
        setEnabled(false);
        initRecyclerView(videoInitBean);
        initMyVideoView();
        initRefreshLayout();

        getData();
    }

    /**
     * Returns false for indices outside the list; otherwise it checks the record list under the
     * lock.
     */
    private boolean isAlreadyResumeVideoId(int currentVideoIndex) {
        if (currentVideoIndex >= 0 && currentVideoIndex < listVideoAdapter.videoList.size()) {
            int currentVideoExamId = listVideoAdapter.videoList.get(currentVideoIndex).getExamId();
            synchronized (alreadyResumeVideoIdLock) {

                return alreadyResumeVideoBeanList.contains(currentVideoExamId);
            }
        }
        return false;
    }

    /**
     * Forwards an event from the callback interface through this layout's normal dispatch, so the
     * refresh layout and the list handle it as a real touch.
     */
    @Override
    public void myDispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
    }

    /**
     * Called from resumePage with mCurPos as the last position, so mCurPos still holds the old
     * page here.
     */
    private void onPageChanged(int lastVideoPosition, int currentVideoPosition, boolean lastVideoHasFinger) {

        addResumeBean(lastVideoPosition, currentVideoPosition);
        // Resuming page 0 while already on it re-runs enterVideo for mCurPos and changes nothing
        // else.
        if (lastVideoPosition == 0 && currentVideoPosition == 0) {
            enterVideo(mCurPos);
            return;
        }

        if (lastVideoPosition == currentVideoPosition) {
            return;
        }
        //首次进入不执行
        if (lastVideoPosition != -1) {
          
            // Order lookup for the page being left, done before mCurPos moves.
            getVideoActionBean(waitPlayVideoPos, new BoolCallback<VideoActionBean>() {
                @Override
                public void onResult(VideoActionBean videoActionBean) {
                }
            });
        }
        // Updated only after pausePage and resumePage have used the old value.
        mCurPos = currentVideoPosition;
        enterVideo(currentVideoPosition);
    }

    private void onRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Reselecting the current page is ignored; needLoadMore, set by the layout manager near the
     * end of the list, triggers an append load.
     */
    @Override
    public void onPageSelected(boolean nextPage, int selectPos, boolean needLoadMore) {

        if (!(mCurPos == selectPos)) {
            pageSelect(nextPage, selectPos);
            //到达倒数第二个自动请求数据
            if (needLoadMore) {
                requestData(false);
            }
        }
    }

    /**
     * Reads the finger state from the old page's holder before pausing it, then passes it to
     * resumePage for the new page.
     */
    private void pageSelect(boolean nextPage, int selectPos) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + mCurPos + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectPos;
        boolean showFinger = false;
        // Skips the lookup when mCurPos is past the end, for example after a refresh shrank the
        // list.
        if (mCurPos < listVideoAdapter.videoList.size()) {
            RecyclerView.ViewHolder lastHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
            if (lastHolder instanceof VideoViewHolder) {
                showFinger = ((VideoViewHolder) lastHolder).isShowFinger();
            }
        }
        
        pausePage(mCurPos,true);
        resumePage(selectPos, true, showFinger);
    }

    /**
     * Only a bound VideoViewHolder pauses the shared player; positions past the end and unbound
     * holders leave it playing.
     */
    private void pausePage(int pauseVideoPosition, boolean nextPageTriggered) {
        if (pauseVideoPosition >= listVideoAdapter.videoList.size()) return;

        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(pauseVideoPosition);
        if (holder instanceof VideoViewHolder) {
            pauseVideo();
            ((VideoViewHolder) holder).onPause(nextPageTriggered);
        }
    }

    private void pauseVideo() {
        mVideoView.pause();
    }

    /**
     * Pauses the current page without marking it as a page change, then saves the unanswered list.
     */
    @Override
    public void onPause() {
        isOnPause = true;
        pausePage(mCurPos, false);
        saveVideoMessage();
    }

    /**
     * Removes up to answerInterval of the newest records, walking from the tail. Example: interval
     * 3 and five records leave the two oldest.
     */
    private void removeLastIntervalResumeIds() {
        synchronized (alreadyResumeVideoIdLock) {
            Iterator<AlreadyResumeVideoBean> iterator = alreadyResumeVideoBeanList.descendingIterator();
            int index = 0;
            while (index < answerInterval && iterator.hasNext()) {
                iterator.next();
                iterator.remove();
                index++;
            }
        }
    }

    /**
     * Does nothing before the first launch in onInitComplete has finished.
     */
    @Override
    public void onResume() {
        if (isLaunchStatus) {
            isOnPause = false;
            resumePage(mCurPos, false, false);
        }
    }

    /**
     * A plain resume restarts the paused player; a page change tells the holder, then loads and
     * starts the new video. If the holder is not bound yet, nothing plays, but onPageChanged still
     * runs for a page change.
     */
    private void resumePage(int resumeVideoPosition, boolean nextPageTriggered, boolean lastVideoHasFinger) {
        if (mCurPos >= listVideoAdapter.videoList.size()) return;

        //播放视频
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(resumeVideoPosition);
        if (holder instanceof VideoViewHolder) {
            if (!nextPageTriggered) {
                resumeVideo();
            } else {
                ((VideoViewHolder) holder).onResume(nextPageTriggered);
                startPlayVideo(resumeVideoPosition);
            }

        }

        if (nextPageTriggered) {
            onPageChanged(mCurPos, resumeVideoPosition, lastVideoHasFinger);
        }
    }

    /**
     * Suppressed while the page is hidden by setVideoShow(false).
     */
    private void resumeVideo() {
        if (isVideoShow) {
            mVideoView.resume();
        }
    }

    /**
     * Moves one page from mCurPos; nextPage wins when both flags are set, and with neither set
     * nothing moves.
     */
    public void pageSelectByCmd(boolean nextPage, boolean lastPage, int selectPos) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + nextPage + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPage + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectPos;
        if (nextPage) {
            scrollToPosByCmd(mCurPos + 1, true);
        } else if (lastPage) {
            scrollToPosByCmd(mCurPos - 1, true);
        }
    }

    /**
     * isRefresh为true时用返回的数据替换列表，否则追加到列表末尾
     */
    public void requestData(boolean isRefresh) {

       
        // A second call while a request is in flight is dropped, even when it asks for a refresh.
        if (isRequestData) {
            return;
        }
        try {
            isRequestData = true;
            // UI changes from the callbacks are posted through MainThreadHelper, so list and
            // adapter updates run on the UI thread.
            DramaNetModel.Companion.getInstance().requestAll(
                    new ResponseCallbacks.SuccessCallback<JSONObject>() {

                        @Override
                        public void onSuccess(final JSONObject response) {

                            isNewly = false;
                            JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // resp may be null when the data object is missing; the check below
                            // treats that the same as an empty list.
                            final NextGroupResp resp = JSON.parseObject(String.valueOf(data), NextGroupResp.class);

                            // Replaces the whole list and stops the spinner.
                            Runnable replaceRun = new Runnable() {
                                @Override
                                public void run() {
                                    listVideoAdapter.setData(resp.getVideoExamVos());
                                    onRefreshComplete();
                                }
                            };

                            // Stops the spinner only for refresh loads; an append never started
                            // it.
                            Runnable finishRun = new Runnable() {
                                @Override
                                public void run() {
                                    if (isRefresh) {
                                        onRefreshComplete();
                                    }
                                }
                            };

                            if (resp != null && (resp.getVideoExamVos() != null && !resp.getVideoExamVos().isEmpty())) {
                                if (isRefresh) {
                                    // When a page was showing before the refresh, its finger state
                                    // is read and an order lookup runs for waitPlayVideoPos before
                                    // the list is replaced.
                                    if (mCurPos != -1) {
                                        RecyclerView.ViewHolder lastVideoHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
                                        if (lastVideoHolder instanceof VideoViewHolder) {
                                            ((VideoViewHolder) lastVideoHolder).isShowFinger();
                                        }

                                        getVideoActionBean(waitPlayVideoPos, new BoolCallback<VideoActionBean>() {
                                            @Override
                                            public void onResult(VideoActionBean videoActionBean) {
                                            }
                                        });
                                    }

                                    // Pending preloads belong to the list being replaced, so they
                                    // are cancelled before the replace is posted.
                                    PreloadManager.getInstance(getContext()).cancelAll();
                                    MainThreadHelper.runOnUiThread(replaceRun);
                                } else {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    // Captured before posting, so the insert range starts at the
                                    // old end. Example: 8 items and 5 new ones report positions 8
                                    // to 12.
                                    final int positionStart = listVideoAdapter.videoList.size();

                                    Runnable addRun = new Runnable() {
                                        @Override
                                        public void run() {
                                            listVideoAdapter.videoList.addAll(resp.getVideoExamVos());
                                            listVideoAdapter.notifyItemRangeInserted(positionStart, resp.getVideoExamVos().size());
                                        }
                                    };
                                    MainThreadHelper.runOnUiThread(addRun);
                                }

                                // Ids are recorded for both replace and append, on the callback's
                                // thread, under their lock.
                                saveRecentVideoIds(resp.getVideoExamVos());
                            } else {
                                MainThreadHelper.runOnUiThread(finishRun);
                            }
                            // Cleared once the UI work is posted, not when it runs.
                            isRequestData = false;

                        }
                    },
                    new ResponseCallbacks.ErrorCallback() {
                        @Override
                        public void onError(final VolleyError error) {
                            // Cleared first so a retry can start; the spinner stop and the toast
                            // are posted to the UI thread.
                            isRequestData = false;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            error.getMessage();


                            Runnable errorRun = new Runnable() {
                                @Override
                                public void run() {
                                    if (isRefresh) {
                                        onRefreshComplete();
                                    }
                                    ToastUtils2.showToastAsync(getContext(), error.getMessage());
                                }
                            };
                            MainThreadHelper.runOnUiThread(errorRun);
                        }
                    });
        } catch (Exception e) {
            // Covers exceptions thrown while issuing the request; the spinner is stopped on the UI
            // thread.
            e.printStackTrace();
            isRequestData = false;


            MainThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRefreshComplete();
                }
            });
        }
    }

    /**
     * Keeps at most 100 ids, dropping the oldest. Example: 98 held and 5 new ones; the first two
     * adds reach 100 and each of the last three evicts one, so the 3 oldest go.
     */
    private void saveRecentVideoIds(List<VideoShowBean> videoExamVos) {
        synchronized (recentVideoIdLock) {
            for (VideoShowBean videoShowBean :
                    videoExamVos) {
                if (recentVideoIds.size() == 100) {
                    recentVideoIds.removeFirst();
                }
                recentVideoIds.add(videoShowBean.getExamId());
            }
        }
    }

    /**
     * Writes the list value first, then commits the store once.
     */
    private void saveVideoMessage() {
        PreferenceStore defaultSharedPreference = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        setNonAnswerListSp(defaultSharedPreference);
        defaultSharedPreference.commit2();
    }

    /**
     * Ignores the current page and indices outside the adapter; otherwise it reads the finger
     * state, pauses, scrolls and resumes the target page.
     */
    private void scrollToPosByCmd(int index, boolean smooth) {
        if (mCurPos != index && index >= 0 && index <= listVideoAdapter.getItemCount() - 1) {
            RecyclerView.ViewHolder currentHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
            boolean showFinger = false;
            if (currentHolder instanceof VideoViewHolder) {
                showFinger = ((VideoViewHolder) currentHolder).isShowFinger();
            }

            pausePage(mCurPos,true);
            if (smooth) mRecyclerView.smoothScrollToPosition(index); else mRecyclerView.scrollToPosition(index);
            resumePage(index, true, showFinger);


            // Loads more when the target is within the last three items. Example: 10 items trigger
            // it at indices 7, 8 and 9.
            if (index >= listVideoAdapter.getItemCount() - 1 - 2) {
                requestData(false);
            }
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        }
    }

    /**
     * Walks from the end back to max(mCurPos, 0), stopping at the first answered item of any type,
     * and keeps only type-1 items; addFirst restores their list order. Example: 10 items, mCurPos
     * 4, item 7 answered: items 9 and 8 are checked.
     */
    private void setNonAnswerListSp(PreferenceStore defaultSharedPreference) {
        if (listVideoAdapter != null && !listVideoAdapter.videoList.isEmpty()) {
            LinkedList<VideoShowBean> videoShowBeanList = new LinkedList<>();

            int startIndex = Math.max(mCurPos, 0);
            if (isSaveList) {
                for (int i = listVideoAdapter.videoList.size() - 1; i >= startIndex && !listVideoAdapter.videoList.get(i).isAlreadyAnswer(); i--) {

                    if (listVideoAdapter.videoList.get(i).getType() == 1) {
                        videoShowBeanList.addFirst(listVideoAdapter.videoList.get(i));
                    }
                }

                if (videoShowBeanList.isEmpty()) {
                    // An empty value makes getData restore nothing next time.
                    defaultSharedPreference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                } else {
                    String videoShowBeanListJsonString = JSON.toJSONString(videoShowBeanList);

                    String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoShowBeanListJsonString;
                    defaultSharedPreference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), videoShowBeanListJsonString);
                }
            }
        }
    }

    /**
     * Releases and detaches the shared player, then plays the cached path for the item while
     * keeping the raw URL as the origin URL.
     */
    private void startPlayVideo(int position) {
        if (listVideoAdapter.videoList.isEmpty()) return;

        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof VideoViewHolder) {
            mVideoView.release();
            PlayerUtils2.removeFromParent(mVideoView);

            VideoShowBean videoBean = listVideoAdapter.videoList.get(position);
            String rawVideoUrl = videoBean.getPlayUrl();

            String videoUrl = PreloadManager.getInstance(getContext()).getCachedPath(rawVideoUrl);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoUrl;
            mVideoView.setUrl(videoUrl);
            mVideoView.setOriginUrl(rawVideoUrl);

            mController.addControlComponent(((VideoViewHolder) viewHolder).videoControlView, true);
            ((VideoViewHolder) viewHolder).mPlayerContainer.addView(mVideoView, 0);

            mVideoView.start();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            //播放出错
            case -1:
                if (waitPlayVideo) {
                    getVideoActionBean(waitPlayVideoPos, new BoolCallback<VideoActionBean>() {
                        @Override
                        public void onResult(VideoActionBean videoActionBean) {
                            waitPlayVideo = false;
                        }
                    });
                }
                break;
            //视频开始播放
            case 3:
                // The host paused while the video was loading, so playback is stopped as soon as
                // it starts.
                if (isOnPause) {
                    pauseVideo();
                }
                if (waitPlayVideo) {
                    getVideoActionBean(waitPlayVideoPos, new BoolCallback<VideoActionBean>() {
                        @Override
                        public void onResult(VideoActionBean videoActionBean) {
                            waitPlayVideo = false;
                        }
                    });
                }
                break;
            //播放完成
            case 5:
                // Only acts while isVideoShow is true.
                resumeVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the current page's holder is bound.
     */
    @Override
    public void resetVideoAnswer() {
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).resetAnswer();
        }
    }

    /**
     * The flag is set before resuming because resumeVideo reads it.
     */
    @Override
    public void setVideoShow(boolean show) {
        isVideoShow = show;
        if (show) {
            resumePage(mCurPos, false, false);
        } else {
            pausePage(mCurPos, false);
        }
    }

    @Override
    public void videoCanAnswer(boolean videoCanAnswer) {
        listVideoAdapter.setCanAnswer(videoCanAnswer);
    }

    /**
     * Acts only when the current page's holder is bound.
     */
    @Override
    public void videoGuideAnswer(boolean show) {
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (holder instanceof VideoViewHolder) {
            if (show) ((VideoViewHolder) holder).showGuideAnswer(); else ((VideoViewHolder) holder).hideGuideAnswer();
        }
    }

    @Override
    public void pageSelect(boolean nextPage, boolean lastPage, int selectPos) {
        pageSelectByCmd(nextPage, lastPage, selectPos);
    }

    @Override
    public void setUserLabel(String userAge, String userGender) {
    }

    /**
     * A scroll return drops the newest records, resumes returnPos as a page change and shows the
     * answer guide. Otherwise, after the service finishes initializing, page 0 is resumed on the
     * UI thread and launch status is set so onResume starts working.
     */
    @Override
    public void onInitComplete() {
        if (isScrollReturn) {
            
            isScrollReturn = false;
            removeLastIntervalResumeIds();
            resumePage(returnPos, true, false);
            videoGuideAnswer(true);
        } else {


            ComponentManager.Companion.getInstance().getSyhService().runAfterInit(new Runnable() {
                @Override
                public void run() {

                    Runnable firstRun = new Runnable() {
                        @Override
                        public void run() {
                            resumePage(0, true, false);
                            isLaunchStatus = true;
                        }
                    };

                    MainThreadHelper.runOnUiThread(firstRun);
                }
            });
        }
    }

    /**
     * Unregisters from EventBus, releases the shared player, destroys the adapter and drops the
     * web view reference.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);

        mVideoView.release();
        listVideoAdapter.onDestroy();
        webView = null;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onInfoRenderingStart() {
    }

}
