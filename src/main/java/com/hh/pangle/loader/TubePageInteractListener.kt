package com.hh.pangle.loader

import android.app.Activity
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.TubeInfo

/**
 * Locked episodes of a Kuaishou tube page: asked to the episode page's interact listener of [loader]
 * when one is open; otherwise the tube is handed to [listener] (the app plays it in its own player,
 * where episodes are unlocked by ad or ticket) and the Kuaishou player is paused.
 */
class TubePageInteractListener(
    private val listener: GZKsContentPage.TubeInteractListener?,
    private val loader: DramaKSLoader
) : KsTubePage.PageInteractListener {

    override fun needShowAd(item: KsContentPage.ContentItem?): Boolean {
        val interact = loader.interactListener
        if (interact != null) {
            return interact.needShowAd(DramaKSLoader.convertContentItem(item))
        }
        return item?.tubeData?.isLocked == true
    }

    override fun showAdIfNeeded(activity: Activity?, item: KsContentPage.ContentItem?, callback: KsTubePage.RewardCallback?) {
        val interact = loader.interactListener
        if (interact != null) {
            interact.showAdIfNeeded(activity, DramaKSLoader.convertContentItem(item)) { callback?.onRewardArrived() }
            return
        }
        val data = item?.tubeData ?: return
        loader.pausePlayer()
        listener?.onTubeClick(TubeInfo().apply {
            authorId = data.authorId
            authorName = data.authorName
            tubeId = data.tubeId
            tubeName = data.tubeName
            totalEpisodeCount = data.totalEpisodeCount
            playCount = data.playCount
            coverUrl = data.coverUrl
            finished = data.isFinished
            freeEpisodeCount = data.freeEpisodeCount
            unlockEpisodeCount = data.unlockEpisodeCount
        })
    }
}
