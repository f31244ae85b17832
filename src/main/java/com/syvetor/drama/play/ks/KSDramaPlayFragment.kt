/*
 * Embeds a third-party short-drama content page in this fragment and tracks how long each episode
 * is watched. lazyFetchData builds the page with page, video and interaction listeners, and most
 * of their callbacks first go through refreshDramaItem, which loads dramaItem once from DataCenter
 * and afterwards only swaps its ksDrama request. When a video starts, a delayed Runnable is
 * scheduled to report the episode as watched; pause shortens the remaining delay by the time
 * played, and resume posts it again or runs it at once. A locked episode keeps the SDK's reward
 * callback in rewardCallback until dramaRewardArrived or dramaRewardArrivedFail is called.
 * EventBus registration in onViewCreated is paired with unregistration in onDestroyView.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaItem
import unnamed.DramaPlayPresenter
import unnamed.DramaPlayView2
import unnamed.DramaRequest
import unnamed.DramaTracker
import unnamed.MainThreadHelper
import unnamed.PlayStatusEvent
import unnamed.UserInfo5

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<DramaPlayPresenter>(), DramaPlayView2 {

    /**
     * Filled by ARouter from the route arguments; moduleName, moduleOrder and searchKeywords are
     * passed to every DramaTracker event.
     */
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName: String = ""

    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder: Int = 0

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords: String = ""

    /**
     * Copied into dramaItem.internalTag when a video starts; a non-empty value lets resume send
     * trackEvent57 once, guarded by callContinueEntrance.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance: String = ""

    /**
     * Created in lazyFetchData only when DataCenter has a config; its fragment replaces
     * fl_container.
     */
    private var loadTubeContentPage: GZKsContentPage.ContentPage? = null
    /**
     * Every call goes through a safe call, so while this is null the updates are simply dropped.
     */
    var dramaPlayCallBack: DramaPlayActivity.PlayCallback? = null

    /**
     * 是否调用过继续追剧入口
     */
    var callContinueEntrance: Boolean = false


    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    /**
     * Stays null until the first requestDrama result arrives; after that the same instance is kept
     * and only its ksDrama is replaced.
     */
    var dramaItem: DramaItem? = null

    /**
     * Holds the SDK callback while a locked episode waits for a reward.
     */
    var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null

    var sessionId: String = ""

    override fun lazyFetchData() {
        // With no config, no page is created and the container stays empty.
        val config = DataCenter.getInstance().config
        config?.let {
            loadTubeContentPage = ComponentManager.getInstance().getThirdGGSdkService().getDramaKSService().createKsPage(config, object : GZKsContentPage.PageListener {
                override fun onPageEnter(p0: DramaRequest?) {
                    refreshDramaItem(p0) {
                        startPlayTime = SystemClock.elapsedRealtime()
                    }
                }

                override fun onPageLeave(p0: DramaRequest?) {

                }

                override fun onPagePause(p0: DramaRequest?) {
                }

                override fun onPageResume(p0: DramaRequest?) {
                }

            }, object : GZKsContentPage.VideoListener {
                override fun onVideoPlayStart(request: DramaRequest?) {
                    // Runs after dramaItem is current for this request, so the tracking and
                    // episode comparison below see the new ksDrama.
                    refreshDramaItem(request) callback@{
                        dramaItem?.sortOrder?.let {
                            DramaTracker.trackEvent54(dramaItem, moduleName, moduleOrder, searchKeywords)
                        }
                        DramaNotificationManagement.getInstance().registerBadgeListener()
                        // Cancels a watched report still pending from the previous episode before
                        // a new one is scheduled.
                        if (viewDramaFinishRunnable != null) {
                            MainThreadHelper.removeCallbacks(viewDramaFinishRunnable)
                        }
                        // Setting this on play start means a later resume will not send
                        // trackEvent57 again.
                        callContinueEntrance = true
                        startPlayTime = SystemClock.elapsedRealtime()
                        dramaItem?.internalTag = continueEntrance;
                        // Each guard ends the callback early, after the start tracking above has
                        // already been sent.
                        val currentDramaItem = dramaItem ?: return@callback
                        val innerDrama = currentDramaItem.ksDrama ?: return@callback
                        val detail = innerDrama.detail ?: return@callback
                        dramaPlayCallBack?.onVideoStatusChanged(detail.episode)

                        // Reports action 1 only on an episode change, e.g. stored sortOrder 3 and
                        // detail.episode 4 reports and calls onEpisodeSwitched(4); sortOrder then
                        // becomes 4, so replaying episode 4 reports nothing.
                        if (currentDramaItem.sortOrder != detail.episode) {
                            DataCenter.getInstance().reportDramaAction(
                                dramaItem!!, detail.id.toString(), detail.episode, 1,
                                detail.name ?: "", "", 2, { }
                            ) { dramaPlayCallBack?.onEpisodeSwitched(detail.episode) }
                        }
                        currentDramaItem.sortOrder = detail.episode
                        DramaTracker.trackEvent3(dramaItem, moduleName, moduleOrder, searchKeywords)
                        DataCenter.getInstance().getViewFinishEpisodeRatio {
                            // The delay is the DataCenter ratio times innerDrama.ratio, truncated
                            // to Long, e.g. 0.8 × 60000 gives 48000.
                            currentViewFinishEpisode = (it * innerDrama.ratio).toLong()
                            if (viewDramaFinishRunnable != null) {
                                MainThreadHelper.removeCallbacks(viewDramaFinishRunnable)
                            }
                            if (null != currentViewFinishEpisode) {
                                // 播放时长达到完播阈值后上报
                                viewDramaFinishRunnable = Runnable {
                                    DataCenter.getInstance().reportDramaAction(
                                        dramaItem!!, detail.id.toString(), detail.episode, 2, detail.name ?: "",
                                        "", 2, { }
                                    ) { }
                                }
                                MainThreadHelper.postDelayed(viewDramaFinishRunnable, currentViewFinishEpisode!!)
                            }
                        }
                    }
                }

                override fun onVideoPlayCompleted(p0: DramaRequest?) {
                    dramaItem?.let {
                        // Selection is passed on only when the stored sortOrder equals the
                        // completed request's detail.index.
                        if (it.sortOrder == p0?.detail?.index) {
                            dramaPlayCallBack?.onDramaSelected(it)
                        }

                    }
                }

                override fun onVideoPlayPaused(p0: DramaRequest?) {
                    if (viewDramaFinishRunnable != null) {
                        MainThreadHelper.removeCallbacks(viewDramaFinishRunnable)
                    }
                    // Subtracts the time played since the last start or resume, e.g. 48000
                    // remaining and a pause after 10000 leaves 38000.
                    currentViewFinishEpisode?.let {
                        currentViewFinishEpisode =
                            it - (SystemClock.elapsedRealtime() - startPlayTime)
                    }
                }

                override fun onVideoPlayResume(p0: DramaRequest?) {
                    // Restarts the clock so the next pause subtracts only this segment.
                    startPlayTime = SystemClock.elapsedRealtime()
                    if (viewDramaFinishRunnable != null && currentViewFinishEpisode != null) {
                        // A negative remainder runs the report at once instead of posting it;
                        // exactly zero is still posted with no delay.
                        if (currentViewFinishEpisode!! < 0) {
                            viewDramaFinishRunnable?.run()
                            return
                        }
                        MainThreadHelper.postDelayed(viewDramaFinishRunnable, currentViewFinishEpisode!!)
                    }
                    // 追剧入口只上报一次
                    if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                        DramaTracker.trackEvent57(dramaItem, moduleName, moduleOrder, searchKeywords)
                        callContinueEntrance = true
                    }
                }

                override fun onVideoPlayError(p0: DramaRequest?, p1: Int, p2: Int) {
                }

            }, object : GZKsContentPage.InteractListener {
                override fun needShowAd(p0: DramaRequest?): Boolean {
                    // A missing request or detail counts as rewardable.
                    return p0?.detail?.rewardable ?: true
                }

                override fun showAdIfNeeded(
                    p0: Activity?,
                    p1: DramaRequest?,
                    p2: GZKsContentPage.InteractListener.RewardCallback?
                ) {
                    if (p1 != null) {
                        refreshDramaItem(p1) callback@{
                            // Expects p1.detail to be present; the episode is looked up by its
                            // episode number.
                            val episode = dramaItem?.getEpisode(p1.detail!!.episode)
                            // Only an episode known to be unlocked grants the reward at once; a
                            // null episode takes the locked path, storing the callback and asking
                            // the activity to unlock.
                            if (episode?.locked == false) {
                                p2?.onRewardArrived()
                                return@callback
                            }
                            rewardCallback = p2
                            dramaPlayCallBack?.onEpisodeLocked(
                                DramaItem.Episode.create(p1.detail!!.episode, p1.detail!!.rewardable)
                            )
                        }
                    }
                }
            })

            if (loadTubeContentPage != null) {
                // commitAllowingStateLoss lets the replace go through even after the state was
                // saved.
                childFragmentManager.beginTransaction().replace(R.id.fl_container, loadTubeContentPage!!.fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Cancels a pending watched report so it cannot run after the view is gone.
        if (null != viewDramaFinishRunnable) {
            MainThreadHelper.removeCallbacks(viewDramaFinishRunnable)
        }
        ComponentManager.getInstance().getThirdGGSdkService().getDramaKSService().destroy()
    }

    /**
     * Driven by PlayStatusEvent; the pause is sent to the KS service and then tracked.
     */
    private fun pauseVideo() {
        ComponentManager.getInstance().getThirdGGSdkService().getDramaKSService().pause()
        DramaTracker.trackEvent53(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        ComponentManager.getInstance().getThirdGGSdkService().getDramaKSService().resume()
        DramaTracker.trackEvent57(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * 更新剧信息内部回调
     */
    private fun refreshDramaItem(request: DramaRequest?, successCallback: () -> Unit) {
        // The first call waits for requestDrama and calls successCallback only on its result; with
        // no item and a null request nothing happens and successCallback never runs.
        if (dramaItem == null) {
            request?.apply {
                DataCenter.getInstance().requestDrama(request) {
                    dramaItem = it
                    dramaPlayCallBack?.onDramaUpdated(dramaItem!!)
                    successCallback()
                }
            }
        } else {
            // Once dramaItem exists, the update and successCallback run right away.
            dramaItem?.apply {
                ksDrama = request
                dramaPlayCallBack?.onDramaUpdated(this)
                successCallback()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayStatusEvent) {
        MainThreadHelper.runOnUiThread {
            // Status 0 pauses; any other value resumes.
            if (event.status == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    fun dramaRewardArrived(episore: DramaItem.Episode, userinfo: UserInfo5?) {
        // Ignored once detached; without a pending rewardCallback nothing is tracked or reported.
        if (isDetached) return
        rewardCallback?.let { callback ->
            if (userinfo != null) {
                // Uses the user's member info when userinfo is given, otherwise falls back to
                // dramaItem.
                DramaTracker.trackMovieTicketBalance(
                    userinfo.memberInfo,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    userinfo
                )
            } else {
                DramaTracker.trackMovieTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }

            val currentDramaItem = dramaItem
            val innerDrama = currentDramaItem?.ksDrama
            val detail = innerDrama?.detail
            // The SDK's onRewardArrived is passed as the first callback of reportDramaAction, so
            // the reward reaches the page only through that report.
            if (currentDramaItem != null && detail != null) {
                currentDramaItem.sortOrder = detail.episode
                DataCenter.getInstance().reportDramaAction(
                    dramaItem!!, detail.id.toString(), detail.episode, 1, detail.name ?: "", "", 2,
                    { callback.onRewardArrived() }
                ) { dramaPlayCallBack?.onEpisodeSwitched(detail.episode) }
            }
            // Cleared whether or not the report above ran.
            rewardCallback = null
        }


    }

    fun dramaRewardArrivedFail(episore: DramaItem.Episode) {
        rewardCallback?.let {
            // Passes failure code 2 to the SDK; rewardCallback is kept.
            it.onRewardFail(2)
        }
    }

    /**
     * Shared by play start, pause, resume and onDestroyView; each cancels or reposts this same
     * instance.
     */
    var viewDramaFinishRunnable: Runnable? = null

    /**
     * Remaining delay until the watched report; null until the first ratio result arrives.
     */
    var currentViewFinishEpisode: Long? = null

    /**
     * Time from SystemClock.elapsedRealtime at the last page enter, play start or resume.
     */
    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0
}
