/*
 * Hosts the in-app player for one drama and keeps its labels, lock state and progress in step with
 * the player. The flow is fixed: onViewCreated registers the EventBus subscriber and the app
 * status listener. lazyFetchData wires the layout and installs the player control callback before
 * asking the presenter for details, and the presenter then delivers them through
 * requestDramaDetailResult, which fills the labels and hands the episode list to the player.
 * Player events are relayed to dramaPlayCallBack and DramaTracker. Shared fields carry state
 * between these callbacks: the passive pause and resume flags, the view-finish countdown
 * (startPlayTime, currentViewFinishEpisode, viewDramaFinishRunnable), and showAdIfNeededCallback,
 * which holds a play step until dramaRewardArrived runs it.
 */
package com.syvetor.drama.play.inner

import unnamed.StringDecoder

import android.app.Activity
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundExecutor
import unnamed.MainThreadHelper
import unnamed.DebugConfig
import unnamed.DimenUtil
import unnamed.DramaDetailView
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.EpisodeListItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayProgressManager
import unnamed.PlayStatusEvent
import unnamed.StringCipher
import unnamed.StringEllipsizer

/**
 * Implementing DramaDetailView lets the presenter built in newBasePresenter report results back
 * through requestDramaDetailResult.
 */
@Route(path = "/Drama/InnerDramaPlayFragment")
class InnerDramaPlayFragment : BasePresenterFragment2<InnerDramaPlayPresenter>(), DramaDetailView {
    /**
     * Annotated for ARouter injection under DRAMA_ID; lazyFetchData passes this value to
     * presenter.requestDramaDetail.
     */
    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId = ""

    /**
     * moduleName, moduleOrder and searchKeywords are passed together as the context of every
     * DramaTracker call in this class.
     */
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""

    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder = 0

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""

    /**
     * Copied into drama.internalTag on each onPlaying; onPlayStarted treats a non-empty tag as a
     * continue entrance to report.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""

    /**
     * Becomes dramaItem.remark in requestDramaDetailResult, but only when DataCenter has no
     * current drama item to take the remark from.
     */
    var sessionId = ""

