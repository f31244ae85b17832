/*
 * Handles the callbacks of a rewarded-video ad that unlocks a drama episode, reporting to the
 * caller and passing results to DramaPlayPresenter. Load and failure each pass true or false to
 * callback. Closing the ad asks the presenter for a movie ticket. Showing the ad refreshes the
 * preloaded unlock ad and may show a timed toast. All toast branches share the presenter's host
 * and cancelToastRunnable.
 */
package com.syvetor.drama.play

import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.ToastUtils2

class WatchUnlockMovieSkitAdListener(
    private val callback: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val index: Int,
    private val episode: DramaItem.Episode,
    private val adLoader: AdLoader4,
    private val adName: String?,
    private val item: DramaItem,
) : AdListenerAdapter() {

    override fun onAdClosed() {
        super.onAdClosed()
        // When adName is null or empty, the plain ticket call is used. Otherwise the 1102 variant
        // also receives the ad name, the loader's ad id as a string, the reward-video source type
        // and a no-op completion lambda.
        if (TextUtils.isEmpty(adName)) {
            presenter.addMovieTicket(item, index, episode.episodeIndex)
        } else {
            presenter.addMovieTicket1102(
                item,
                index,
                episode.episodeIndex,
                adName,
                adLoader.adInfo.adId.toString(),
                AInfoAdSourceType.REWARD_VIDEO.type,
                {}
            )
        }

    }


    override fun onAdLoaded() {
        super.onAdLoaded()
        // The callback fires before the operate-mode lookup, which gets the loader and presenter
        // through its lambda object.
        callback.invoke(true)
        OperateModeUtil.getInstance().getOperateMode(WatchUnlockMovieSkitAdOnAdLoadedLambda(adLoader, presenter))
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        // On failure the caller gets false, and then the host, if one is set, is notified with
        // this index and episode.
        callback.invoke(false)
        presenter.host?.addMovieTicketError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            index,
            episode
        )
    }

    override fun onAdShowed() {
        super.onAdShowed()

        // The unlock ad is refreshed before the operate-mode lookup starts, so it does not depend
        // on which mode comes back.
        presenter.preloadUnlockAdIfChanged()

        // Depending on the operate mode, users of matching groups get a hint toast while the ad shows
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == 5) {
                val uId = DataCenter.getInstance().redPocketCount
                if (UserUtil.isGuideCode2001(uId)) {
                    if (presenter.host != null) {
                        // cancelToastRunnable runs once before the toast and again 3000 ms later,
                        // so the toast is bounded to about three seconds.
                        MainThreadHelper.post(presenter.cancelToastRunnable)
                        val activity = presenter.host?.getActivity()
                        ToastUtils2.showToastAsync(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        MainThreadHelper.postDelayed(presenter.cancelToastRunnable, 3000)
                    }
                }
            } else if (mode == 4) {
                val uId = DataCenter.getInstance().redPocketCount
                // Here the presenter decides group membership, not UserUtil.
                if (presenter.hasAnyUserGroupFor(uId)) {

                    if (presenter.host != null) {
                        MainThreadHelper.post(presenter.cancelToastRunnable)

                        val activity = presenter.host?.getActivity()
                        ToastUtils2.showToastAsync(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        MainThreadHelper.postDelayed(presenter.cancelToastRunnable, 3000)
                    }
                }
            } else if (mode == 1) {
                val uId = DataCenter.getInstance().redPocketCount
                // Passing any one of these five guide-code checks is enough to show the toast.
                if (UserUtil.isGuideCode1102(uId) ||
                    UserUtil.isGuideCode1103(uId) ||
                    UserUtil.isGuideCode1107(uId) ||
                    UserUtil.isGuideCode1106(uId) ||
                    UserUtil.isGuideCode1104(uId)
                ) {
                    if (presenter.host != null) {
                        MainThreadHelper.post(presenter.cancelToastRunnable)

                        val activity = presenter.host?.getActivity()
                        ToastUtils2.showToastAsync(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        MainThreadHelper.postDelayed(presenter.cancelToastRunnable, 3000)
                    }
                }
            }
        }

    }

}
