/*
 * Drives ad loading and ticket or unlock requests for a drama playback screen, linking a
 * MovieTicketView host to the DataCenter, OperateModeUtil and ISyhService async services. Four
 * AdLoader4 slots are built up front, and selectPrimaryAd and selectFallbackAd each choose between
 * a pair of them from a count stored in AppPrefsCache. The watch and preload methods put a
 * listener on the chosen loader and then start loading it. The ticket and award methods pack their
 * inputs into a RecordData or a callback object and pass it to DataCenter, whose callbacks report
 * back through this presenter and its host. destroy nulls the host, so every host access is
 * null-safe; the unlock-success splash decision is fetched once and then cached.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

import android.app.Activity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhService
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.AdRequest
import unnamed.AppPrefsCache
import unnamed.BasePresenter
import unnamed.CodeNamePair
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.RecordData
import unnamed.TextConfig

/**
 * host is the only link to the screen; each AdRequest built at construction takes host's activity
 * at that moment, so those loaders keep it even after destroy clears host.
 */
class DramaPlayPresenter(var host: MovieTicketView?) : BasePresenter {

    /**
     * Primary slot returned by selectPrimaryAd while the stored count is below 3.
     */
    private var defaultAd: AdLoader4? = AdLoader4(
        AdRequest().apply {
            setActivity(host?.activity)
            setPlacementKey(
                StringDecoder.decode(
                    byteArrayOf(
                    ),
                    byteArrayOf(
                    )
                )
            )
        }
    )

    /**
     * Primary slot returned by selectPrimaryAd once the stored count reaches 3.
     */
    private var premiumAd: AdLoader4? = AdLoader4(
        AdRequest().apply {
            setActivity(host?.activity)
            setPlacementKey(
                StringDecoder.decode(
                    byteArrayOf(
                    ),
                    byteArrayOf(
                    )
                )
            )
        }
    )

    /**
     * Fallback slot returned by selectFallbackAd while its stored count is 0 or negative.
     */
    private var unlockAd: AdLoader4? = AdLoader4(
        AdRequest().apply {
            setActivity(host?.activity)
            setPlacementKey(
                StringDecoder.decode(
                    byteArrayOf(
                    ),
                    byteArrayOf(
                    )
                )
            )
        }
    )

    /**
     * Fallback slot returned by selectFallbackAd once its stored count reaches 1.
     */
    private var fallbackAd: AdLoader4? = AdLoader4(
        AdRequest().apply {
            setActivity(host?.activity)
            setPlacementKey(
                StringDecoder.decode(
                    byteArrayOf(
                    ),
                    byteArrayOf(
                    )
                )
            )
        }
    )

    /**
     * Built lazily by showOrLoadAd on first use and then reused, so its container size is fixed by
     * that first call.
     */
    private var popupAd: AdLoader4? = null

    /**
     * Placement key of the last primary-slot preload; preloadUnlockAdIfChanged compares against it
     * so that a repeat call with the same key starts no second preload.
     */
    private var lastUnlockKey: String = ""

    /**
     * Same dedupe role as lastUnlockKey, for the fallback slot in preloadRedEnvelopeAd.
     */
    private var lastRedEnvelopeKey: String = ""

    /**
     * null means the splash decision has not been fetched yet;
     * isNeedShowUnLockSuccessSplashScreenAd sets it once and reads it afterwards.
     */
    private var needShowUnLockSuccessAd: Boolean? = null

    /**
     * One shared function value that cancels the current toast, so every caller passes the same
     * instance.
     */
    internal val cancelToastRunnable: () -> Unit = { ToastUtils.cancel() }

    /**
     * Weighted comparison request handed to ACompareLoadCenter; the LinkedHashMap keeps the
     * metrics in insertion order, with primaryLabel first at weight 1.0 and level 1.
     */
    private var compareLoadCenter = ACompareLoadCenter.LoadRequest().apply {
        activity = host?.activity
        metrics = LinkedHashMap<String, ACompareLoadCenter.LoadRequest.Metric>().apply {
            put(
                TextConfig.primaryLabel, ACompareLoadCenter.LoadRequest.Metric().apply {
                    weight = 1.0
                    level = 1
                }
            )
            // 命中以下任一G码时不加入第二个广告位
            val callbackId = DataCenter.instance.redPocketCount
            // redPocketCount is read once, while the presenter is being built, so the second
            // metric is either present or absent for the presenter's whole life.
            if (!UserUtil.isGuideCode9(callbackId) &&
                !UserUtil.isGuideCode10(callbackId) &&
                !UserUtil.isGuideCode11(callbackId) &&
                !UserUtil.isGuideCode12(callbackId) &&
                !UserUtil.isGuideCode13(callbackId)
            ) {
                val key =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                put(
                    key, ACompareLoadCenter.LoadRequest.Metric().apply {
                        weight = 1.0
                    }
                )
            }
        }
    }

