/*
 * Wraps one ad request around an AdWrapper and relays its events back to the request's
 * AdStateListener. The constructor builds a ViewConfig from the request's container, view factory
 * and active flag, and hands it to AdWrapper with the placement id and an AdEventListener. That
 * listener also keeps shared singletons in step: it pushes a Selector onto AdDisplayStack on show
 * and removes it on close, and it releases the placement's tag in ConditionalTaskQueue when a load
 * succeeds or fails. showAd and showRewardAd queue their work on that same placement tag, then
 * check whether the placement is disabled or limited before calling into AdWrapper. getAdInfo
 * assembles a fresh snapshot, which the reward markers use to toggle the queue's active flag
 * around reward-video playback.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.ad.loader.AdLoader
import com.talratra.guang.adcore.global.AdSourceType

/**
 * Each instance owns exactly one AdWrapper. Most lifecycle overrides are a single delegation to
 * it, and reloadAd, pauseAd and releaseAd first end the reward marker.
 */
class AdSourceWrapper(request: AdRequest) : AdConfig2(request) {

    /**
     * Assigned once in init and never replaced. reloadAd passes a freshly built ViewConfig into
     * showAd instead of rebuilding the helper.
     */
    private val adHelper: AdWrapper

    // Set once the ad has been shown and its record pushed onto the display stack
    private var rewardPending: Boolean = false

    /**
     * Holds the request so it can look up the listener, and the wrapper so it can reach
     * rewardPending, getAdInfo and the reward markers. Each callback fetches the listener again,
     * so a null listener skips only the notification; stack, queue and counter updates still run.
     */
    class AdEventListener(
        private val request: AdRequest,
        private val wrapper: AdSourceWrapper
    ) : AdListener {
        /**
         * Built in onAdShown from the wrapper's info snapshot. It stays null if Selector.ofTarget
         * returns null, and it is overwritten on each later show rather than cleared on close.
         */
        private var loadedRecord: Selector? = null

        override fun onAdPreparing() {
            val listener = request.getListener()
            if (listener != null) {
                listener.onPreparing()
            }
        }

        override fun onAdLoaded() {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val logMessage: String = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + request.getPlacementId() + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // Uses the same placement id that showAd and showRewardAd pass to runWhenTagFree, so
            // the load outcome and the queued show work share one key.
            ConditionalTaskQueue.getInstance().releaseTagLater(request.getPlacementId())
            val listener: AdStateListener? = request.getListener()
            if (listener != null) {
                listener.onLoaded()
            }
        }

        override fun onAdFailed(msg: String?) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val logMessage: String = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + request.getPlacementId() + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // A failed load releases the same tag as a successful one. The possibly null message
            // is forwarded through notifyEvent rather than through a dedicated failure callback.
            ConditionalTaskQueue.getInstance().releaseTagLater(request.getPlacementId())
            val listener: AdStateListener? = request.getListener()
            if (listener != null) {
                listener.notifyEvent(msg)
            }
        }

        override fun onAdClicked() {
            val listener = request.getListener()
            if (listener != null) {
                listener.onClicked()
            }
        }

        override fun onAdStarted() {
            val listener = request.getListener()
            if (listener != null) {
                listener.onStarted()
            }
        }

        override fun onAdClosed() {
            // The stack entry is removed only if onAdShown set the flag, so a close with no prior
            // show leaves AdDisplayStack untouched. The flag is cleared so a second close does not
            // remove the record again.
            if (wrapper.rewardPending) {
                val record = loadedRecord
                if (record != null) {
                    AdDisplayStack.getInstance().remove(record)
                }
                wrapper.rewardPending = false
            }
            // Runs on every close, shown or not; it has an effect only when the current snapshot
            // reports a reward video.
            wrapper.markRewardEnd()
            val listener: AdStateListener? = request.getListener()
            if (listener != null) {
                listener.onClosed()
            }
        }

