/*
 * Reacts to the KPA6 unlock ad and reports the unlock to the presenter. onAdShown hides the
 * loading hint. onAdClosed takes the ecpm and ad source type from the loaded ad and requests a
 * movie ticket. onAdFailed waits 1000 ms and then requests a ticket with the ERROR ad source.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AppPrefsCache
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder

class UnLockDramaGuideTest6Listener(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
    private val addBalanceHalf: String?,
) : CPOnSPage.ListenerHolder() {
    companion object {
        // Reports the unlock with an error ad source when the ad could not be shown
        private fun reportAdLoadFailure(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode) {
            // If the activity has no dramaItem when the delayed call runs, nothing is reported.
            val drama = activity.dramaItem ?: return
            val status = drama.status
            val adSource = AInfoAdSourceType.ERROR.type

            activity.presenter.addMovieTicket(
                drama,
                status,
                unLockEpisode.episodeIndex.toInt(),
                "",
                adSource,
                AdFailedCallback()
            )
        }
    }

    override fun onAdShown() {
        super.onAdShown()
        activity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Both the activity's dramaItem and the inherited drama holder must be non-null, or the
        // close is ignored and no ticket is requested.
        val drama = activity.dramaItem ?: return
        val adLoader = this.drama ?: return
        val ecpm = adLoader.adInfo.ecpm
        // If the ad source type is null, the value 1 is sent instead.
        val adSourceType = adLoader.adInfo.adSourceType?.type ?: 1
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf())   +  ecpm   +  StringDecoder.decode(byteArrayOf(), byteArrayOf())  +   adSourceType   +  ""
        val aPrefsCache = AppPrefsCache
        aPrefsCache.prepare()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val did = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + aPrefsCache.getDeviceId()
        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val redPocketCount = DataCenter.getInstance().redPocketCount
        // When none of the three guide checks passes, the plain request is used. Otherwise
        // addMovieTicket1103 also sends addBalanceHalf and gets AdClosedUnlockCallback instead of
        // AdClosedCallback.
        if (!UserUtil.isGuideCode1103(redPocketCount) && !UserUtil.isGuideCode1107(redPocketCount) && !UserUtil.isGuideCode1106(redPocketCount)) {
            activity.presenter.addMovieTicket(
                drama,
                drama.status,
                unLockEpisode.episodeIndex.toInt(),
                ecpm.toString(),
                adSourceType,
                AdClosedCallback(activity)
            )
        } else {
            activity.presenter.addMovieTicket1103(
                drama,
                drama.status,
                unLockEpisode.episodeIndex.toInt(),
                addBalanceHalf,
                ecpm.toString(),
                adSourceType,
                AdClosedUnlockCallback(activity)
            )
        }
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        // Loading is hidden and then shown again straight away, so a hint stays visible for the
        // 1000 ms before reportAdLoadFailure runs.
        activity.hideLoading()
        val aPrefsCache = AppPrefsCache
        aPrefsCache.prepare()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val did = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + aPrefsCache.getDeviceId()
        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        MainThreadHelper.postDelayed({
            reportAdLoadFailure(activity, unLockEpisode)
        }, 1000)
    }
}