    /**
     * The listener is attached here rather than inside the initializer because its callbacks refer
     * back to compareLoadCenter itself.
     */
    init {
        compareLoadCenter.listener = object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                val tag =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                val message =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                // Passes the same request back to the center, which then presents the ad that was
                // loaded for it.
                ACompareLoadCenter.instance.presentLoaded(compareLoadCenter)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                val tag =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                val msg =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + msg
            }

            override fun onAdShowed() {
                super.onAdShowed()
                val tag =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                val message =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + compareLoadCenter?.metrics?.toString()
                // Once the comparison ad is on screen, the unlock-success ad is warmed up, subject
                // to the cached splash decision.
                host?.activity?.let { preLoadUnLockSuccessAd(it) }
            }

            override fun onAdError(error: CodeNamePair?) {
                super.onAdError(error)
                val tag =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                val msg =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + error?.name
            }
        }
    }

    override fun resume() {}

    override fun pause() {}

    /**
     * Callbacks still pending after this see a null host, so they skip their UI work.
     */
    override fun destroy() {
        host = null
    }

    /**
     * Wraps the ticket counts and this presenter in a loader for watchVideosGetTicket;
     * AddMovieTicketDetailLoader handles the response.
     */
    fun addMovieTicket(dramaItem: DramaItem, newTicketCount: Int, currentTicketCount: Int) {
        val tag =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        val message =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        DataCenter.instance.watchVideosGetTicket(
            AddMovieTicketDetailLoader(dramaItem, currentTicketCount, this, newTicketCount)
        )
    }

    fun addMovieTicketByOver(
        dramaItem: DramaItem,
        dramaName: String,
        episodeNo: Int,
        source: String,
        extra: String,
        newTicketCount: Int
    ) {
        // Reports action code 3 for the episode; success goes to a per-call
        // AddMovieTicketByOverSuccess, failure to the shared AddMovieTicketByOverCallback object.
        DataCenter.instance.reportDramaAction(
            dramaItem, dramaName.toString(), episodeNo, 3, source, extra, newTicketCount,
            AddMovieTicketByOverSuccess(dramaItem, this, episodeNo),
            AddMovieTicketByOverCallback
        )
    }

    /**
     * Replaces the chosen loader's listener, so a listener set earlier by another watch method is
     * dropped; only a successful load is forwarded, and failures are not reported.
     */
    fun withPrimaryAd(onLoaded: (AdLoader4) -> Unit) {
        selectPrimaryAd()?.let { ad ->
            ad.setListener(object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    onLoaded?.invoke(ad)
                }
            })
            ad?.loadWithDefaultTimeout()
        }
    }

    /**
     * Same pattern as withPrimaryAd, but on whichever fallback slot selectFallbackAd returns.
     */
    fun withFallbackAd(onLoaded: (AdLoader4) -> Unit) {
        selectFallbackAd()?.let { ad ->
            ad.setListener(object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    onLoaded?.invoke(ad)
                }
            })
            ad?.loadWithDefaultTimeout()
        }
    }

    /**
     * Preloads a separate loader with the current primary slot's key only when that key has
     * changed; for example, a count going from 2 to 3 switches to premiumAd, whose key then
     * triggers a new preload.
     */
    fun preloadUnlockAdIfChanged() {
        selectPrimaryAd()?.let { ad ->
            val key = ad.request.placementKey ?: return@let
            // This return leaves the whole method, so an unchanged key also skips the
            // unlock-success preload below.
            if (lastUnlockKey == key) return
            AdLoader4(
                AdRequest().apply {
                    setActivity(host?.activity)
                    setPlacementKey(key)
                }
            ).preloadIfEnabled()
            // The key is recorded only after the preload has been started.
            lastUnlockKey = key
        }
        host?.activity?.let { activity ->
            preLoadUnLockSuccessAd(activity)
        }
    }

    /**
     * Unlike preloadUnlockAdIfChanged, this does no follow-up preload, so both exits here end the
     * method.
     */
    fun preloadRedEnvelopeAd() {
        selectFallbackAd()?.let { ad ->
            val key = ad.request.placementKey ?: return@let
            if (lastRedEnvelopeKey == key) return
            AdLoader4(
                AdRequest().apply {
                    setActivity(host?.activity)
                    setPlacementKey(key)
                }
            ).preloadIfEnabled()
            lastRedEnvelopeKey = key
        }
    }

    /**
     * Does nothing while the debug switch is on. Otherwise, if the service holds valid caches for
     * the pause label, the host shows the pause ad at once; if not, the mode-specific preload runs
     * instead.
     */
    internal fun showCachedOrPreload(activity: Activity) {
        if (DramaDebug.isDebugSwitchOn()) return

        val service: ISyhService = ComponentManager.getInstance().getSyhService()
        if (service.getValidCaches(TextConfig.pauseAdLabel, 5).isNotEmpty()) {
            host?.showAOnPause(TextConfig.pauseAdLabel)
        } else {
            val tag =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            val message =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            preloadAOnPause(activity)
        }
    }

    /**
     * Returns the fallback request's count as text, or null when there is no fallback slot or it
     * has no placement key.
     */
    fun getCurrentAdProgress(): String? {
        val ad = selectFallbackAd() ?: return null
        if (ad.request.placementKey == null) return null
        return ad.request.count.toString()
    }

    /**
     * Slot choice by stored count: 2 gives defaultAd, and 3 or more gives premiumAd.
     */
    private fun selectPrimaryAd(): AdLoader4? {
        val key = StringDecoder.decode(
            byteArrayOf(
            ), byteArrayOf()
        )
        val interval = AppPrefsCache.getPrefixedCount(key)
        return if (interval >= 3L) premiumAd else defaultAd
    }

    /**
     * Slot choice by stored count: 0 gives unlockAd, and 1 or more gives fallbackAd.
     */
    private fun selectFallbackAd(): AdLoader4? {
        val key = StringDecoder.decode(
            byteArrayOf(
            ), byteArrayOf()
        )
        val interval = AppPrefsCache.getPrefixedCount(key)
        return if (interval >= 1L) fallbackAd else unlockAd
    }

    /**
     * Flow: load, then onLoaded, then the ad is shown with a tip; on show the next one is
     * preloaded; on close the drama name is fetched and its callback feeds onShow.
     */
    fun watchRedEnvelopeAd(
        dramaId: Int,
        seriesId: Int,
        onLoaded: () -> Unit,
        onShow: (String?) -> Unit
    ) {
        val ad = selectFallbackAd()
        ad?.setListener(object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                onLoaded()
                // The show comes straight after onLoaded returns and uses the host's activity at
                // that time, so a destroyed host passes a null activity.
                ad?.showWithTip(host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onAdShowed() {
                super.onAdShowed()
                // Preloading on show lets the next red-envelope ad load while this one is on
                // screen; an unchanged key makes this call a no-op.
                preloadRedEnvelopeAd()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                DataCenter.instance.fetchDramaNameFor(
                    dramaId,
                    seriesId,
                    1,
                    WatchRedEnvelopeAdClosedCallback(this@DramaPlayPresenter, onShow)
                )
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                // A failure after destroy calls no onShow, so the caller is never told about that
                // failed attempt.
                if (host != null) {
                    onShow(null)
                }
            }
        })
        ad?.loadWithDefaultTimeout()
    }

    /**
     * Same as the placement-key variant with a null key.
     */
    fun watchUnlockMovieSkit(
        dramaItem: DramaItem,
        seriesIndex: Int,
        episode: DramaItem.Episode,
        onShow: (Boolean) -> Unit
    ) {
        watchUnlockMovieSkitAd(null, dramaItem, seriesIndex, episode, onShow)
    }

    fun watchUnlockMovieSkitAd(
        placementKey: String?,
        dramaItem: DramaItem,
        seriesIndex: Int,
        episode: DramaItem.Episode,
        onShow: (Boolean) -> Unit
    ) {
        val callBackId = DataCenter.instance.redPocketCount
        // Users matching code 1105 skip the ad: onShow(true) fires first and the ticket is then
        // requested directly.
        if (UserUtil.isGuideCode1105(callBackId)) {
            onShow(true)
            // Passes seriesIndex as newTicketCount and the episode index as currentTicketCount,
            // following the three-argument overload's parameter order; a null episodeIndex throws
            // here.
            addMovieTicket(dramaItem, seriesIndex, episode.episodeIndex!!.toInt())
            return
        }
        val ad = selectPrimaryAd()
        // The listener takes the loader itself and the optional placement key, so it can act on
        // this exact ad once it has loaded.
        ad?.setListener(WatchUnlockMovieSkitAdListener(onShow, this, seriesIndex, episode, ad, placementKey, dramaItem))
        ad?.loadWithDefaultTimeout()
    }

    /**
     * Hands mse two eCPM values: the first from the primaryLabel caches, the second from caches
     * for the primary slot's key; each stays 0.0 when nothing is cached. mse is called once with
     * those values, and any preload started here does not change them.
     */
    fun queryEarnProgress(
        activity: Activity,
        mse: (Double, Double) -> Unit
    ) {
        var firstEcpm = 0.0
        var secondEcpm = 0.0
        // Debug开关打开时跳过
        if (DramaDebug.isDebugSwitchOn()) {
            // With the debug switch on, both values are reported as 0.0 and no service is queried.
            mse(firstEcpm, secondEcpm)
        } else {
            val service: ISyhService = ComponentManager.getInstance().getSyhService()
            val cacheList: List<ValidCache> =
                service.getValidCaches(TextConfig.primaryLabel, 5)
            if (cacheList.isNotEmpty()) {
                // Only the first cache entry's eCPM is used.
                firstEcpm = cacheList[0].ecpm
            } else {
                val tag =
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                val message =
                    TextConfig.primaryLabel + StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                // No cached primary ad, so the mode-specific preload is started for the next
                // query.
                preloadUnLockShowKPA(activity)
            }
            // If the primary slot has no placement key, this block is skipped and secondEcpm stays
            // 0.0.
            selectPrimaryAd()?.request?.placementKey?.let { key ->
                val unlockCacheList =
                    ComponentManager.getInstance().getSyhService()
                        .getValidCaches(key, 6)
                if (unlockCacheList.isNotEmpty()) {
                    secondEcpm = unlockCacheList[0].ecpm
                } else {
                    val tag =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    val message =
                        key + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // With nothing cached, the unlock preload runs, and it is skipped if that key
                    // was already preloaded.
                    preloadUnlockAdIfChanged()
                }
            }
            mse(firstEcpm, secondEcpm)
        }
    }

    /**
     * limitEcpm defaults to null; it is passed to ReceiveAwardLambda along with the item and id.
     */
    fun receiveAward(item: DramaItem, id: Int, limitEcpm: Double? = null) {
        DataCenter.instance.watchVideosGetTicket(
            ReceiveAwardLambda(item, limitEcpm, this, id)
        )
    }

    fun receiveAwardNewUser() {
        // On success the user is marked as no longer new, the reward is stored in AwardCache and
        // the host is notified; ReceiveAwardNewUserLambda handles failure.
        DataCenter.instance.receiveAwardNewUser(
            { award: NewUserAward ->
                UserUtil.setNewUser(false)
                AwardCache.update(award.reward)
                host?.receiveAwardNewUserSuccess(award)
            },
            ReceiveAwardNewUserLambda
        )
    }

    /**
     * The comparison load starts only when the cached splash decision is true.
     */
    fun checkShowUnLockSuccessAd() {
        isNeedShowUnLockSuccessSplashScreenAd { needShow ->
            if (needShow) {
                ACompareLoadCenter.instance.startLoad(compareLoadCenter)
            }
        }
    }

    fun queryEarnProgressRedEnvelope() {
        // Operate modes 4 and 5, and users matching any of the listed codes, never request earn
        // progress.
        OperateModeUtil.instance.getOperateMode { operateMode ->
            if (operateMode != 4 && operateMode != 5) {
                val callBackId = DataCenter.instance.redPocketCount
                // 命中以下任一码的用户不请求红包进度信息
                if (!UserUtil.isGuideCode1105(callBackId) && !UserUtil.isGuideCode1102(callBackId) &&
                    !UserUtil.isGuideCode1103(callBackId) && !UserUtil.isGuideCode1107(callBackId) &&
                    !UserUtil.isGuideCode1106(callBackId) && !UserUtil.isGuideCode1104(callBackId)) {
                    DataCenter.instance.requestEarnProgress(QueryEarnProgressRedEnvelopeLambda(this))
                }
            }
        }
    }

    fun requestUserMovieTicket(dramaItem: DramaItem.Episode, midLinkSource: MovieTicketBalanceBean?) {
        // The operate-mode callback gets the episode, this presenter and the optional balance
        // bean.
        OperateModeUtil.instance.getOperateMode(
            RequestUserMovieTicketCallback(
                dramaItem,
                this,
                midLinkSource
            ))
    }

    fun showAOnPause(activity: Activity) {
        // Modes 1, 4 and 5 each fetch the user state with their own callback; any other mode does
        // nothing.
        OperateModeUtil.instance.getOperateMode { mode ->
            when (mode) {
                1 -> {
                    DataCenter.instance.fetchUserState(ShowAOnPause1(this, activity))
                }

                4 -> {
                    DataCenter.instance.fetchUserState(ShowAOnPause2(this, activity))
                }

                5 -> {
                    DataCenter.instance.fetchUserState(ShowAOnPause3(this, activity))
                }
            }
        }
    }

    fun preloadAOnPause(activity: Activity) {
        OperateModeUtil.instance.getOperateMode(
            PreloadAOnPauseCallback(activity, this))
    }

    fun preloadUnLockShowKPA(activity: Activity) {
        // Same mode mapping as showAOnPause; only the mode 4 callback is given the presenter.
        OperateModeUtil.instance.getOperateMode { mode ->
            when (mode) {
                1 -> {
                    DataCenter.instance.fetchUserState(PreloadUnLockShowKpaLambda2(activity))
                }
                4 -> {
                    DataCenter.instance.fetchUserState(PreloadUnLockShowKpaLambda1(this, activity))
                }
                5 -> {
                    DataCenter.instance.fetchUserState(PreloadUnLockShowKpaLambda3(activity))
                }
            }
        }
    }

    fun showUnLockShowKPA6(activity: Activity, listenerHolder: CPOnSPage.ListenerHolder) {
        // Nothing happens when the config is null. A positive timeout in seconds becomes
        // milliseconds, for example 1.5 gives 1500; zero or less falls back to 5000 ms.
        DataCenter.instance.getBalanceInfoCallback { fastAdConfig ->
            if (fastAdConfig != null) {
                if (fastAdConfig.firstAdTimeoutSec > 0.0) {
                    val tag =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    val message =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + fastAdConfig.firstAdTimeoutSec + ""
                    showOrLoadAd(activity, listenerHolder, (fastAdConfig.firstAdTimeoutSec * 1000).toLong())
                } else {
                    showOrLoadAd(activity, listenerHolder, 5000L)
                }
            }
        }
    }

    /**
     * The answer goes only to the shared WithdrawAllThresholdCallback; nothing is returned to the
     * caller.
     */
    internal fun checkAllWithdrawThreshold(totalDiamond: Double) {
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(totalDiamond,
            WithdrawAllThresholdCallback
        )
    }

    /**
     * Same as checkAllWithdrawThreshold, but with the single-withdraw threshold and
     * WithdrawThresholdCallback.
     */
    internal fun checkWithdrawThreshold(totalDiamond: Double) {
        WithdrawUtil.isReachWithdrawThreshold(totalDiamond,
            WithdrawThresholdCallback
        )
    }

    /**
     * True when the id matches any one of the listed guide codes; the checks stop at the first
     * match.
     */
    internal fun hasAnyUserGroupFor(callbackId: Int): Boolean {
        return UserUtil.isGuideCode1(callbackId) || UserUtil.isGuideCode2(callbackId) ||
            UserUtil.isGuideCode3(callbackId) || UserUtil.isGuideCode4(callbackId) ||
            UserUtil.isGuideCode9(callbackId) || UserUtil.isGuideCode13(callbackId) ||
            UserUtil.isGuideCode11(callbackId) || UserUtil.isGuideCode12(callbackId) ||
            UserUtil.isGuideCode10(callbackId) || UserUtil.isGuideCode14(callbackId)
    }

    private fun preLoadUnLockSuccessAd(activity: Activity) {
        // PreLoadUnLockSuccessAdCallback receives the cached or fetched decision, together with
        // the activity.
        isNeedShowUnLockSuccessSplashScreenAd(PreLoadUnLockSuccessAdCallback(activity))
    }

    /**
     * 获取是否需要展示验证成功页广告，结果只查询一次并缓存
     *
     * @param callBack
     */
    private fun isNeedShowUnLockSuccessSplashScreenAd(callBack: (Boolean) -> Unit) {
        // Until the first answer arrives, each call sends its own request; after that, the cached
        // value answers synchronously.
        if (needShowUnLockSuccessAd == null) {
            DataCenter.instance.requestIndex { callbackId ->
                needShowUnLockSuccessAd = UserUtil.isShowUnLockSuccessSplashAd(callbackId)

                callBack(needShowUnLockSuccessAd!!)
            }
        } else {
            callBack(needShowUnLockSuccessAd!!)
        }
    }

    /**
     * Builds a RecordData with the lock info as extra and sends it to requestDramaDetail; the
     * success and error callbacks get the same item, episode, toward and cacheSucceedCallback.
     */
    fun addMovieTicket1103(
        item: DramaItem,
        toward: Int,
        episodeIndex: Int,
        lockInfoContents: String?,
        worksPageName: String,
        seriesLengthFormat: Int,
        cacheSucceedCallback: (Boolean) -> Unit
    ) {
        val tag =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        val message =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + worksPageName + ""

        val data =
            RecordData(
            ).apply {
                dramaId = item.getDramaId().toString()
                this.episodeNo = episodeIndex
                // A null episode list is recorded as a count of 0.
                episodeCount = item.episodes?.size ?: 0
                source = worksPageName
                extra = lockInfoContents
                type = seriesLengthFormat
            }
        DataCenter.instance.requestDramaDetail(item,
            data, AddMovieTicket1103SuccessCallback(item, episodeIndex,
                cacheSucceedCallback, this, toward), AddMovieTicket1103ErrorCallback(item, episodeIndex,
                cacheSucceedCallback, this, toward))
    }

    /**
     * Same record shape as addMovieTicket1103, routed to the 1102-specific callbacks.
     */
    fun addMovieTicket1102(
        item: DramaItem,
        toward: Int,
        episodeIndex: Int,
        lockInfoContents: String?,
        worksPageName: String,
        seriesLengthFormat: Int,
        cacheSucceedCallback: (Boolean) -> Unit
    ) {
        val tag =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        val message =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + worksPageName + ""
        val data =
            RecordData(
            ).apply {
                dramaId = item.getDramaId().toString()
                this.episodeNo = episodeIndex
                episodeCount = item.episodes?.size ?: 0
                source = worksPageName
                extra = lockInfoContents
                type = seriesLengthFormat
            }
        DataCenter.instance.requestDramaDetail(item,
            data, AddMovieTicket1102SuccessCallback(item, episodeIndex,
                cacheSucceedCallback, this, toward), AddMovieTicket1102ErrorCallback(item, episodeIndex,
                cacheSucceedCallback, this, toward))
    }

    /**
     * Like the 1103 variant but with no extra field, and it uses the code-5 callbacks.
     */
    fun addMovieTicket5(
        item: DramaItem,
        toward: Int,
        episodeIndex: Int,
        worksPageName: String,
        seriesLengthFormat: Int,
        cacheSucceedCallback: (Boolean) -> Unit
    ) {
        val tag =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        val message =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + worksPageName + ""
        val data =
            RecordData(
            ).apply {
                dramaId = item.getDramaId().toString()
                this.episodeNo = episodeIndex
                episodeCount = item.episodes?.size ?: 0
                source = worksPageName
                type = seriesLengthFormat
            }
        DataCenter.instance.requestDramaDetail(item,
            data, AddMovieTicket5SuccessCallback(item,
                episodeIndex, cacheSucceedCallback, this, toward), AddMovieTicket5Failure(item, episodeIndex, cacheSucceedCallback, this, toward))
    }

    /**
     * Generic unlock record with no extra; AddMovieTicketSuccessCallback and
     * AddMovieTicketErrorCallback both carry the caller's callback.
     */
    fun addMovieTicket(
        item: DramaItem,
        toward: Int,
        episodeIndex: Int,
        sourcePage: String,
        seriesLengthFormat: Int,
        callback: (Boolean) -> Unit
    ) {
        val tag =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        val message =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + sourcePage + ""

        val data =
            RecordData(
            ).apply {
                dramaId = item.getDramaId().toString()
                this.episodeNo = episodeIndex
                episodeCount = item.episodes?.size ?: 0
                source = sourcePage
                type = seriesLengthFormat
            }
        DataCenter.instance.requestDramaDetail(item, data, AddMovieTicketSuccessCallback(
            item, episodeIndex, callback, this,toward
        ), AddMovieTicketErrorCallback(item, episodeIndex, callback, this, toward))
    }

    /**
     * skipSecond is passed to loadWithTimeout as-is; callers pass milliseconds, either 5000 or the
     * config seconds multiplied by 1000.
     */
    private fun showOrLoadAd(activity: Activity, listenerHolder: CPOnSPage.ListenerHolder, skipSecond: Long) {
        // 弹窗广告只创建一次，之后复用
        if (popupAd == null) {
            val adRequest =
                AdRequest().apply {
                    setActivity(activity)
                    setPlacementKey(TextConfig.primaryLabel)
                    val adWidthPercent: Double
                    val adHeightPercent: Double
                    // The container is sized from the screen: in group 9 it is full width by 0.77
                    // height, otherwise 0.77 by 0.77; on a 1080 by 2400 screen that gives 1080 by
                    // 1848 or 831 by 1848.
                    if (UserGroupTestManager.instance.in9()) {
                        adWidthPercent = 1.0
                        adHeightPercent = 0.77
                    } else {
                        adWidthPercent = 0.77
                        adHeightPercent = 0.77
                    }
                    val container = FrameLayout(activity).apply {
                        left = 0
                        right = (ScreenUtils.getScreenWidth() * adWidthPercent).toInt()
                        top = 0
                        bottom = (ScreenUtils.getScreenHeight() * adHeightPercent).toInt()
                    }
                    setContainer(container)
                }
            popupAd = AdLoader4(adRequest)
        }
        // Every call replaces the listener and restarts the load, even when the loader is reused.
        popupAd?.setListener(
            UnlockAdPreloadListener(
                activity,
                listenerHolder,
                this
            )
        )
        popupAd?.loadWithTimeout(skipSecond)
    }

    /** 开屏广告解锁：同 addMovieTicket，来源为开屏广告的 ecpm */
    fun unlockByKpAd(
        item: DramaItem,
        dramaId: String,
        episodeIndex: Int,
        ecpm: String,
        adSourceType: Int,
        callback: (Boolean) -> Unit
    ) {
        // Uses item.status as toward, ecpm as the source page and adSourceType as the record type.
        addMovieTicket(item, item.status, episodeIndex, ecpm, adSourceType, callback)
    }

    /** 1102/1104 码用户开屏广告解锁（带余额）：同 addMovieTicket1103 */
    fun unlockByKpAdWithBalance(
        item: DramaItem,
        dramaId: String,
        episodeIndex: Int,
        addBalanceHalf: String?,
        ecpm: String,
        adSourceType: Int,
        callback: (Boolean) -> Unit
    ) {
        // Same mapping as unlockByKpAd, with addBalanceHalf going into the record's extra field.
        addMovieTicket1103(item, item.status, episodeIndex, addBalanceHalf, ecpm, adSourceType, callback)
    }

    /**
     * Shorthand for showOrLoadAd with the 5000 ms default timeout.
     */
    fun showAdWithDefaultDelay(activity: Activity, listenerHolder: CPOnSPage.ListenerHolder) {
        showOrLoadAd(activity, listenerHolder, 5000L)
    }

    // The page's opening calls (DramaPlayActivity.initDrama), in its order: the unlock and red-envelope
    // preloads, the earn-progress red envelope, the pause-ad and unlock-splash preloads.
    fun loadFirstPage() = preloadUnlockAdIfChanged()

    /**
     * Only preloads the red-envelope ad, deduped by its last key.
     */
    fun refreshUserData() = preloadRedEnvelopeAd()

    /**
     * Forwards to the earn-progress request, which keeps its mode and guide-code filters.
     */
    fun requestMovieTicketExpirationTime() = queryEarnProgressRedEnvelope()

    /**
     * Forwards to the mode-specific pause-ad preload.
     */
    fun showInsertAd(activity: Activity) = preloadAOnPause(activity)

    /**
     * Forwards to the mode-specific unlock splash preload.
     */
    fun showOrderDialog(activity: Activity) = preloadUnLockShowKPA(activity)

    /**
     * Calls receiveAward with index as the id and no eCPM limit.
     */
    fun loadEpisode(item: DramaItem, index: Int) = receiveAward(item, index)
}
