/*
 * Hosts short-drama playback: it reads routed extras, picks one of three player fragments by
 * source type, and gives the chosen fragment a shared play callback and session id. The
 * MovieTicketView overrides decide whether a locked episode is unlocked with a movie ticket,
 * offered an unlock dialog, or left locked, and then notify whichever fragment exists. Two
 * red-packet views and DataCenter's red-packet scanner are coordinated so that scanning pauses
 * while red packets or ad paths are active and resumes when they end. EventBus events and the app
 * foreground/background listener feed these same paths, and a delayed loading dialog is driven by
 * two Handlers. Views are looked up lazily, so they may only be read after the content view is
 * set, and onDestroy undoes the registrations and pending callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.inner.InnerDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListenerAdapter
import unnamed.AppConfig
import unnamed.AppEnv
import unnamed.DramaItem
import unnamed.DramaPlayView
import unnamed.DramaTrackUtil
import unnamed.MovieTicketBalanceBean
import unnamed.MovieTicketSuccessDialog
import unnamed.PendingDramaInfo
import unnamed.PlayerControlEvent
import unnamed.ProgressRedPacketBean
import unnamed.RadarRedPacketBean
import unnamed.ReceiveAwardBean
import unnamed.AdEvent
import unnamed.SessionIdUtil
import unnamed.LoadingEvent
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.TitleBarOptions
import unnamed.MainThreadHelper
import unnamed.ActivityEvent

/**
 * 短剧播放页
 */
