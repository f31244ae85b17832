/*
 * Hosts a short-drama player screen. On lazy load it asks the presenter for drama details, fills
 * the title, episode and status labels from the result, and embeds the player widget's fragment
 * into fl_container. A DramaListener built for each drama reacts to play, pause, resume,
 * episode-change, progress, lock and ad events, and keeps the timers startPlayTime,
 * startPlayTimeByRecord and cumulativeViewsMiss. Watched time is saved per drama on background and
 * on view destruction, and the first play of a later visit seeks back to it. Pausing and resuming
 * always go through the embedded fragment's onPause/onResume and its visible hint, driven by the
 * lifecycle, PlayStatusEvent and the reward flow for locked episodes.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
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
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppPrefsCache
import unnamed.DPWidget
import unnamed.DebugConfig
import unnamed.DimenUtil
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.DramaListener
import unnamed.DramaPlayView
import unnamed.DramaTracker
import unnamed.LogFileWriter2
import unnamed.MainThreadHelper
import unnamed.PlayStatusEvent
import unnamed.StringDecoder
import unnamed.StringEllipsizer
import unnamed.UserInfo5

/**
 * Serves as the DramaPlayView of CSJDramaPlayPresenter, which answers through
 * requestDramaDetailResult, requestDramaDetailOnIGZDPDramaListener and
 * requestDramaDetailResultDpWidget. A host sets dramaPlayCallBack to receive close, lock, progress
 * and selection events.
 */