        override fun onAdShown() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage: String = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + request.getPlacementId() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The snapshot is read at show time, so its source type decides whether
            // markRewardStart below turns the queue on.
            val adInfo: AdInfo2 = wrapper.getAdInfo()
            val selector: Selector? = Selector.ofTarget(adInfo)
            loadedRecord = selector
            if (selector != null) {
                selector.name = request.getName()
            }
            // The push happens even when the selector is null. The order is push, set
            // rewardPending, start the reward marker, notify, and finally count, so the counter
            // rises only after the listener has heard of the show.
            AdDisplayStack.getInstance().push(loadedRecord)
            wrapper.rewardPending = true
            wrapper.markRewardStart()
            val listener: AdStateListener? = request.getListener()
            if (listener != null) {
                listener.onShown()
            }
            ShowCounter.getInstance().increment(request.getPlacementId())
        }

        override fun onAdShowError(info: VersionInfo?) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val logPrefix: String = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + request.getPlacementId()
            val logSuffix: String? = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val logDetail: String?
            logDetail = if (info == null) "" else StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + info
            logPrefix + logSuffix + logDetail
            val listener: AdStateListener? = request.getListener()
            if (listener != null) {
                // Maps VersionInfo onto the listener's pair, with the source as name and the
                // version as code. For null info the name is null and the code is 0.
                val codeName: CodeNamePair = CodeNamePair()
                codeName.setName(info?.getSource())
                codeName.setCode(info?.getVersion() ?: 0)
                listener.onShowError(codeName)
            }
        }

        override fun onRewardEarned() {
            val listener = request.getListener()
            if (listener != null) {
                listener.onRewardEarned()
            }
        }

        /**
         * Intentionally takes no action; the finish info is not forwarded to the listener.
         */
        override fun onAdFinished(info: VersionInfo?) {
        }

        /**
         * Ends only the reward marker. Unlike onAdClosed, it does not touch the display stack,
         * rewardPending or the listener.
         */
        override fun onAdDismissedSafe() {
            wrapper.markRewardEnd()
        }

        /**
         * The error argument is dropped; the listener gets only a bare change signal.
         */
        override fun onAdMetaChanged(error: AdError2?) {
            val listener = request.getListener()
            if (listener != null) {
                listener.onMetaChanged()
            }
        }

        override fun onSkippedVideo() {
            val listener = request.getListener()
            if (listener != null) {
                listener.onSkipped()
            }
        }
    }

    init {
        // The container and view factory are set only when the request supplies them, so otherwise
        // ViewConfig keeps its own defaults.
        var viewConfig: ViewConfig = ViewConfig()
        val placementHolder: StringHolder = StringHolder(request.getPlacementId())
        val container: ViewGroup? = request.getContainer()
        if (container != null) {
            viewConfig.setContainer(container)
        }
        val factory: AdViewFactory? = request.getViewFactory()
        if (factory != null) {
            // Each invocation creates a new view through AdViewCreator with the captured factory,
            // ignoring the first and fourth arguments.
            viewConfig.setState { _, context, group, _ ->
                AdViewCreator(context, group, factory).create()
            }
        }
        // Any throwable from isActive or setActive is swallowed, leaving the config's active state
        // at its default.
        try {
            viewConfig.setActive(request.isActive())
        } catch (throwable: Throwable) {
        }
        // The listener receives this wrapper while construction is still running, and it reads the
        // wrapper only from inside its callbacks.
        adHelper = AdWrapper(
            request.getContext(),
            placementHolder,
            viewConfig,
            AdEventListener(request, this)
        )
    }

    /**
     * The view config comes from the request parameter, which may differ from the constructor's
     * request, while logging uses getRequest(). The reward marker is ended before the same
     * AdWrapper shows again with the new config.
     */
    override fun reloadAd(activity: Activity?, request: AdRequest) {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val logMessage: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + getRequest().getPlacementId() + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        markRewardEnd()
        var viewConfig: ViewConfig = ViewConfig()
        val container: ViewGroup? = request.getContainer()
        if (container != null) {
            viewConfig.setContainer(container)
        }
        val factory: AdViewFactory? = request.getViewFactory()
        if (factory != null) {
            viewConfig.setState { _, context, group, _ ->
                AdViewCreator(context, group, factory).create()
            }
        }
        try {
            viewConfig.setActive(request.isActive())
        } catch (throwable: Throwable) {
        }
        adHelper.showAd(activity, viewConfig)
    }

    /**
     * Ends the reward marker, then calls AdWrapper.showDefault with the given activity.
     */
    override fun pauseAd(activity: Activity?) {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val logMessage: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + getRequest().getPlacementId() + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        markRewardEnd()
        adHelper.showDefault(activity)
    }

    /**
     * Returns false when AdWrapper has no loader yet; otherwise the loader's own readiness
     * decides.
     */
    override fun isAdReady(): Boolean {
        val loader: AdLoader? = adHelper.getAdLoader()
        if (loader != null) {
            return loader.isReady()
        }
        return false
    }

    /**
     * Delegates to AdWrapper.load; no state in this wrapper is reset.
     */
    override fun destroyAd() {
        adHelper.load()
    }

    /**
     * The work waits in the shared queue under this placement id and runs tryShowAd once the tag
     * is free. The instance is captured explicitly because the companion helpers are static.
     */
    override fun showAd() {
        val wrapper: AdSourceWrapper = this
        ConditionalTaskQueue.getInstance().runWhenTagFree(
            getRequest().getPlacementId(),
            Runnable {
                tryShowAd(wrapper)
            }
        )
    }

    /**
     * Uses the same queue and placement tag as showAd but runs tryLoadAd, which ends in
     * AdWrapper.onResume instead of onPause.
     */
    override fun showRewardAd() {
        val wrapper: AdSourceWrapper = this
        ConditionalTaskQueue.getInstance().runWhenTagFree(
            getRequest().getPlacementId(),
            Runnable {
                tryLoadAd(wrapper)
            }
        )
    }

    /**
     * Delegates to AdWrapper.cancel without touching the reward marker or the display stack.
     */
    override fun resumeAd() {
        adHelper.cancel()
    }

    /**
     * Delegates to AdWrapper.recycle, with no local bookkeeping.
     */
    override fun stopAd() {
        adHelper.recycle()
    }

    /**
     * Ends the reward marker, then binds the given activity to AdWrapper, which may be null.
     */
    override fun releaseAd(activity: Activity?) {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val logPrefix: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + getRequest().getPlacementId()
        val logSuffix: String? = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        logPrefix + logSuffix
        markRewardEnd()
        adHelper.bindActivity(activity)
    }

    /**
     * Builds a new AdInfo2 on every call. Loader fields are filled only when a loader exists, and
     * each getAdConfig result is null-checked separately. For example, a source config reporting
     * REWARD_VIDEO yields AInfoAdSourceType.REWARD_VIDEO, which makes markRewardStart set the
     * queue active. Without a source config, the source type keeps whatever AdInfo2 starts with.
     */
    override fun getAdInfo(): AdInfo2 {
        var info: AdInfo2 = AdInfo2()
        val loader: AdLoader? = adHelper.getAdLoader()
        if (loader != null) {
            val controller: BaseAdController? = loader.getController()
            info.setTag(controller?.getTag())
            info.setLoadCount(loader.getLoadCount())
            info.setLoadState(loader.getLoadState())
            val typeConfig: AdConfigBase? = loader.getAdConfig()
            info.setAdType(typeConfig?.getAdType())
            val sourceConfig: AdConfigBase? = loader.getAdConfig()
            info.setAdSource(sourceConfig?.getAdSource())
            val requestConfig: AdConfigBase? = loader.getAdConfig()
            info.setRequestId(requestConfig?.getRequestId())
            info.setExtra(loader.getExtra())
        }
        val adSourceConfig: AdSourceConfig? = adHelper.getAdInfo()
        if (adSourceConfig != null) {
            info.setPlacementId(adSourceConfig.getPlacementId())
            val adSourceType: AdSourceType? = adSourceConfig.getSourceType()
            if (adSourceType != null) {
                // As a when expression with no else branch, this must cover every AdSourceType
                // constant, so adding a constant there stops compilation here until it is mapped.
                val sourceType: AInfoAdSourceType = when (adSourceType) {
                    AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                    AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                    AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                    AdSourceType.FEED -> AInfoAdSourceType.FEED
                    AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                    AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                    AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                    AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                }

                info.setSourceType(sourceType)
            }
        }
        return info
    }

    /**
     * Delegates to AdWrapper.destroy; rewardPending and loadedRecord are left as they are.
     */
    override fun clearAd() {
        adHelper.destroy()
    }

    /**
     * The helpers are static and take the wrapper explicitly. Each notifier sends one fixed event
     * string through notifyEvent and does nothing when the request has no listener.
     */
    companion object {

        /**
         * Sent by tryShowAd when the placement is disabled.
         */
        private fun notifyListenerPlay(wrapper: AdSourceWrapper) {
            val listener = wrapper.getRequest().getListener()
            if (listener != null) {
                listener.notifyEvent(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
        }

        /**
         * The checks run in order: disabled first, then limited. Only the listener notifications
         * are posted to the main thread; the checks and the final AdWrapper call run on whatever
         * thread the queue uses for the task.
         */
        private fun tryShowAd(wrapper: AdSourceWrapper) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val logMessage: String = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + wrapper.getRequest().getPlacementId()
            // Disabled or limited placements report a failure on the main thread instead of showing
            if (ComponentManager.getInstance().getSyhService().isAdDisabled(
                    wrapper.getRequest().getPlacementId()
                )
            ) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                val disabledMessage: String = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + wrapper.getRequest().getPlacementId()
                MainThreadHelper.post(
                    Runnable {
                        notifyListenerPlay(
                            wrapper
                        )
                    }
                )
            } else if (AdShowLimiter.getInstance().isLimited(wrapper.getRequest().getPlacementId())) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                val limitedMessage: String = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + wrapper.getRequest().getPlacementId()
                MainThreadHelper.post(
                    Runnable {
                        notifyListenerLoaded(
                            wrapper
                        )
                    }
                )
            } else {
                // The show path for an allowed placement ends in AdWrapper.onPause.
                wrapper.adHelper.onPause()
            }
        }

        /**
         * Sent by tryLoadAd when the placement is limited.
         */
        private fun notifyListenerError(wrapper: AdSourceWrapper) {
            val listener = wrapper.getRequest().getListener()
            if (listener != null) {
                listener.notifyEvent(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
        }

        /**
         * Sent by tryLoadAd when the placement is disabled.
         */
        private fun notifyListenerExpose(wrapper: AdSourceWrapper) {
            val listener = wrapper.getRequest().getListener()
            if (listener != null) {
                listener.notifyEvent(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
        }

        /**
         * Same structure as tryShowAd, but with different notifiers for the two blocked cases. The
         * allowed path calls AdWrapper.onResume.
         */
        private fun tryLoadAd(wrapper: AdSourceWrapper) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val logMessage: String = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + wrapper.getRequest().getPlacementId()
            // Disabled or limited placements report a failure on the main thread instead of showing
            if (ComponentManager.getInstance().getSyhService().isAdDisabled(
                    wrapper.getRequest().getPlacementId()
                )
            ) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                val disabledMessage: String = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + wrapper.getRequest().getPlacementId()
                MainThreadHelper.post(
                    Runnable {
                        notifyListenerExpose(
                            wrapper
                        )
                    }
                )
            } else if (AdShowLimiter.getInstance().isLimited(wrapper.getRequest().getPlacementId())) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                val limitedMessage: String = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + wrapper.getRequest().getPlacementId()
                MainThreadHelper.post(
                    Runnable {
                        notifyListenerError(
                            wrapper
                        )
                    }
                )
            } else {
                wrapper.adHelper.onResume()
            }
        }

        /**
         * Sent by tryShowAd when the placement is limited.
         */
        private fun notifyListenerLoaded(wrapper: AdSourceWrapper) {
            val listener = wrapper.getRequest().getListener()
            if (listener != null) {
                listener.notifyEvent(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
        }
    }

    /**
     * Builds a full info snapshot just to read the source type; identity comparison works because
     * the values are enum constants. The flag lives on the shared queue instance, so clearing it
     * is not scoped to this placement.
     */
    private fun markRewardEnd() {
        if (getAdInfo().getSourceType() === AInfoAdSourceType.REWARD_VIDEO) {
            ConditionalTaskQueue.getInstance().setActive(false)
        }
    }

    /**
     * Called only from onAdShown. Starts and ends are not counted, so if two reward ads overlap,
     * the first end turns the shared flag off for both.
     */
    private fun markRewardStart() {
        if (getAdInfo().getSourceType() === AInfoAdSourceType.REWARD_VIDEO) {
            ConditionalTaskQueue.getInstance().setActive(true)
        }
    }
}
