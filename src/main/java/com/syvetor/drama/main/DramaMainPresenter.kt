/*
 * Drives the drama main page: it loads tabs, branches the start-up flow on the operate mode, and
 * runs two ad races for new users. For the inner-screen ad, a timer built from the ad config and
 * the ad listener both take stateLock. Whichever finishes first sets its flag, and the other then
 * skips its callback. For the red pocket, the compare-load listener and showRedPocketIfReady both
 * take syncLock, so the ad is presented by whichever of the two runs second, provided the dialog
 * is still open. Views are reached only through the nullable view, which destroy clears.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.AdRequest
import unnamed.BasePresenter
import unnamed.CodeNamePair
import unnamed.DeviceIdProvider
import unnamed.FloatWindowController
import unnamed.IDramaMainView
import java.lang.ref.WeakReference
import unnamed.MainThreadHelper
import unnamed.StringDecoder

class DramaMainPresenter : BasePresenter {

    /**
     * Every use goes through ?., so view calls made after destroy do nothing.
     */
    var view: IDramaMainView? = null

    /**
     * Read only by the failure path of the inner-screen ad, and written by the three setters near
     * the end. If it is left at 0, now minus 0 is far larger than timeoutMillis, so a failure
     * reports at once.
     */
    internal var startTimeMillis = 0L
    /**
     * Total wait in milliseconds that a failed inner-screen ad is padded out to, measured from
     * startTimeMillis.
     */
    internal var timeoutMillis = 3000L
    /**
     * Disposed when the timer restarts, when the ad loads and when it fails, so onTick runs only
     * if the ad has not settled first.
     */
    private var timeoutDisposable: Disposable? = null

    /**
     * Guards the two flags below together, so the timer and the ad listener see a consistent pair.
     */
    private val stateLock = Any()
    /**
     * Set once the timer has fired; after that, a late load or failure skips its callback.
     */
    private val inScreenAdShown = AtomicBoolean(false)
    /**
     * Set once the ad has loaded or failed, even when that result was skipped; a later onTick then
     * does not invoke its callback.
     */
    private val adLoadFinished = AtomicBoolean(false)

    // Called when the wait for the new-user inner screen ad runs out
    private fun onTick(callback: (() -> Unit)?, l: Long?) {
        // Checking adLoadFinished and setting inScreenAdShown under one lock keeps the listener
        // from running between the two steps.
        kotlin.synchronized(stateLock) {
            if (!adLoadFinished.get()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback?.invoke()
            }
            inScreenAdShown.set(true)
        }
    }

    /**
     * Clears inScreenAdShown and cancels any earlier timer before reading the config. With a null
     * config or a firstAdTimeoutSec of 0 or less, no timer starts and onTick never runs.
     */
    internal fun startNewUserInnerScreenAdTimer(callback: (() -> Unit)?) {
        inScreenAdShown.set(false)
        timeoutDisposable?.dispose()
        DataCenter.instance().fetchAdConfig {
            val timeoutTimes = it?.firstAdTimeoutSec ?: 0.0
            if (timeoutTimes > 0.0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timeoutTimes + ""
                // toLong truncates the seconds, so 2.7 becomes a 2-second timer; the result is
                // delivered on the main thread.
                timeoutDisposable = Observable.timer(timeoutTimes.toLong(), TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            onTick(callback, it)
                        }
            }
        }
    }

    /**
     * Builds the loader from the activity and placement, attaches the listener, then hands the
     * loader to LoadAdConfigCallback once the config arrives. Success continues through
     * NewUserAdLoadedHandler; failure and error report callback(false).
     */
    internal fun loadAndShowNewUserInnerScreenAd(
        activity: Activity,
        placement: String,
        callback: ((result: Boolean) -> Unit)?,
        closeCallback: (() -> Unit)?
    ) {
        val adLoader = AdLoader4(AdRequest().apply {
            this.activity = activity
            this.placement = placement
        })
        adLoader.listener = object : AdListenerAdapter() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                kotlin.synchronized(stateLock) {
                    if (!inScreenAdShown.get()) {
                        // Cancels the timer so onTick cannot fire after the ad has loaded.
                        disposeTimeout()
                        DataCenter.instance()
                                .fetchAdConfig(NewUserAdLoadedHandler(adLoader, this@DramaMainPresenter, callback, activity))
                    }
                    // Set even when the timer already won, so the state records that loading has
                    // settled.
                    adLoadFinished.set(true)
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                closeCallback?.invoke()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                kotlin.synchronized(stateLock) {
                    if (!inScreenAdShown.get()) {
                        disposeTimeout()
                        val currentTimeMillis = System.currentTimeMillis()
                        // Example: timeoutMillis 3000, start 10000, now 11200 gives a leftover of
                        // 1800, so callback(false) is posted 1800 ms later; at now 13500 the
                        // leftover is -500 and the callback runs at once.
                        val leftover = timeoutMillis - (System.currentTimeMillis() - startTimeMillis)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(startTimeMillis) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(currentTimeMillis) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + leftover + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        //时间未结束，等到时间到达在关闭
                        if (leftover > 0) {
                            MainThreadHelper.postDelayed({
                                callback?.invoke(false)
                            }, leftover)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                    adLoadFinished.set(true)
                }
            }

            override fun onAdError(error: CodeNamePair?) {
                super.onAdError(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${error?.name}"
                // Runs outside stateLock and touches neither flag, so it reports false whether or
                // not the timer has already fired.
                callback?.invoke(false)
            }
        }
        DataCenter.instance()
                .fetchAdConfig(LoadAdConfigCallback(adLoader))
    }

    /**
     * The request is built only on the first call; later calls reuse the first activity, tag and
     * listener, and differ only in delayReward. The tag maps to a single metric of weight 1.0 and
     * level 1.
     */
    internal fun startCompareLoad(activity: Activity, tag: String, delayReward: Boolean = false) {
        if (compareLoadConfig == null) {
            compareLoadConfig = ACompareLoadCenter.LoadRequest().apply {
                this.activity = activity
                this.metrics = mutableMapOf(
                    tag to ACompareLoadCenter.LoadRequest.Metric().apply {
                        this.weight = 1.0
                        this.level = 1
                    }
                )
                this.listener = object : AdListenerAdapter() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // tipChecked is true once showRedPocketIfReady has run or delayReward was
                        // passed. In that case the loaded ad is presented now; otherwise the two
                        // flags let showRedPocketIfReady present it later.
                        kotlin.synchronized(syncLock) {
                            if (tipChecked.get()) {
                                if (view?.newUserRedPocketDialogIsDismiss() == false) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${compareLoadConfig?.metrics}"
                                    ACompareLoadCenter.instance.presentLoaded(compareLoadConfig!!)
                                }
                            }
                            redPocketReady.set(true)
                            adCallbackDone.set(true)
                        }
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // Pairs with the pause in onAdClicked, so the dialog timer restarts once
                        // the ad closes.
                        view?.resumeNewUserRedPocketDialogOpenTimber()
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                        kotlin.synchronized(syncLock) {
                            // The ready flag is true but adCallbackDone is false, so
                            // showRedPocketIfReady will not present after a failure.
                            redPocketReady.set(true)
                            adCallbackDone.set(false)
                        }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (view?.newUserRedPocketDialogIsDismiss() == false) {
                            view?.pauseNewUserRedPocketDialogOpenTimber()
                        }
                    }

                    override fun onAdError(error: CodeNamePair?) {
                        super.onAdError(error)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${error?.name}"
                    }
                }
            }
        }
        // With delayReward, onAdLoaded presents the ad as soon as it arrives instead of waiting
        // for showRedPocketIfReady.
        if (delayReward) {
            tipChecked.set(true)
        }
        // The 8000L passed here travels with every start, including restarts that reuse the same
        // request.
        ACompareLoadCenter.instance.startLoad(compareLoadConfig!!, 8000L)
    }

    private var compareLoadConfig: ACompareLoadCenter.LoadRequest? = null

    private var syncLock: Any = Object()
    /**
     * Set by both load and failure: the compare load has answered.
     */
    private val redPocketReady: AtomicBoolean = AtomicBoolean()
    /**
     * True only after a successful load; it is reset to false on failure.
     */
    private val adCallbackDone: AtomicBoolean = AtomicBoolean()
    /**
     * Marks that the red-pocket side is waiting, so a later load presents directly.
     */
    private val tipChecked: AtomicBoolean = AtomicBoolean()

    /**
     * Does nothing before startCompareLoad. It presents only when the ad has loaded and the dialog
     * is open, and it always sets tipChecked so that a load arriving later presents by itself.
     */
    internal fun showRedPocketIfReady() {
        if (compareLoadConfig == null) {
            return
        }
        kotlin.synchronized(syncLock) {
            if (redPocketReady.get() && adCallbackDone.get()) {
                if (view?.newUserRedPocketDialogIsDismiss() == false) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${compareLoadConfig?.metrics}"
                    ACompareLoadCenter.instance.presentLoaded(compareLoadConfig!!)
                }
            }
            tipChecked.set(true)
        }
    }

    private fun queryNewUserTip(callback: ((result: Boolean) -> Unit)) {
        DataCenter.instance()
                .isLotteryAndLevelWithdrawVersion(NewUserTipCallback(callback))
    }

    /**
     * The same rewardAward value goes to both the success handler and the failure handler of the
     * home-data request.
     */
    fun receiveAward(rewardAward: Boolean = false) {
        DataCenter.instance()
                .requestHomeData(
                        ReceiveAwardSuccessHandler(rewardAward, this),
                        ReceiveAwardFailureHandler(rewardAward, this)
                )
    }

    fun disposeTimeout() {
        timeoutDisposable?.dispose()
    }

    /**
     * All flags start false, so no ad stage counts as finished and no tip is pending.
     */
    init {
        inScreenAdShown.set(false)
        adLoadFinished.set(false)
        startTimeMillis = 0L
        redPocketReady.set(false)
        adCallbackDone.set(false)
        tipChecked.set(false)
    }

    fun requestTab() {

        // The drama source type is fetched first and passed to TabListBuilder together with the
        // operate mode.
        DataCenter.instance()
                .getDramaSourceType {
                    OperateModeUtil.getRealMode()
                            .getOperateMode(TabListBuilder(this, it))
                }
    }

    fun checkNewUserTip() {
        queryNewUserTip {
            view?.showNewUserTip(it)
        }
    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    override fun resume() {

    }

    fun needShowFloatWindow(callback: (result: Boolean) -> Unit) {
        OperateModeUtil.getRealMode().getOperateMode(NeedShowFloatWindowCallback(callback))
    }

    fun showNewUserRedPocketDialog(shouldTabInfo: Boolean) {
        view?.showNewUserRedPocketDialog(shouldTabInfo)
    }

    /**
     * Mode 1 fetches the withdraw guide, mode 2 checks membership only when no device id exists
     * and otherwise checks the tip, mode 3 checks the tip, and mode 4 asks whether to show the
     * new-user red pocket. Mode 5 and any other value start nothing.
     */
    fun startMainFlow(activity: Activity) {
        OperateModeUtil.getRealMode().getOperateMode {
            when (it) {
                1 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DataCenter.instance().getWithdrawGuide(MainFlowWithdrawGuideCallback(this, activity))
                }
                2 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (!DeviceIdProvider.hasDeviceId()) {
                        DataCenter.instance().checkMembership(MainFlowCheckMembershipCallback(this))
                    } else {
                        checkNewUserTip()
                    }
                }
                3 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()
                }
                4 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UserUtil.needShowNewUserRedPocket(StartMainFlowCallback(this, activity))
                }
                5 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }

    fun checkShowFloatWindow() {
        // Only mode 4 goes on to the new-user guide check; every other mode leaves the float
        // window untouched.
        OperateModeUtil.getRealMode().getOperateMode {
            when (it) {
                4 -> {
                    UserUtil.needShowNewUserGuide(FloatWindowCheckHandler(this))
                }
            }
        }
    }

    fun checkPreLoadDrama(activity: Activity) {
        OperateModeUtil.getRealMode().getOperateMode(PreLoadDramaAHandler(activity))
    }

    // What the main page and the new-user flows call on their presenter.
    private var hostActivity: WeakReference<Activity>? = null
    /**
     * When true, continueMainFlow shows no tip instead of querying one.
     */
    private var newUserGuideClosed = false

    fun attachView(view: IDramaMainView) {
        this.view = view
    }

    fun loadTabs() {
        requestTab()
    }

    /**
     * Stores the activity and starts the preload check, which depends on the operate mode.
     */
    fun initWithActivity(activity: Activity) {
        hostActivity = WeakReference(activity)
        checkPreLoadDrama(activity)
    }

    fun loadUserState() {
        checkShowFloatWindow()
    }

    /**
     * Both entry points overwrite hostActivity, so the later call wins.
     */
    fun startWithActivity(activity: Activity) {
        hostActivity = WeakReference(activity)
        startMainFlow(activity)
    }

    /** The main flow goes on where a guide step does not apply: the new-user tip is checked. */
    fun continueMainFlow() {
        // The tip query runs only while the guide has not been closed; otherwise the tip is
        // reported as not shown.
        if (!newUserGuideClosed) {
            checkNewUserTip()
        } else {
            view?.showNewUserTip(false)
        }
    }

    fun setNewUserGuideClosed(closed: Boolean) {
        newUserGuideClosed = closed
    }

    fun receiveNewUserAward() {
        receiveAward(false)
    }

    /** The membership page closed without a purchase: the main flow goes on. */
    fun onInnerBuyClosed() {
        continueMainFlow()
    }

    /**
     * This setter and the two below write the same field, which the failure path reads to compute
     * the leftover wait.
     */
    fun recordAdLoadStartTime(timeMillis: Long) {
        startTimeMillis = timeMillis
    }

    fun setNewUserAdRequestTime(timeMillis: Long) {
        startTimeMillis = timeMillis
    }

    fun setStartTimeMillis(timeMillis: Long) {
        startTimeMillis = timeMillis
    }

    fun loadNewUserAd(
        activity: Activity,
        placement: String,
        callback: ((result: Boolean) -> Unit)?,
        closeCallback: (() -> Unit)?
    ) {
        // Passes its arguments through unchanged; the timer must be started separately with
        // startNewUserTimer.
        loadAndShowNewUserInnerScreenAd(activity, placement, callback, closeCallback)
    }

    /** The ad loading view is done: the ad loaded for the red pocket is shown if it is ready. */
    fun refreshAd() = showRedPocketIfReady()

    fun startNewUserTimer(callback: (() -> Unit)?) {
        startNewUserInnerScreenAdTimer(callback)
    }

    /** Starts the compare load without holding its ad for the red-pocket dialog. */
    fun startLoadWithoutRedPocket(activity: Activity, tag: String) {
        // Passing false leaves tipChecked unchanged, so a load presents only after
        // showRedPocketIfReady has run.
        startCompareLoad(activity, tag, false)
    }

}