@SuppressLint("ResourceAsColor")
@Route(path = "/Drama/DramaPlayActivity")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), MovieTicketView {

    /**
     * The key and tag values come from StringDecoder.decode when the companion initializes;
     * initDrama passes DRAMA_ID, MODULE_NAME, MODULE_ORDER, SEARCH_KEYWORDS and CONTINUE_ENTRANCE
     * as extra keys to the fragment routes.
     */
    companion object {
        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val FROM: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        //短剧来源：1、CSJ短剧，3、内部短剧，其他为快手短剧
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Starts the page through ARouter, carrying the drama id, module name, module order and
         * search keywords, plus one more int extra set to 1. Route path and extra keys are
         * produced by StringDecoder.decode at call time.
         */
        fun openDramaPlay(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * The pending drama must be stored in DataCenter before navigating, because the KS branch
         * of initDrama reads it back and closes the page if it is null. Only one int extra, set to
         * 2, travels with the route.
         */
        fun openDramaPlayFromBean(context: Context, drama: PendingDramaInfo) {
            DataCenter.getInstance().setPendingDrama(drama)
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }

        /**
         * Same extras as openDramaPlay plus the caller's flag as an extra int, so a caller can set
         * launch behaviour without another entry point.
         */
        fun launchWithFlag(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            flag: Int,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }
    }

    /**
     * 播放回调
     */
    interface PlayCallback {
        fun onDramaSelected(drama: DramaItem)

        fun onPlayPaused()

        fun closeOnClick()

        fun onDramaUpdated(drama: DramaItem)

        fun onVideoStatusChanged(status: Int)

        fun onProgressChanged(progress: Int)

        fun onPlayStart()

        fun onEpisodeLocked(episode: DramaItem.Episode)

        fun onPositionChanged(position: Int)

        fun onEpisodeUnlocked(episode: DramaItem.Episode)

        fun onReturnRequested()

        fun onSourceChanged(position: Int)

        fun onPlayFinished()

        fun onPageScrolled(fromPosition: Int)

        fun onEpisodeSwitched(episode: Int)

        /**
         * These four have empty default bodies, so an implementer such as the anonymous callback
         * below may leave them out; only DramaPlayCallBack is expected to override them.
         */
        fun viewDrama1CallFinish(index: Int) {
        }

        fun showAdIfNeeded(episode: DramaItem.Episode) {
        }

        fun checkUseMovieTicket(episode: DramaItem.Episode) {
        }

        fun onDramaOver(item: DramaItem) {
        }
    }

    /**
     * 短剧id
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""

    /**
     * 当前播放的短剧id
     */
    private var currentDramaId: String = ""

    /**
     * Filled by ARouter injection and forwarded to the fragment routes and to the tracking calls
     * in onDestroy and unlockDramaDialogShow.
     */
    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    /**
     * A value of 1 makes initDrama show the balance guide, and in onNewIntent for the same drama
     * it replays the guide and retries the stored locked episode.
     */
    @Autowired(name = "FROM")
    @JvmField
    var from: Int = 0

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * 短剧来源：1、CSJ短剧，3、内部短剧，其他为快手短剧
     */
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    @JvmField
    var dramaSourceType = 1

    /**
     * 短剧
     */
    internal var dramaItem: DramaItem? = null

    /**
     * 会话id
     */
    private var sessionId: String = ""

    /**
     * 代码形式的frgament
     * CSJ -》 CSJDramaPlayFragment
     * 快手 -》 KSDramaPlayFragment
     * 内部代码 -》 InnerDramaPlayFragment
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    /**
     * Non-null means the KS source is active; dramaRewardArrivedFail and unlockDramaDialogShow
     * branch on this before checking the lock-episode test group.
     */
    internal var ksDramaPlayFragment: KSDramaPlayFragment? = null
    private var innerDramaPlayFragment: InnerDramaPlayFragment? = null

    /**
     * 视频播放状态
     */
    internal var onVideoStatus: Int = -1

    /**
     * 余额展示
     */
    internal val dramaBalanceView by lazy { findViewById<DramaBalanceView>(R.id.drama_balance_view) }

    /**
     * 使用短剧劵动画layout
     */
    internal val flAni by lazy { findViewById<FrameLayout>(R.id.fl_ani) }

    /**
     * 使用短剧劵layout
     */
    internal val flUseMovieTicket by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket) }

    private val flUseMovieTicketCommonUser by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user) }

    internal val tvFlUseMovieTicketLotteryAndLevelWithdrawUser by lazy { findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user) }

    private val flUseMovieTicketLotteryAndLevelWithdrawUser by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user) }

    /**
     * 使用短券的文案1
     */
    private val flUseMovieTicketCommonUser1 by lazy { findViewById<TextView>(R.id.fl_use_movie_ticket_common_user1) }

    /**
     * 使用短券的文案2
     */
    private val flUseMovieTicketCommonUser2 by lazy { findViewById<TextView>(R.id.fl_use_movie_ticket_common_user2) }

    /**
     * 隐藏短剧劵布局任务
     */
    internal var flUseMovieTicketHideRunnable: Runnable? = null

    /**
     * 解锁短剧按钮
     */
    internal val ivDramaPlayLockEpisode by lazy { findViewById<View>(R.id.iv_drama_play_lock_episode) }

    /**
     * 最后一个锁定剧集对应的短剧劵余额信息
     */
    internal var lastLockMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    /**
     * Set by unlockDramaDialogShow to the tracking data of the latest unlock-dialog display.
     */
    internal var lastUnlockDramaDialogShowTrack50Data: unnamed.DramaTracker.Track50Data? = null
    internal var lastUnlockDramaDialog2ShowTrack50Data: unnamed.DramaTracker.Track50Data? = null

    private val doubleItRedEnvelopeViewLargePayoutsModel by lazy { findViewById<DoubleItRedEnvelopeView>(R.id.double_read_envelope_view_large_payouts_model) }
    private val doubleItRedEnvelopeViewLargeRebateModel by lazy { findViewById<RadarRedPacketsView>(R.id.double_read_envelope_view_large_rebate_model) }

    /**
     * 当前播放回调
     */
    private var dramaPlayCallBack = object : PlayCallback {

        override fun onPageScrolled(fromPosition: Int) {
        }

        override fun onSourceChanged(position: Int) {
        }

        override fun onPositionChanged(position: Int) {
        }

        override fun closeOnClick() {
            onBackPressed()
        }

        override fun onDramaSelected(drama: DramaItem) {
            dramaItem = drama
        }

        override fun onEpisodeSwitched(episode: Int) {
        }

        override fun onDramaUpdated(drama: DramaItem) {
            dramaItem = drama
        }

        override fun onEpisodeLocked(episode: DramaItem.Episode) {
            unlockDramaDialogShow(episode)
        }

        override fun onEpisodeUnlocked(episode: DramaItem.Episode) {
            ivDramaPlayLockEpisode.visibility = View.GONE
        }

        override fun onVideoStatusChanged(status: Int) {
            onVideoStatus = status
        }

        override fun onProgressChanged(progress: Int) {
        }

        override fun onPlayPaused() {
            pauseScanRedPacked()
        }

        override fun onPlayStart() {
            resumeScanRedPacked()
        }

        override fun onReturnRequested() {
            onBackPressed()
        }

        override fun onPlayFinished() {
            resumeScanRedPacked()
        }

    }

    /**
     * Views with a running ViewPropertyAnimator; canUserMovieTicket adds flUseMovieTicket and
     * removes it when the animation ends, and onDestroy cancels whatever is still listed.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()


    /**
     * Current text of the animated loading hint; showLoadingWithAni seeds it and each
     * loadingV2DialogTitle tick either resets it or appends a dot.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * The no-argument Handler binds to the looper of the thread that first reads this property.
     * This handler carries the 300 ms delayed show and the title ticks, and hideLoading clears it.
     */
    private val loadingV2DialogHandler by lazy { Handler() }
    /**
     * Carries only the 1000 ms auto-hide posted by showLoadingAutoHide; hideLoading does not clear
     * it, onDestroy does.
     */
    internal val loadingV2DialogNoADHandler by lazy { Handler() }
    /**
     * Created on first use, so no dialog exists until a loading method or hideLoading touches it.
     */
    private val loadingV2Dialog by lazy { LoadingV2Dialog(getActivity()) }

    //解锁短剧弹窗
    internal val unlockDramaDialog by lazy { UnlockDramaDialog(getActivity()) }

    //解锁短剧弹窗2
    internal val unlockDramaDialog2 by lazy { UnlockDramaDialog2(getActivity()) }

    //解锁短剧弹窗3
    internal val unlockDramaDialog3 by lazy { UnlockDramaDialog3(getActivity()) }

    //成功使用短剧券弹窗版本1
    private val successMovieTicketDramaDialog1 by lazy { SuccessMovieTicketDramaDialog1(getActivity()) }

    /**
     * 成功使用短剧券弹窗版本2
     */
    private val successMovieTicketDramaDialog2 by lazy { SuccessMovieTicketDramaDialog2(getActivity()) }

    /**
     * 成功使用短剧券弹窗版本3
     */
    private val successMovieTicketDramaDialog3 by lazy { SuccessMovieTicketDramaDialog3(getActivity()) }

    /**
     * Chosen by successMovieTicketDramaDialog when fromAward is true;
     * successMovieTicketDramaDialog1 is used otherwise.
     */
    private val successMovieTicketDramaDialog5 by lazy { SuccessMovieTicketDramaDialog5(getActivity()) }

    private val successMovieTicketDramaDialog6 by lazy { SuccessMovieTicketDramaDialog6(getActivity()) }

    /**
     * 成功使用短剧券弹窗
     */
    internal var successMovieTicketDramaDialog: MovieTicketSuccessDialog? = null

    /**
     * 新用户红包领取成功弹窗
     */
    private val newUserRedPocketSuccessDialogV3: NewUserRedPocketSuccessDialogV3 by lazy { NewUserRedPocketSuccessDialogV3(getActivity()) }

    /**
     * 升级任务弹窗
     */
    internal val upLevelDramaDialog by lazy { UpLevelDramaDialog(getActivity()) }

    /**
     * 升级任务弹窗-关闭
     */
    internal val upLevelDramaDialogRunnable by lazy { Runnable {
        upLevelDramaDialog.dismiss()
    } }

    /**
     * Shown by addMovieTicketByOverSuccess once DataCenter has refreshed the movie-ticket data.
     */
    internal val dramaOverDramaDialog by lazy { DramaOverDramaDialog(getActivity()) }

    /**
     * Pauses red-packet scanning while the whole app is in the background and resumes it on
     * return; registered in initView and removed in onDestroy.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
            resumeScanRedPacked()
        }

        override fun onBackground(activity: Activity?) {
            pauseScanRedPacked()
        }
    }

    /**
     * Locked episode remembered by the unlock dialog's member action; onNewIntent and onResume use
     * it to retry the ticket request, and the non-guide path of onNewIntent clears it afterwards.
     */
    internal var isWithdrawGuideTest3CurrentEpisode: DramaItem.Episode? = null
    internal var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    /**
     * Raised by withdrawGuideEvent and consumed once by the next onResume, so the guide and retry
     * run a single time per event.
     */
    private var needDealWithdrawGuideEvent: Boolean = false
    /**
     * One-shot switch: when true, the next canUserMovieTicket opens the withdraw page, and it is
     * reset there and in initDrama.
     */
    internal var whenCanUserMovieTicketGotoWithdrawPage: Boolean = false

    override fun getActivity(): Activity {
        return this@DramaPlayActivity
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    /**
     * Runs before the layout is inflated: hides the status bar, paints the navigation bar black
     * and keeps the screen on for the whole time the activity is shown.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        StatusBarHelper.initStatusBarHeight(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * EventBus and the app-status listener are registered here and unregistered in onDestroy, so
     * the two calls must stay paired.
     */
    @SuppressLint("")
    override fun initView() {
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // The lazy views are first read inside initDrama, which is safe here because initView runs
        // after the content view is set.
        initDrama()
    }

    /**
     * 初始化播放短剧
     */
    private fun initDrama() {
        // Recording the id lets onNewIntent tell a new drama, which needs full re-initialization,
        // from the same drama, which only needs a rebind.
        currentDramaId = dramaId
        sessionId = SessionIdUtil.newSessionId()
        // A tagged id forces the internal source (3) whatever type was routed in, so such ids
        // always reach InnerDramaPlayFragment.
        if (DramaUtil.startsWithTag(dramaId)) {
            dramaSourceType = 3
        }
        // Source selection: 1 builds the CSJ fragment, 3 the internal fragment, and any other
        // value, such as 2, the KS fragment.
        when (dramaSourceType) {
            1 -> {
                // Each fragment is created by ARouter navigation() and cast to the expected class;
                // it receives the callback and session id before the transaction so it has them
                // when it starts.
                csjDramaPlayFragment = ARouter.getInstance().build(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                    .withString(DRAMA_ID, dramaId)
                    .withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as CSJDramaPlayFragment
                initDramaPlayFragment()
                // The fragment replaces the content of fl_play_container with its lifecycle capped
                // at RESUMED; commitAllowingStateLoss lets the commit go through even after state
                // has been saved, at the cost of that commit not being restored.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                    .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
            }

            3 -> {
                //内部短剧
                innerDramaPlayFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(DRAMA_ID, dramaId)
                    .withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as InnerDramaPlayFragment
                initDramaPlayFragment()
                innerDramaPlayFragment?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_play_container, it)
                        .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                        .commitAllowingStateLoss()
                }
            }

            else -> {
                // The KS player reads its drama from DataCenter's pending drama, so without one
                // the page shows a toast, goes back and returns before any presenter call.
                if (DataCenter.getInstance().getPendingDrama() == null) {
                    if (AppEnv.isDebug()) {
                        ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onBackPressed()
                    return
                }

                ksDramaPlayFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as KSDramaPlayFragment
                initDramaPlayFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                    .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
            }
        }

        // The presenter calls run in this order after the fragment is attached: first page, user
        // data, ticket expiry, then the insert ad and the order dialog, both given this activity.
        presenter.loadFirstPage()

        presenter.refreshUserData()

        presenter.requestMovieTicketExpirationTime()

        if (from == 1) {
            dramaBalanceView.showGuide()
        }

        presenter.showInsertAd(this@DramaPlayActivity)

        presenter.showOrderDialog(this@DramaPlayActivity)

        // Both ticket-notice texts are reset from decoded strings on every initialization.
        flUseMovieTicketCommonUser1.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        flUseMovieTicketCommonUser2.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //提现指南测试组3
        whenCanUserMovieTicketGotoWithdrawPage = false
        needDealWithdrawGuideEvent = false

        onVideoStatus = -1
    }

    /** The fullest play callback: the fragments' watch-finish, ticket and drama-over calls (see DramaPlayCallBack). */
    private val fullPlayCallBack: PlayCallback by lazy { DramaPlayCallBack(this) }

    /**
     * Only the non-null fragment fields are updated, all with the same callback and sessionId;
     * onNewIntent calls this again for the same drama so the session id and callback are set
     * again.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = fullPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId

        ksDramaPlayFragment?.dramaPlayCallBack = fullPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId

        innerDramaPlayFragment?.dramaPlayCallBack = fullPlayCallBack
        innerDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * The balance view gets the back press first; when its onBackPressed returns true the activity
     * stays open.
     */
    override public fun onBackPressed() {
        if (dramaBalanceView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Unregistering the listener first keeps foreground and background callbacks from resuming or
     * pausing the scanner during teardown.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        DramaTrackUtil.trackQuitState(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Running animations are cancelled and the animation layer is emptied before the
        // red-packet views are reset and released.
        animations.forEach { view ->
            view.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.reset()
        doubleItRedEnvelopeViewLargeRebateModel.release()
        EventBus.getDefault().unregister(this)
        // Removing every pending message stops a 300 ms delayed show, a title tick or the 1000 ms
        // auto-hide from touching the dialog after the activity is gone.
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Different id: full re-initialization with a new session. Same id: rebind the fragment
        // and, depending on from, continue the pending ticket path.
        if (currentDramaId != dramaId) {
            initDrama()
        } else {
            initDramaPlayFragment()
            // Guide path: show the guide, post PlayerControlEvent(1), and retry the ticket only
            // when both the episode and its balance bean were remembered; the stored values are
            // kept.
            if (from == 1) {
                dramaBalanceView.showGuide()
                EventBus.getDefault().post(PlayerControlEvent(1))
                val episodeLocked = isWithdrawGuideTest3CurrentEpisode
                val movieTicketBalanceBean = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
                if (episodeLocked != null && movieTicketBalanceBean != null) {
                    presenter.requestUserMovieTicket(
                        episodeLocked,
                        movieTicketBalanceBean
                    )
                }
            } else {
                // Non-guide path: a remembered locked episode is retried once with no balance
                // bean, then both stored fields are cleared so a later intent does not repeat it.
                val lockedEpisode = isWithdrawGuideTest3CurrentEpisode
                if (lockedEpisode != null) {
                    EventBus.getDefault().post(PlayerControlEvent(1))
                    presenter.requestUserMovieTicket(lockedEpisode, null)
                    isWithdrawGuideTest3CurrentEpisode = null
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean = null
                }
            }
        }
    }

    /**
     * Passes the pause on to both red-packet views, keeping their animation state in step with the
     * activity.
     */
    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.onActivityPause()
        doubleItRedEnvelopeViewLargeRebateModel.pauseCirque()
    }

    override fun onResume() {
        super.onResume()
        // The balance view is refreshed on every resume, since balances may have changed on other
        // pages.
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.onActivityResume()
        doubleItRedEnvelopeViewLargeRebateModel.resumeCirque()
        //提现指南测试组3
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.showGuide()
            EventBus.getDefault().post(PlayerControlEvent(1))
            val episodeLocked = isWithdrawGuideTest3CurrentEpisode
            val movieTicketBalanceBean = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
            if (episodeLocked != null && movieTicketBalanceBean != null) {
                presenter.requestUserMovieTicket(
                    episodeLocked,
                    movieTicketBalanceBean
                )
            }
        }
    }

    /**
     * 可以使用短剧券
     */
    @SuppressLint("")
    override fun canUserMovieTicket(
        episodeLocked: DramaItem.Episode,
        movieTicketBalanceBean: MovieTicketBalanceBean?
    ) {
        // Success path: hide loading, notify the fragment, optionally open the withdraw page, show
        // the first success dialog once the operate mode is known, and slide the ticket notice
        // into view.
        hideLoading()
        dramaRewardArrived(episodeLocked, movieTicketBalanceBean)
        //提现指南测试组3-到达指定剧集后的首次使用短剧券
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithdraw(this, false)
        }
        // Cleared even when it was false, so the withdraw jump happens at most once per time it is
        // set.
        whenCanUserMovieTicketGotoWithdrawPage = false
        OperateModeUtil.getInstance().getOperateMode {
            successMovieTicketDramaDialog1.show(episodeLocked, movieTicketBalanceBean)
        }
        // The cancel before starting stops a running slide from fighting the new one; translationY
        // goes to 0 over 300 ms and the listener removes the view from the tracking set when done.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animations.remove(flUseMovieTicket)
                }
            })
            .start()
    }

    /**
     * 不能使用短剧券
     */
    override fun canNotUserMovieTicket(episodeLocked: DramaItem.Episode) {
        // PlayerControlEvent(0) is posted before the unlock dialog is prepared; the dialog's three
        // actions are wired before it can appear.
        EventBus.getDefault().post(PlayerControlEvent(0))
        hideLoading()
        // Open: after DataCenter reloads the unlock config, try the ticket again. Member: remember
        // the episode for the later retry and close. Close: after the same reload, treat the
        // episode as still locked.
        unlockDramaDialog.setOpenRunnable {
            DataCenter.getInstance().requestUnlockConfig {
                checkUseMovieTicket(episodeLocked)
            }
        }
        unlockDramaDialog.setGotoMemberRunnable {
            isWithdrawGuideTest3CurrentEpisode = episodeLocked
            unlockDramaDialog.dismiss()
        }
        unlockDramaDialog.setCloseRunnable {
            DataCenter.getInstance().requestUnlockConfig {
                dramaRewardArrivedFail(episodeLocked)
            }
        }
        pauseScanRedPacked()
        // Scanning is paused first, and the dialog appears only after DataCenter refreshes user
        // info, so the dialog choice in unlockDramaDialogShow reads refreshed values.
        DataCenter.getInstance().refreshUserInfo {
            unlockDramaDialogShow(episodeLocked)
        }
    }

    /**
     * A failed ticket add is handled like a refused unlock; the error text and balance are not
     * used.
     */
    override fun addMovieTicketError(error: String, balance: Int, episodeLocked: DramaItem.Episode) {
        dramaRewardArrivedFail(episodeLocked)
    }

    /**
     * Marks the drama finished (finishState 1), posts PlayerControlEvent(0) and shows the
     * drama-over dialog after the ticket refresh returns.
     */
    override fun addMovieTicketByOverSuccess(balanceBean: MovieTicketBalanceBean, index: Int) {
        dramaItem?.finishState = 1
        EventBus.getDefault().post(PlayerControlEvent(0))
        DataCenter.getInstance().refreshMovieTicket {
            dramaOverDramaDialog.show(balanceBean)
        }
    }

    /**
     * 添加短剧券成功
     */
    override fun addMovieTicketSuccess(
        balanceBean: MovieTicketBalanceBean,
        index: Int,
        episodeLocked: DramaItem.Episode
    ) {
        // Loading is hidden at once, while the success handling is run through
        // DataCenter.runOnRedPacketScanner, the same runner the scan pause and resume use.
        hideLoading()
        DataCenter.getInstance().runOnRedPacketScanner {
            canUserMovieTicket(episodeLocked, balanceBean)
        }
    }

    /**
     * Broadcast to all three fields; only the fragment built by initDrama is normally non-null, so
     * only it reacts.
     */
    internal fun dramaRewardArrived(
        episodeLocked: DramaItem.Episode,
        movieTicketBalanceBean: MovieTicketBalanceBean?
    ) {
        csjDramaPlayFragment?.dramaRewardArrived(episodeLocked, movieTicketBalanceBean)
        ksDramaPlayFragment?.dramaRewardArrived(episodeLocked, movieTicketBalanceBean)
        innerDramaPlayFragment?.dramaRewardArrived(episodeLocked, movieTicketBalanceBean)
    }

    /**
     * KS takes the failure itself and returns. Otherwise the lock-episode test group gets a
     * visible lock button whose click retries the ticket, while the other group sets the last
     * locked index on the CSJ or internal fragment.
     */
    internal fun dramaRewardArrivedFail(episodeLocked: DramaItem.Episode) {
        hideLoading()
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episodeLocked)
            return
        }
        if (UserGroupTestManager.getInstance().isShowLockEpisode()) {
            ivDramaPlayLockEpisode.setVisibility(View.VISIBLE)
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(episodeLocked)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(episodeLocked)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
            innerDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    /**
     * The loading dialog is requested before the ticket call; with an empty hint it appears only
     * if the result takes more than 300 ms.
     */
    internal fun checkUseMovieTicket(episodeLocked: DramaItem.Episode) {
        showLoading("")
        presenter.requestUserMovieTicket(episodeLocked, null)
    }

    /**
     * The tracking record is built and sent before the dialog opens; guideGroup is guideType plus
     * 1, with a missing config counting as 1, so null gives 2 and guideType 2 gives 3.
     */
    private fun unlockDramaDialogShow(episodeLocked: DramaItem.Episode) {
        val trackData = DramaTrackUtil.Track50Data()
        val guideType = DataCenter.getInstance().getAppConfig()?.guideConfig?.guideType
        trackData.drama = dramaItem
        trackData.moduleName = moduleName
        trackData.moduleOrder = moduleOrder
        trackData.searchKeywords = searchKeywords
        trackData.source = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        trackData.guideGroup = (guideType ?: 1) + 1
        lastUnlockDramaDialogShowTrack50Data = trackData
        DramaTrackUtil.track50(trackData)
        // Dialog mode: 8 for a login user and 1 for others, both only without KS and outside the
        // lock-episode group; in every other case it is 2.
        if (ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().isShowLockEpisode()) {
            val userType = DataCenter.getInstance().redPocketCount
            if (UserUtil.isLoginUser(userType)) {
                unlockDramaDialog.show(dramaItem, episodeLocked, 8)
            } else {
                unlockDramaDialog.show(dramaItem, episodeLocked, 1)
            }
        } else {
            unlockDramaDialog.show(dramaItem, episodeLocked, 2)
        }
    }

    /**
     * True only for a withdraw-guide user whose guide type is 1; a missing config counts as type
     * 1.
     */
    internal fun withdrawGuideTest8ShowGuide(): Boolean {
        val guideType = DataCenter.getInstance().getAppConfig()?.guideConfig?.guideType ?: 1
        val userType = DataCenter.getInstance().redPocketCount
        return UserUtil.isWithdrawGuideUser(userType) && guideType == 1
    }

    /**
     * Posts PlayerControlEvent(1), then retries the locked episode held in the last lock balance
     * bean; nothing is requested if no bean is held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserMovieTicket(movieTicketEvent: AdEvent) {
        EventBus.getDefault().post(PlayerControlEvent(1))
        val movieTicketBalanceBean = lastLockMovieTicketBalanceBean
        if (movieTicketBalanceBean != null) {
            presenter.requestUserMovieTicket(movieTicketBalanceBean.lockedEpisode, movieTicketBalanceBean)
        }
    }

    /**
     * All listeners are attached on the UI thread before setRedEnvelopeInfo, so they are in place
     * when the view reacts to the bean. Shown pauses scanning, while cancel and double success
     * resume it; confirm re-applies the same bean.
     */
    override fun applyProgressRedpackBean(bean: ProgressRedPacketBean) {
        MainThreadHelper.runOnUiThread {
            doubleItRedEnvelopeViewLargePayoutsModel.setOnDoubleSuccess {
                resumeScanRedPacked()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnDoubleItConfirmed {
                doubleItRedEnvelopeViewLargePayoutsModel.setRedEnvelopeInfo(bean)
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnRewardReady {
                hideLoading()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnRedEnvelopeShown {
                pauseScanRedPacked()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnDoubleItCancelled {
                resumeScanRedPacked()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnWatchVideoRequested {
                showLoadingWithAni()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnRewardShown {
                hideLoading()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnBalanceNumShown {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnBalanceUpdated {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnBalanceRefreshed {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargePayoutsModel.setRedEnvelopeInfo(bean)
        }
    }

    /**
     * Same order as the progress packet: listeners first, then setRedPacketInfo. Most callbacks
     * only refresh the balance, retry, play and show pause scanning, finish and dismiss resume it,
     * and start re-applies the same bean.
     */
    override fun applyRadarRedpackBean(bean: RadarRedPacketBean) {
        MainThreadHelper.runOnUiThread {
            doubleItRedEnvelopeViewLargeRebateModel.setOnAddBalanceCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnFullCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnAmountCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setStartCallback {
                doubleItRedEnvelopeViewLargeRebateModel.setRedPacketInfo(bean)
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnTipCallback {
                hideLoading()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnBalanceCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnTextCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnAmountChangedCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnFinishCallback {
                resumeScanRedPacked()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnDismissCallback {
                resumeScanRedPacked()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnRetryCallback {
                pauseScanRedPacked()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnConfirmCallback {
                showLoading("")
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnRedirectCallback {
                hideLoading()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnAwardCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnPlayCallback {
                pauseScanRedPacked()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnSwitchCallback {
                dramaBalanceView.refresh()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnShowCallback {
                pauseScanRedPacked()
            }
            doubleItRedEnvelopeViewLargeRebateModel.setOnCacheCallback {
                dramaBalanceView.refresh()
            }

            doubleItRedEnvelopeViewLargeRebateModel.setRedPacketInfo(bean)
        }
    }

    /**
     * Only sets a flag; the work waits until onResume, when the page is visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(withdrawGuideEvent: ActivityEvent) {
        needDealWithdrawGuideEvent = true
    }

    /**
     * 每 300ms 刷新一次加载提示语，直到 hideLoading 移除任务
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))
            ) {
                val userType = DataCenter.getInstance().redPocketCount

                if (UserUtil.isLoginUser(userType)) {
                    loadingV2DialogTitleNew =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                } else {
                    loadingV2DialogTitleNew =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                }
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Shows the hint on the existing dialog and replaces any pending show or title tick with one
     * show after 300 ms, so a result arriving sooner can cancel it through hideLoading before it
     * appears.
     */
    internal fun showLoading(hint: String) {
        try {
            loadingV2Dialog.setHint(hint)
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    /**
     * Timeline: the dialog appears at 300 ms and is hidden at 1000 ms; a second call restarts both
     * timers.
     */
    internal fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000)
    }

    /**
     * Seeds the hint with the login or non-login text and starts the repeating title ticks; they
     * stop only when hideLoading or another showLoading clears the handler.
     */
    internal fun showLoadingWithAni() {
        try {
            val userType = DataCenter.getInstance().redPocketCount
            if (UserUtil.isLoginUser(userType)) {
                loadingV2DialogTitleNew =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
            } else {
                loadingV2DialogTitleNew =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Cancels the delayed show and any title ticks, clears the hint and dismisses; the auto-hide
     * handler is left alone, so a pending 1000 ms hide may still run later.
     */
    internal fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Both scanner helpers act through DataCenter.runOnRedPacketScanner, which passes the scanner
     * as it to the lambda.
     */
    internal fun pauseScanRedPacked() {
        DataCenter.getInstance().runOnRedPacketScanner { it.pause() }
    }

    internal fun resumeScanRedPacked() {
        DataCenter.getInstance().runOnRedPacketScanner { it.resume() }
    }

    /**
     * The dialog is picked only after OperateModeUtil supplies the operate mode: 5 for award flows
     * and 1 otherwise; it is stored in successMovieTicketDramaDialog before the callback runs.
     */
    internal fun successMovieTicketDramaDialog(
        fromAward: Boolean = false,
        callback: (MovieTicketSuccessDialog) -> Unit
    ) {
        OperateModeUtil.getInstance().getOperateMode {
            val dialog: MovieTicketSuccessDialog =
                if (fromAward) successMovieTicketDramaDialog5 else successMovieTicketDramaDialog1
            successMovieTicketDramaDialog = dialog
            callback(dialog)
        }
    }

    /**
     * Copies the award fields into a new balance bean marked fromReceiveAward; once the dialog is
     * chosen, it becomes lastLockMovieTicketBalanceBean, the bean the next AdEvent uses for its
     * retry.
     */
    override fun receiveAward1Success(code: Int, message: ReceiveAwardBean) {
        val balanceBean = MovieTicketBalanceBean()
        balanceBean.configKey = message.configKey
        balanceBean.phone = message.phone
        balanceBean.userLevel = message.userLevel
        balanceBean.userExp = message.userExp
        balanceBean.awardExp = message.awardExp
        balanceBean.activityChannel = message.activityChannel
        balanceBean.totalBalance = message.totalBalance
        balanceBean.awardMovieTicket = message.awardMovieTicket
        balanceBean.fastAdConfig = message.fastAdConfig
        balanceBean.configValue = message.configValue
        balanceBean.fromReceiveAward = true
        successMovieTicketDramaDialog(true) {
            lastLockMovieTicketBalanceBean = balanceBean
        }
    }

    /**
     * PlayerControlEvent(0) is posted before the new-user dialog is given its bean and shown.
     */
    override fun receiveAwardNewUserSuccess(message: ReceiveAwardBean) {
        EventBus.getDefault().post(PlayerControlEvent(0))
        newUserRedPocketSuccessDialogV3.receiveAwardBean = message
        newUserRedPocketSuccessDialogV3.show()
    }

    /**
     * Red-packet scanning resumes when the auto-closing page ad reports it has closed.
     */
    override fun showAOnPause(advertisings: String) {
        CPOnSPage.startAutoClose(this, advertisings, object : AdListenerAdapter() {
            override fun onAdClosed() = resumeScanRedPacked()
        })
    }

    /**
     * Only status -1 triggers the auto-hiding loading dialog with the event's message; any other
     * status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(doInResult: LoadingEvent) {
        if (doInResult.status == -1) {
            showLoadingAutoHide(doInResult.message)
        }
    }
}
