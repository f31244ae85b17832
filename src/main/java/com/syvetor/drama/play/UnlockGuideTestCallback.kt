/*
 * Chooses which unlock dialog to show once the fast-ad config arrives. checkWatchVideo decides
 * between show2 and show, and the choice is written into the shared watchVideoFlag. A guide code
 * derived from DataCenter's redPocketCount then picks unlockDramaDialog3 or unlockDramaDialog2.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.PlaybackInfo
import unnamed.StringDecoder

class UnlockGuideTestCallback(
    private val watchVideoFlag: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (PlaybackInfo.FastAdConfig?) -> Unit {

    override fun invoke(fastAdConfig: PlaybackInfo.FastAdConfig?) {
        // redPocketCount is read once and converted with toInt for each guide check. The checks
        // run in order, so the first match decides the dialog.
        val redPocketCount = DataCenter.Companion.getInstance().redPocketCount
        val toWatchVideo = UnlockDramaGuideLambda.checkWatchVideo(fastAdConfig)
        if (toWatchVideo) {
            // Decoded strings are not used
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // watchVideoFlag is a Ref shared with whoever built this callback, so setting element
            // is how the choice reaches that code.
            watchVideoFlag.element = true
            // Guide codes 1002, 12, 1104 and 2001 lead to dialog3; 1102 and every other value lead
            // to dialog2.
            if (UserUtil.isGuideCode1002(redPocketCount.toInt()) || UserUtil.isGuideCode12(redPocketCount.toInt())) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isGuideCode1102(redPocketCount.toInt())) {
                activity.unlockDramaDialog2.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isGuideCode1104(redPocketCount.toInt())) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isGuideCode2001(redPocketCount.toInt())) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else {
                activity.unlockDramaDialog2.show2(activity.dramaItem, unLockEpisode)
            }
        } else {
            // This branch uses the same guide-code mapping but calls show instead of show2 and
            // leaves the flag false.
            watchVideoFlag.element = false
            if (UserUtil.isGuideCode1002(redPocketCount.toInt()) || UserUtil.isGuideCode12(redPocketCount.toInt())) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isGuideCode1102(redPocketCount.toInt())) {
                activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isGuideCode1104(redPocketCount.toInt())) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isGuideCode2001(redPocketCount.toInt())) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else {
                activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
            }
        }
    }
}