@SuppressLint("UseRequireInsteadOfGet")
@Route(path = "/Drama/CSJDramaPlayFragment")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(), DramaPlayView {


    /**
     * Each view lookup is lazy and caches its first result, including null, so it must first be
     * read after the fragment's view exists or it stays null for the fragment's lifetime.
     */
    private val dramaTitle: TextView? by lazy {
        view?.findViewById(R.id.drama_title)
    }
    private val dramaEpisode: TextView? by lazy {
        view?.findViewById(R.id.drama_episode)
    }
    private val dramaEpisodeDesc: TextView? by lazy {
        view?.findViewById(R.id.drama_episode_desc)
    }
    private val dramaStatus: TextView? by lazy {
        view?.findViewById(R.id.drama_status)
    }

    /**
     * Only one of flBottom and flBottom2 is made visible in onViewCreated: flBottom2 when any of
     * the three guide-code checks matches, flBottom otherwise.
     */
    private val flBottom: ViewGroup? by lazy {
        view?.findViewById(R.id.fl_bottom)
    }
    /**
     * selectEpisode and selectEpisode2 follow the same guide-code choice; only the chosen one gets
     * the episode-picker click listener in requestDramaDetailResult.
     */
    private val selectEpisode: TextView? by lazy {
        view?.findViewById(R.id.select_episode)
    }
    private val flBottom2: ViewGroup? by lazy {
        view?.findViewById(R.id.fl_bottom2)
    }
    private val dramaEpisodeTitle: TextView? by lazy {
        view?.findViewById(R.id.drama_episode_title)
    }

    private val dramaEpisodeTotal: TextView? by lazy {
        view?.findViewById(R.id.drama_episode_total)
    }
    private val selectEpisode2: TextView? by lazy {
        view?.findViewById(R.id.select_episode2)
    }
    private val dramaEpisodeMoreMoney: TextView? by lazy {
        view?.findViewById(R.id.drama_episode_more_money)
    }

    /**
     * Internal, so other classes in the module can reach it; its top margin is changed in
     * onViewCreated depending on the operate mode.
     */
    internal val ivArrow: ImageView? by lazy {
        view?.findViewById(R.id.iv_arrow)
    }

    internal val topDramaEpisode: TextView? by lazy {
        view?.findViewById(R.id.top_drama_episode)
    }

    /**
     * Pixel sizes are resolved once when the fragment is constructed; dp62 becomes the top margin
     * of the arrow and top episode label in mode 5.
     */
    internal val dp16 = DimenUtil.dimenPx(R.dimen.gz_dp_16)
    internal val dp62 = DimenUtil.dimenPx(R.dimen.gz_dp_62)

    /**
     * Every call through this callback is null-safe, so while it is unset, host events such as
     * close, lock and progress are dropped.
     */
    var dramaPlayCallBack: DramaPlayActivity.PlayCallback? = null

    /**
     * ARouter fills these from route extras; a missing extra keeps the default. The module values
     * are passed to every DramaTracker call.
     */
    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder: Int = 0

    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId: String = ""

    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""

    /**
     * Copied onto dramaItem.internalTag on each play; when non-empty it also triggers one
     * trackEvent57 on the first resume before any play.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""

    /**
     * needPauseVideo holds a pause that onResume must respect; passivePause and passiveResume mark
     * a pause or resume issued by this code so the listener tracks it once and clears the flag;
     * callContinueEntrance keeps continue-entrance tracking to a single call.
     */
    private var needPauseVideo = false
    private var passivePause = false
    private var passiveResume = false
    private var callContinueEntrance = false

    /**
     * startPlayTime marks the start of the current playing stretch and is used to shrink the
     * view-finish countdown; startPlayTimeByRecord is the base from which elapsed time is added to
     * cumulativeViewsMiss, the watched position saved per drama.
     */
    private var startPlayTime = 0L
    private var startPlayTimeByRecord = 0L
    private var endPlayTime = 0L
    /**
     * Milliseconds left before viewDramaFinishRunnable should run; null means no countdown.
     * Example: 10000 left, paused after 4000 ms of play gives 6000, and the next resume posts the
     * runnable 6000 ms later.
     */
    internal var currentViewFinishEpisode: Long? = null
    internal var cumulativeViewsMiss = 0L
    internal var viewDramaFinishRunnable: Runnable? = null

    internal var dramaItem: DramaItem? = null
    /**
     * Set by onAdRequired when a locked episode is reached and released, then cleared, by
     * dramaRewardArrived.
     */
    private var showAdIfNeededCallback: DramaListener.AdCallback? = null


    internal var gzDPWidget: DPWidget? = null


    /**
     * Seeking to the saved position is tried only on the first onDPVideoPlay of this fragment.
     */
    private var needAutoJumpCumulativeViewsMiss = true
    /**
     * Copied into dramaItem.remark unless DataCenter already holds a current drama, whose remark
     * then wins.
     */
    var sessionId: String = ""

    /**
     * Its queue is cleared in resumeVideo, so any pending status-change message is dropped before
     * playback restarts.
     */
    private val videoStatusChangeHandler by lazy(VideoStatusChangeHandlerInit)

    /**
     * 暂停视频
     */
    private fun pauseVideo() {
        // The widget's fragment is paused and hidden, with passivePause set so onPaused fires
        // trackEvent53. needPauseVideo ends true either way, so onResume will not restart playback
        // until resumeVideo clears it.
        gzDPWidget?.run {
            passivePause = true
            needPauseVideo = false
            fragment?.onPause()
            fragment?.setUserVisibleHint(false)
        }
        needPauseVideo = true
    }


    /**
     * Episodes unlocked while this screen is open; onLockCheck treats any index listed here as
     * unlocked even if dramaItem still reports it locked, and duplicates are harmless because the
     * check stops at the first match.
     */
    internal val hasUnLockList = mutableListOf<DramaItem.Episode>()

    /**
     * Restarts the player only while the fragment is resumed, but clears needPauseVideo in every
     * case, so a later onResume can restart it.
     */
    internal fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        if (isResumed)
            gzDPWidget?.run {
                passiveResume = true
                fragment?.onResume()
                fragment?.setUserVisibleHint(true)
            }
        needPauseVideo = false
    }

    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    /**
     * Moves the widget to the rewarded episode and, if an ad callback is pending, reports the
     * ticket balance and releases that callback. The balance comes from the user's member info
     * when userInfo is given, otherwise from the drama item. The player fragment is resumed either
     * way; nothing happens once the fragment is detached.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, userInfo: UserInfo5?) {
        if (isDetached) return
        gzDPWidget?.run {
            currentDramaIndex = episode.episodeIndex
        }
        this.showAdIfNeededCallback?.run {
            if (userInfo != null)
                DramaTracker.trackMovieTicketBalance(
                    userInfo.memberInfo,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    userInfo
                )
            else
                DramaTracker.trackMovieTicketBalance(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null
                )
            onDramaRewardArrived()
            // Clearing the callback means a second reward cannot call onDramaRewardArrived on it
            // again.
            this@CSJDramaPlayFragment.showAdIfNeededCallback = null
        }
        gzDPWidget?.run {
            fragment?.onResume()
            fragment?.setUserVisibleHint(true)
        }
    }


    override fun layoutResID() = R.layout.gz_drama_play_csj_fragment

    override fun newBasePresenter() = CSJDramaPlayPresenter(this)


    /**
     * The detail request is answered through requestDramaDetailResult, and the player widget
     * arrives through requestDramaDetailResultDpWidget.
     */
    override fun lazyFetchData() {
        LogFileWriter2.log(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        LogFileWriter2.log(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        presenter.requestDramaDetail(dramaId)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown mirrors onViewCreated: the app-status listener and the EventBus subscription
        // registered there are removed, and the widget is destroyed.
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        // Adds the time since the last record base to the watched time and saves it for this
        // drama, matching onBackground, so the next visit can seek back; the countdown runnable is
        // then removed so it cannot fire after the view is gone.
        cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
        AppPrefsCache.DeviceIdProvider.saveViewTime(dramaItem, cumulativeViewsMiss)
        viewDramaFinishRunnable?.let { MainThreadHelper.removeCallbacks(it) }
    }

    /**
     * Forwards the host's pause to the embedded player fragment, so playback stops with the
     * screen.
     */
    override fun onPause() {
        super.onPause()
        gzDPWidget?.run {
            fragment?.onPause()
            fragment?.setUserVisibleHint(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending pause keeps the player stopped when the host screen comes back.
        if (!needPauseVideo)
            gzDPWidget?.run {
                fragment?.onResume()
                fragment?.setUserVisibleHint(true)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After the bar is laid out, its height is reduced by 16dp when the navigation bar is
        // visible; post is needed so that height is already measured. Example: a 200 px bar with
        // 16dp at 48 px becomes 152 px.
        UserUtil.needShowNewUserRedPocket { needShow, code ->
            val view = if (UserUtil.isGuideCode1(code) ||
                UserUtil.isGuideCode2(code) ||
                UserUtil.isGuideCode3(code)
            ) flBottom2
            else flBottom
            view?.apply {
                visibility = View.VISIBLE
                post {
                    activity?.let {
                        if (BarUtils.isNavBarVisible(it.window)) {
                            layoutParams.height = height - DimenUtil.dimenPx(R.dimen.gz_dp_16)
                            requestLayout()
                        }
                    }
                }
            }
        }
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)



        OperateModeUtil.getRealMode().getOperateMode { mode ->
            // mode 5 moves the arrow and the top episode label down
            if (mode == 5) {
                val topMargin = dp62
                ivArrow?.let { arrow ->
                    arrow.post {
                        (arrow.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
                        arrow.requestLayout()
                    }
                }
                topDramaEpisode?.let { episodeView ->
                    episodeView.post {
                        (episodeView.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
                        episodeView.requestLayout()
                    }
                }
            } else {
                // Other modes leave the margin decision to DataCenter's version check, answered
                // through TopMarginUpdater.
                DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(TopMarginUpdater(this))
            }
        }


        // The arrow acts as a close button and forwards to the host.
        ivArrow?.setOnClickListener {
            closeOnClick()
        }


        selectEpisode?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())

        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())

    }


    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {

        }

        // Saving on background means a process killed in the background still keeps progress;
        // onForeground does nothing.
        override fun onBackground(activity: Activity?) {
            cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
            AppPrefsCache.DeviceIdProvider.saveViewTime(dramaItem, cumulativeViewsMiss)
        }
    }

    /**
     * The listener closes over the dramaItem parameter rather than the field, so it keeps updating
     * that object even if the field is replaced later.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaItem): DramaListener {
        return object : DramaListener() {
            override fun onDPVideoPlay(map: Map<String, Any>?) {
                super.onDPVideoPlay(map)
                // The new episode index is read from the map; a missing key skips the update and a
                // failed cast is swallowed, leaving currentEpisode unchanged.
                try {
                    map?.get(StringDecoder.decode(byteArrayOf(),byteArrayOf()))?.let {
                        val newIndex = it as Int
                        dramaItem.gzdpDrama.currentEpisode = newIndex
                    }
                } catch (e: Exception) {

                }
                dramaPlayCallBack?.onVideoStatusChanged(dramaItem.status)
                callContinueEntrance = true
                // Each play restarts the watched-time counter at zero with a fresh base.
                cumulativeViewsMiss = 0
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                // On the first play only, a saved time seeks currentDramaIndex - 1 to 3 s before
                // it and the counter restarts there. Example: saved 65000 gives a seek and counter
                // of 62000. Users matching the test tag skip the seek, and the flag is cleared
                // either way so it is never retried.
                if (needAutoJumpCumulativeViewsMiss) {
                    val savedViewTime =
                        AppPrefsCache.DeviceIdProvider.getSavedViewTime(dramaItem)
                    if (savedViewTime > 0) {
                        if (!UserGroupTestManager.getInstance().matchesTestTag()) {
                            gzDPWidget?.run {
                                seekTo(
                                    currentDramaIndex - 1,
                                    savedViewTime - 3000L
                                )
                                cumulativeViewsMiss =
                                    savedViewTime - 3000L
                                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                            }
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }
                currentViewFinishEpisode = null
                // Starting a new episode drops any countdown left from the previous one.
                viewDramaFinishRunnable?.let { MainThreadHelper.removeCallbacks(it) }
                startPlayTime = SystemClock.elapsedRealtime()
                // sortOrder takes the current status before the drama action is reported; the
                // unlock-and-play and episode-switch handlers receive that value.
                dramaItem.sortOrder = dramaItem.status
                dramaItem.internalTag = continueEntrance
                dramaItem.gzdpDrama?.run {
                    DataCenter.getInstance().reportDramaAction(
                        dramaItem,
                        dramaId.toString(),
                        dramaItem.sortOrder,
                        1,
                        title,
                        type,
                        1,
                        UnlockAndPlayHandler(this@CSJDramaPlayFragment, dramaItem, dramaItem.sortOrder),
                        EpisodeSwitchHandler(this@CSJDramaPlayFragment, dramaItem.sortOrder)
                    )
                }
                try {
                    // A second index read asks DataCenter for the view-finish ratio, handled by
                    // ViewProgressHandler for that index.
                    map?.get(StringDecoder.decode(byteArrayOf(),byteArrayOf()))?.let {
                        val index = it as Int
                        DataCenter.getInstance().getViewFinishEpisodeRatio(
                            ViewProgressHandler(
                                this@CSJDramaPlayFragment,
                                index,
                                dramaItem,
                                dramaItem.sortOrder
                            )
                        )
                    }
                } catch (e: Exception) {
                }
                // A pause requested before playback started is applied now that the player is
                // running.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }

            }

            /**
             * When the index maps to a known episode, the ad callback is kept for
             * dramaRewardArrived and the host is told the episode is locked; a missing or non-Int
             * index is ignored.
             */
            override fun onAdRequired(
                dramaInfo: DramaInfo?,
                adCallback: DramaListener.AdCallback?,
                map: Map<String, Any>?
            ) {
                map?.run {
                    try {
                        val index = this[StringDecoder.decode(byteArrayOf(),byteArrayOf())] as Int

                        val currEpi = dramaItem.getEpisode(index)
                        currEpi?.run {
                            this@CSJDramaPlayFragment.showAdIfNeededCallback = adCallback
                            dramaPlayCallBack?.onEpisodeLocked(this)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onPaused(map: Map<String, Any>?) {
                super.onPaused(map)
                // Pausing stops the countdown and takes off the time played since startPlayTime.
                // Example: 10000 left after 3000 ms of play becomes 7000.
                viewDramaFinishRunnable?.let { MainThreadHelper.removeCallbacks(it) }
                currentViewFinishEpisode?.let {
                    currentViewFinishEpisode = (it - (SystemClock.elapsedRealtime() - startPlayTime))
                }
                if (passivePause) {
                    DramaTracker.trackEvent53(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passivePause = false
                }
                dramaPlayCallBack?.onProgressChanged(dramaItem.status)

            }

            /**
             * Returns false for episodes unlocked in this session; otherwise dramaItem decides
             * whether the episode is locked.
             */
            override fun onLockCheck(
                dramaInfo: DramaInfo?,
                index: Int,
                map: Map<String, Any>?
            ): Boolean {
                for (hasUnLock in hasUnLockList) {
                    if(hasUnLock?.episodeIndex!=null && hasUnLock?.episodeIndex==index){
                        return false
                    }
                }
                return dramaItem.isEpisodeLocked(index)
            }


            override fun onEpisodeChanged(
                index: Int,
                map: Map<String, Any>?
            ) {
                super.onEpisodeChanged(index, map)
                viewDramaFinishRunnable?.let { MainThreadHelper.removeCallbacks(it) }
                // trackEvent54 fires only once sortOrder has been set, which happens on the first
                // play.
                if (dramaItem.sortOrder != null) {
                    DramaTracker.trackEvent54(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                }
                if (map != null) {
                    try {
                        map[StringDecoder.decode(byteArrayOf(),byteArrayOf())]?.let {
                            val newIndex = it as Int
                            dramaItem.gzdpDrama.currentEpisode = newIndex
                            // When sortOrder is set, the badge listener is registered on each
                            // episode change.
                            dramaItem.sortOrder?.let {
                                DramaNotificationManagement.getInstance().registerBadgeListener()
                            }
                        }
                    } catch (e: Exception) {

                    }
                    // The labels show the raw map value; a missing key shows the text "null".
                    dramaEpisode?.text = "${map[StringDecoder.decode(byteArrayOf(),byteArrayOf())]}"
                    topDramaEpisode?.text =
                        "${map[StringDecoder.decode(byteArrayOf(),byteArrayOf())]}"
                }
            }

            override fun onEpisodeCompleted(map: Map<String, Any>?) {
                super.onEpisodeCompleted(map)
                val totalEpisodes = dramaItem.sortOrder
                // Hands the drama to the host once the finished count equals sortOrder; with
                // sortOrder null nothing happens.
                if ((totalEpisodes != null && totalEpisodes == dramaItem.getFinishedMaxNum())) {
                    dramaPlayCallBack?.onDramaSelected(dramaItem)
                }
            }

            override fun onResumed(map: Map<String, Any>?) {
                super.onResumed(map)
                // Resets both time bases to now. The countdown is then restarted: a negative
                // remainder runs the runnable at once, a zero or positive one posts it with that
                // delay, and a null remainder leaves it unscheduled.
                cumulativeViewsMiss = (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                viewDramaFinishRunnable?.let {
                    val remaining = currentViewFinishEpisode ?: return@let
                    if (remaining < 0) {
                        viewDramaFinishRunnable?.run()
                    } else {
                        MainThreadHelper.postDelayed(viewDramaFinishRunnable, remaining)
                    }
                }
                if (passiveResume) {
                    DramaTracker.trackEvent57(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passiveResume = false
                }
                // When the screen was opened through a continue entrance and no play has happened
                // yet, this resume is tracked once and callContinueEntrance blocks repeats.
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaTracker.trackEvent57(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    callContinueEntrance = true
                }
                // Clears passivePause so a pause requested before this resume is not tracked on a
                // later user pause.
                passivePause = false
                dramaPlayCallBack?.onSourceChanged(dramaItem.status)
            }

            override fun onProgressUpdated(index: Int, position: Long) {
                super.onProgressUpdated(index, position)
                // The player's position replaces the counter and the base restarts, so a later
                // save adds only the time since this update. Example: position 30000, then
                // background 2000 ms later saves 32000.
                cumulativeViewsMiss = position
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }
        }

    }


    @SuppressLint("")
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {
        LogFileWriter2.log(StringDecoder.decode(byteArrayOf(),byteArrayOf()), "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}${dramaItem == null}")
        // A null result shows a toast, with an extra one in debug mode, and leaves the screen
        // through back press.
        if (null == dramaItem) {
            if (DebugConfig.isDebugMode()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            activity?.onBackPressed()
            return
        }
        dramaPlayCallBack?.onDramaUpdated(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.internalTag = dramaItem.internalTag

        LogFileWriter2.log(StringDecoder.decode(byteArrayOf(),byteArrayOf()), "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}${selectEpisode == null}")

        // The picker tracks the click and posts PlayStatusEvent(0), which pauses playback through
        // videoStatusChange before the dialog opens.
        UserUtil.needShowNewUserRedPocket { needShow, code ->
            val view = if (UserUtil.isGuideCode1(code) ||
                UserUtil.isGuideCode2(code) ||
                UserUtil.isGuideCode3(code)
            ) selectEpisode2
            else selectEpisode
            view?.setOnClickListener {
                DramaTracker.trackEvent56(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords
                )
                EventBus.getDefault().post(PlayStatusEvent(0))
                activity?.let {
                    SelectEpisodeDialog.show(
                        it, dramaItem, DramaDetailResultHandler(this@CSJDramaPlayFragment, dramaItem), SelectEpisodeCallback2(this@CSJDramaPlayFragment, dramaItem), SelectEpisodeCallback3(dramaItem, this@CSJDramaPlayFragment)
                    )
                }
            }
        }
        val title = dramaItem.getTitle()
        // The shortened title is reused for the title, description and episode-title labels.
        val ellipsizeDramaTitle = StringEllipsizer.ellipsize(title, 15)
        dramaTitle?.text = ellipsizeDramaTitle

        // A drama status of 0 selects the first text pair and places the total episode count
        // before its text; any other status puts the count after.
        dramaStatus?.text = if (dramaItem.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(),byteArrayOf()) else
            StringDecoder.decode(byteArrayOf(),byteArrayOf())

        dramaEpisode?.text = "${dramaItem.status}"
        topDramaEpisode?.text = "${dramaItem.status}"

        dramaEpisodeDesc?.text =
            if (dramaItem.gzdpDrama.status == 0) "${ellipsizeDramaTitle}" + dramaItem.gzdpDrama.totalEpisodes + StringDecoder.decode(byteArrayOf(),byteArrayOf()) else
                "${ellipsizeDramaTitle}" + StringDecoder.decode(byteArrayOf(),byteArrayOf()) + dramaItem.gzdpDrama.totalEpisodes

        dramaEpisodeTitle?.text = ellipsizeDramaTitle

        dramaEpisodeTotal?.text =
            if (dramaItem.gzdpDrama.status == 0) dramaItem.gzdpDrama.totalEpisodes.toString() + StringDecoder.decode(byteArrayOf(),byteArrayOf()) else
                StringDecoder.decode(byteArrayOf(),byteArrayOf()) + dramaItem.gzdpDrama.totalEpisodes
        // Example: 80 episodes and a single reward of 0.5 shows 40, because the product is
        // truncated with toInt.
        DataCenter.getInstance().getEpisodeBalance { singleRewardAmount ->
            dramaEpisodeMoreMoney?.text = "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}${(dramaItem.gzdpDrama.totalEpisodes * singleRewardAmount).toInt()}"
        }

        context?.let {
            // The presenter builds the player widget from the drama, which comes back through
            // requestDramaDetailResultDpWidget and the listener factory.
            presenter.createDramaDetail(it, dramaItem)
        }

        dramaItem.remark = sessionId
        // An existing current drama passes its remark on and the filter is reset; otherwise the
        // remark stays sessionId.
        if (DataCenter.getInstance().getCurrentDramaItem() != null) {
            this.dramaItem?.remark = DataCenter.getInstance().getCurrentDramaItem()?.remark
            DataCenter.getInstance().setFilter(null)
        } else {
            this.dramaItem?.remark = dramaItem.remark
        }
        // Makes this drama the current one in DataCenter for later screens.
        DataCenter.getInstance().setCurrentDrama(this.dramaItem)

        DramaNotificationManagement.getInstance().registerUserStateListener()

    }

    override fun requestDramaDetailResultDpWidget(dpWidget: DPWidget) {
        gzDPWidget = dpWidget
        // commitAllowingStateLoss lets the player fragment be added even after the host has saved
        // its state, at the cost of that addition not being kept in the saved state.
        dpWidget.fragment?.run {
            this@CSJDramaPlayFragment.childFragmentManager.beginTransaction()
                .add(R.id.fl_container, this, "")
                .commitAllowingStateLoss()
        }
        view?.findViewById<CsjPlayView>(R.id.fl_container)?.let {
            // A tap on the player container tells the host that playback was paused.
            it.setClickAction {
                dramaPlayCallBack?.onPlayPaused()
            }
        }
    }


    fun setLastLockDramaIndex() {
        // Jumps the widget to the sortOrder episode and resumes; nothing happens until the drama,
        // its player data and sortOrder all exist.
        dramaItem?.gzdpDrama?.let {
            dramaItem?.sortOrder?.let {
                gzDPWidget?.currentDramaIndex = it
                resumeVideo()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayStatusEvent) {
        // Status 0 pauses the player and every other status resumes it.
        MainThreadHelper.runOnMain {
            if (event.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }
}