    /**
     * Each lazy lookup is fixed by its first access, so the first read must come after the view
     * exists; a read before that would keep returning null.
     */
    internal val innerDramaPlayView by lazy { view?.findViewById<InnerDramaPlayView>(R.id.inner_drama_play_view) }
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }
    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }
    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }
    internal val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }
    internal val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }
    internal val dp16 = DimenUtil.toPixel(R.dimen.gz_dp_16)
    /**
     * Used as the top margin of ivArrow and topDramaEpisode when the operate mode is 5.
     */
    internal val dp62 = DimenUtil.toPixel(R.dimen.gz_dp_62)
    /**
     * Any entry whose episodeIndex matches overrides drama.isEpisodeLocked in hasEpisode, so that
     * index counts as unlocked.
     */
    internal val hasUnLockList = mutableListOf<DramaItem.Episode>()

    /**
     * Set true both in onPlaying and after the continue report in onPlayStarted. The continue
     * report therefore fires only if onPlayStarted comes before any onPlaying.
     */
    private var callContinueEntrance = false
    var dramaPlayCallBack: DramaPlayActivity.PlayCallback? = null
    /**
     * Stays null until requestDramaDetailResult succeeds; until then every control callback
     * returns without effect.
     */
    internal var dramaItem: DramaItem? = null

    override fun layoutResID(): Int = R.layout.gz_inner_drama_play_fragment

    /**
     * Reset at each onPlaying and onPlayStarted; onPaused subtracts the time since then from
     * currentViewFinishEpisode.
     */
    private var startPlayTime = 0L

    private var startPlayTimeByRecord = 0L
    private var endPlayTime = 0L
    /**
     * Set by pauseVideo and cleared by resumeVideo. While it is set, onResume leaves the player
     * paused, so a pause asked for by an event or by the episode dialog survives the fragment
     * returning to the foreground.
     */
    private var needPauseVideo = false

    /**
     * Remaining milliseconds before viewDramaFinishRunnable should run, in the same clock as
     * SystemClock.elapsedRealtime. For example, 30000 left and 12000 played before a pause leaves
     * 18000, which onPlayStarted posts again as the delay. Null means no countdown.
     */
    internal var currentViewFinishEpisode: Long? = null

    /**
     * Pending callback, cancelled on pause and page change and rescheduled with the remaining time on play start.
     */
    internal var viewDramaFinishRunnable: Runnable? = null
    /**
     * These mark pauses and resumes asked for through pauseVideo and resumeVideo, so that only the
     * next onPaused or onPlayStarted logs trackEvent53 or trackEvent57. Lifecycle pauses from
     * onPause leave them unset.
     */
    private var passivePause = false
    private var passiveResume = false

    private fun pauseVideo() {
        passivePause = true
        innerDramaPlayView?.pause()
        needPauseVideo = true
    }

    /**
     * If the fragment is not resumed, the player is not touched here; clearing needPauseVideo lets
     * onResume restart it later.
     */
    internal fun resumeVideo() {
        passiveResume = true
        if (isResumed) {
            innerDramaPlayView?.resume()
        }
        needPauseVideo = false
    }

    /**
     * Progress is saved from the player's current position before release(), since the position is
     * read from the live player. The handler queue and the pending countdown are dropped so that
     * nothing runs against the released view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        resumePauseHandler.removeCallbacksAndMessages(null)
        innerDramaPlayView?.let {
            PlayProgressManager.getInstance().setCurrentDrama(dramaItem)
            PlayProgressManager.getInstance().updateProgress(it.currentPosition)
        }
        innerDramaPlayView?.release()

        viewDramaFinishRunnable?.let { MainThreadHelper.removeCallbacks(it) }
    }

    override fun onPause() {
        super.onPause()
        innerDramaPlayView?.pause()
    }

    /**
     * Skips the resume while a requested pause is still pending; see needPauseVideo.
     */
    override fun onResume() {
        super.onResume()
        if (!needPauseVideo) {
            innerDramaPlayView?.resume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    /**
     * Wires the views and the control callback first and requests drama details last, so the
     * callback is in place before any episodes reach the player.
     */
    override fun lazyFetchData() {
        // Guide codes 1 to 3 select the second bottom layer, and any other show type selects the
        // first. The layer is resized in post so its height is already measured: with the
        // navigation bar visible, a 300px layer and a 48px gz_dp_16 become 252px.
        UserUtil.needShowNewUserRedPocket { _, showType ->
            val bottomLayer = if (UserUtil.isGuideCode1(showType) || UserUtil.isGuideCode2(showType) || UserUtil.isGuideCode3(showType)) {
                flBottom2
            } else {
                flBottom
            }
            bottomLayer?.apply {
                visibility = View.VISIBLE
                post {
                    activity?.let {
                        if (BarUtils.isNavBarVisible(it.window)) {
                            layoutParams.height = height - DimenUtil.toPixel(R.dimen.gz_dp_16)
                            requestLayout()
                        }
                    }
                }
            }

        }

        ivArrow?.setOnClickListener {
            dramaPlayCallBack?.closeOnClick()
        }

        // Mode 5 moves the arrow and the top episode label down by dp62 after layout; any other
        // mode hands control to DataCenter with a helper built from this fragment.
        OperateModeUtil.getRealMode().getOperateMode {
            if (it == 5) {
                ivArrow?.apply {
                    post {
                        (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                        requestLayout()
                    }
                }

                topDramaEpisode?.apply {
                    post {
                        (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                        requestLayout()
                    }
                }
            } else {
                DataCenter.getInstance()
                    .isLotteryAndLevelWithdrawVersion(InnerDramaPlayFragmentLazyFetchData3_3(this))
            }
        }

        selectEpisode?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        selectEpisode2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        innerDramaPlayView?.let { playView ->
            playView.setControlCallback(object : InnerDramaPlayView.PlayControlCallback {
                // An index with no episode returns without storing anything. Otherwise the given
                // play step is parked in showAdIfNeededCallback and the episode is reported as
                // locked; playback goes on only when dramaRewardArrived runs that step.
                override fun prepareEpisode(index: Int, playCallback: Runnable?) {
                    dramaItem?.let { drama ->
                        val episode = drama.getEpisode(index) ?: return
                        showAdIfNeededCallback = playCallback
                        LogUtils.d(
                            TAG,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + playCallback +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index
                        )
                        dramaPlayCallBack?.onEpisodeLocked(episode)
                    }
                }

                // Runs each time an episode starts playing. It updates both episode labels,
                // records the episode as currentEpisode and sortOrder (sortOrder is what
                // onCompleted compares and setLastLockDramaIndex replays), and starts a fresh
                // countdown before reporting the action and asking DataCenter for the view-finish
                // ratio.
                override fun onPlaying(episodeNo: Int) {
                    dramaItem?.let { drama ->
                        PlayProgressManager.getInstance().updateProgress(-1L)
                        dramaEpisode?.text = "$episodeNo"
                        topDramaEpisode?.text = "$episodeNo"

                        DramaNotificationManagement.getInstance().registerBadgeListener()
                        drama.zpDrama?.currentEpisode = episodeNo
                        dramaPlayCallBack?.onVideoStatusChanged(episodeNo)

                        callContinueEntrance = true
                        startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        // Clears the previous episode's remaining time and its posted runnable, so
                        // a stale countdown cannot fire for the new episode.
                        this@InnerDramaPlayFragment.currentViewFinishEpisode = null
                        viewDramaFinishRunnable?.let { MainThreadHelper.removeCallbacks(it) }
                        startPlayTime = SystemClock.elapsedRealtime()
                        drama.sortOrder = episodeNo
                        drama.internalTag = continueEntrance
                        val zpDrama = drama.zpDrama
                        zpDrama?.let {
                            DataCenter.getInstance().reportDramaAction(
                                drama, zpDrama.dramaId, zpDrama.currentEpisode,
                                1, zpDrama.dramaName, zpDrama.typeName, 3,
                                InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_1_1(this@InnerDramaPlayFragment, drama, zpDrama),
                                InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_1_2(this@InnerDramaPlayFragment, zpDrama)
                            )
                        }

                        innerDramaPlayView?.let {
                            DataCenter.getInstance().getViewFinishEpisodeRatio(InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_2_1(this@InnerDramaPlayFragment, it, drama))
                        }
                    }
                }

                // Freezes the countdown by removing the posted runnable and keeping only the time
                // that is left.
                override fun onPaused(index: Int) {
                    val drama = dramaItem ?: return
                    viewDramaFinishRunnable?.let { MainThreadHelper.removeCallbacks(it) }
                    currentViewFinishEpisode?.let {
                        // For example, 20000 remaining and a pause 25000 after start leaves -5000;
                        // a negative value makes onPlayStarted run the runnable at once.
                        currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                    }

                    if (passivePause) {
                        DramaTracker.trackEvent53(drama, moduleName, moduleOrder, searchKeywords)
                        passivePause = false
                    }

                    dramaPlayCallBack?.onProgressChanged(drama.zpDrama.currentEpisode)
                }

                // Restarts the timing base and resumes a countdown only if both a runnable and a
                // remaining time exist: a negative remainder runs it now, and zero or more posts
                // it with that delay.
                override fun onPlayStarted(index: Int) {
                    val drama = dramaItem ?: return
                    startPlayTimeByRecord = SystemClock.elapsedRealtime()
                    startPlayTime = SystemClock.elapsedRealtime()
                    if (viewDramaFinishRunnable != null) {
                        currentViewFinishEpisode?.let {
                            if (it < 0) {
                                viewDramaFinishRunnable?.run()
                            } else {
                                MainThreadHelper.postDelayed(viewDramaFinishRunnable, it)
                            }
                        }
                    }
                    if (passiveResume) {
                        DramaTracker.trackEvent57(drama, moduleName, moduleOrder, searchKeywords)
                        passiveResume = false
                    }
                    // Report the continue entrance once, on the first play start
                    if (!TextUtils.isEmpty(drama.internalTag) && !callContinueEntrance) {
                        DramaTracker.trackEvent57(
                            drama,
                            moduleName,
                            moduleOrder,
                            searchKeywords
                        )
                        callContinueEntrance = true
                    }
                    // Cleared so that a pauseVideo that never produced an onPaused cannot log
                    // trackEvent53 on a later, unrelated pause.
                    passivePause = false
                    dramaPlayCallBack?.onSourceChanged(drama.zpDrama.currentEpisode)
                }

                // Only finishing the last episode selects the drama; with maxEpisodeNo 80, it
                // fires when sortOrder is 80.
                override fun onCompleted(index: Int) {
                    val drama = dramaItem ?: return
                    val maxEpisodeNo = drama.zpDrama.maxEpisodeNo
                    if (drama.sortOrder == maxEpisodeNo) {
                        dramaPlayCallBack?.onDramaSelected(drama)
                    }
                }

                // Returns false when no drama is loaded, so nothing is treated as locked before
                // details arrive.
                override fun hasEpisode(index: Int): Boolean {
                    // Episodes unlocked in this session are never reported as locked
                    return dramaItem?.let { drama ->
                        if (hasUnLockList.any { it != null && it.episodeIndex == index }) {
                            false
                        } else {
                            drama.isEpisodeLocked(index)
                        }
                    } ?: false
                }

                // Cancels the posted countdown without changing currentViewFinishEpisode;
                // onPlaying then resets both for the newly shown episode.
                @SuppressLint("")
                override fun onPageSelected2(index: Int) {
                    if (viewDramaFinishRunnable != null) {
                        MainThreadHelper.removeCallbacks(viewDramaFinishRunnable)
                    }
                    dramaItem?.let { drama ->
                        val selectIndex = drama.sortOrder
                        if (selectIndex != null) {
                            DramaTracker.trackEvent54(dramaItem, moduleName, moduleOrder, searchKeywords)
                        }
                    }
                    dramaPlayCallBack?.onPageScrolled(index)
                }

                override fun onError(index: Int) {
                    dramaPlayCallBack?.onPositionChanged(index)
                }
            })

            innerDramaPlayView?.setOnVideoClickListener {
                dramaPlayCallBack?.onPlayPaused()
            }

            // Issued after the control callback is set; the reply arrives in
            // requestDramaDetailResult.
            presenter.requestDramaDetail(dramaId)
        }
    }

    /**
     * Holds one pending play step from prepareEpisode; dramaRewardArrived runs it once and clears
     * it.
     */
    private var showAdIfNeededCallback: Runnable? = null

    /**
     * Saves the current drama and player position whenever the app goes to the background; nothing
     * is done on foreground.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }
        override fun onBackground(activity: Activity?) {
            innerDramaPlayView?.let { innerDramaPlayView ->
                dramaItem?.let { drama ->
                    PlayProgressManager.getInstance().setCurrentDrama(drama)
                    PlayProgressManager.getInstance().updateProgress(innerDramaPlayView.currentPosition)

                }
            }
        }
    }

    /**
     * Marks the episode unlocked, then continues in one of two ways. With no pending step from
     * prepareEpisode, the handler queue is cleared and the episode is played directly. Otherwise
     * the balance is tracked, taking the balance's own drama when a balance is given, and the
     * pending step runs once.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, balance: MovieTicketBalanceBean?) {
        if (isDetached) return
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode)
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (showAdIfNeededCallback == null))
        episode.locked = false
        if (showAdIfNeededCallback == null) {
            resumePauseHandler.removeCallbacksAndMessages(null)
            innerDramaPlayView?.playEpisode(episode.episodeIndex)
        }
        showAdIfNeededCallback?.let { playCallback ->
            if (balance != null) {
                DramaTracker.trackMovieTicketBalance(balance.dramaItem, moduleName, moduleOrder, searchKeywords, balance)
            } else {
                DramaTracker.trackMovieTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }
            playCallback.run()
            showAdIfNeededCallback = null
        }
    }

    /**
     * A null result shows a toast (a second one in debug builds) and leaves the page; no state is
     * changed.
     */
    @SuppressLint("")
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {

        if (dramaItem == null) {
            if (DebugConfig.isDebug()) ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }

        // The progress manager and the host callback are given the new item before it replaces
        // this.dramaItem.
        PlayProgressManager.getInstance().setCurrentDrama(dramaItem)
        dramaPlayCallBack?.onDramaUpdated(dramaItem)

        this.dramaItem = dramaItem

        // Uses the same guide-code choice as lazyFetchData, so the click handler lands on
        // whichever bottom layer was made visible.
        UserUtil.needShowNewUserRedPocket { _, showType ->
            val tvSelectEpisode = if (UserUtil.isGuideCode1(showType) || UserUtil.isGuideCode2(showType) || UserUtil.isGuideCode3(showType)) {
                selectEpisode2
            } else {
                selectEpisode
            }
            tvSelectEpisode?.setOnClickListener {
                DramaTracker.trackEvent56(dramaItem, moduleName, moduleOrder, searchKeywords)
                pauseVideo()
                activity?.let { activity ->
                    SelectEpisodeDialog.show(activity,
                        dramaItem,
                        InnerDramaPlayFragment_requestDramaDetailResult_1_1_1_1_1(this, dramaItem),
                        SelectEpisodeAction2(this, dramaItem),
                        SelectEpisodeAction3(dramaItem, this))
                }
            }
        }

        var dramaTitle = dramaItem.zpDrama.dramaName
        // The shortened title (limit 15) is reused for the title, the description and the episode
        // title.
        dramaTitle = StringEllipsizer.ellipsize(dramaTitle, 15)
        this.dramaTitle?.text = dramaTitle

        dramaStatus?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "${dramaItem.zpDrama.currentEpisode}"
        topDramaEpisode?.text = "${dramaItem.zpDrama.currentEpisode}"
        dramaEpisodeDesc?.text = "${dramaTitle}${dramaItem.zpDrama.maxEpisodeNo}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

        dramaEpisodeTitle?.text = dramaTitle
        dramaEpisodeTotal?.text = "${dramaItem.zpDrama.maxEpisodeNo}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // Shows maxEpisodeNo times the balance, truncated to an integer; 80 episodes at 1.5 give
        // 120.
        DataCenter.getInstance().getEpisodeBalance { balance ->
            dramaEpisodeMoreMoney?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(dramaItem.zpDrama.maxEpisodeNo * balance).toInt()}"
        }

        // The remark starts as sessionId. When DataCenter already has a current drama item, that
        // item's remark wins and the filter is reset before the new item becomes current.
        DataCenter.getInstance().let {
            dramaItem.remark = sessionId
            it.getCurrentDramaItem()?.let { drama ->
                this.dramaItem?.remark = drama.remark
                DataCenter.getInstance().setFilter(null)
            } ?: run {
                this.dramaItem?.remark = dramaItem.remark
            }
            it.setCurrentDrama(this.dramaItem)
            DramaNotificationManagement.getInstance().registerUserStateListener()
        }

        // Builds one entry for each episode from 1 to maxEpisodeNo inclusive, making each play URL
        // by replacing a token in the template with the episode number; a maxEpisodeNo below 1
        // yields an empty list. The player then starts from currentEpisode.
        innerDramaPlayView?.let { innerDramaPlayView ->
            val episodeListItems = mutableListOf<EpisodeListItem>()
            for (i in 1..dramaItem.zpDrama.maxEpisodeNo) {
                val item = EpisodeListItem()
                item.coverUrl = dramaItem.zpDrama?.coverUrl
                item.playUrl = dramaItem.zpDrama?.playUrl?.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), i.toString())
                item.index = i
                item.episode = dramaItem.getEpisode(i)
                episodeListItems.add(item)
            }
            innerDramaPlayView.setEpisodes(episodeListItems, dramaItem.zpDrama.currentEpisode)
        }

    }

    /**
     * A main-thread queue that is emptied before each direct playEpisode call and in
     * onDestroyView, so queued work cannot act after an episode switch or after teardown.
     */
    internal val resumePauseHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Replays sortOrder, the episode last reported by onPlaying, after clearing the handler queue;
     * it does nothing if the fragment is detached or no drama or sortOrder is set.
     */
    fun setLastLockDramaIndex() {
        if (isDetached) return
        dramaItem?.let { drama ->
            drama.zpDrama?.let { zpDrama ->
                drama.sortOrder?.let { selectIndex ->
                    resumePauseHandler.removeCallbacksAndMessages(null)
                    innerDramaPlayView?.playEpisode(selectIndex)
                }
            }
        }
    }

    /**
     * Delivered on the main thread and then posted again, so the work runs on a later loop pass.
     * Status 0 pauses the video and any other status resumes it, both through the passive flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayStatusEvent) {
        MainThreadHelper.post {
            if (event.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    override fun newBasePresenter(): InnerDramaPlayPresenter {
        return InnerDramaPlayPresenter(this)
    }

    companion object {
        private val TAG =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + InnerDramaPlayView::class.java.simpleName
    }
}
