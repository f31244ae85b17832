/*
 * Runs when a FastAdConfig callback fires and picks one of two unlock paths for the episode. If
 * checkWatchVideo is set, the watch-video unlock runs. Guide codes 1102 and 1104 get the variant
 * that also takes the added balance. Otherwise the kp unlock runs with the ecpm and half balance.
 * Both paths first report any pending Track50 data on the activity as Track51 data and then clear
 * it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.PlaybackInfo
import unnamed.Consumer2
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.StringDecoder

public class WatchKpUnlockRunnableLambda1(
  private val checkWatchVideo: Ref.BooleanRef,
  private val activity: DramaPlayActivity,
  private val withdrawGuideTest: Int,
  private val addBalance: String?,
  private val unLockEpisode: DramaItem.Episode,
  private val kpEcpm: Double,
  private val addBalanceHalf: String?,
) : Consumer2<PlaybackInfo.FastAdConfig?> {
  public override operator fun invoke(t: PlaybackInfo.FastAdConfig?) {
    // checkWatchVideo is a shared Ref, so the branch follows its value when invoke runs, not when
    // the object was built.
    if (checkWatchVideo.element) {
      StringDecoder.decode(byteArrayOf(), byteArrayOf())
      StringDecoder.decode(byteArrayOf(), byteArrayOf())
      val tmp = activity.lastUnlockDramaDialog2ShowTrack50Data
      if (tmp != null) {
        val track51Data = DramaTracker.Track51Data(tmp).apply {
          ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        DramaTracker.trackTrack51Data(track51Data)
        // Clearing after tracking means one stored Track50 entry yields at most one Track51 event.
        activity.lastUnlockDramaDialog2ShowTrack50Data = null
      }
      if (UserUtil.isGuideCode1102(withdrawGuideTest)
          || UserUtil.isGuideCode1104(withdrawGuideTest)) {
        // A null addBalance is passed as an empty string, because this call takes a non-null
        // value.
        CanNotUserMovieTicket411.invokeWatchVideoUnlock1102(activity = activity,
            lastUnLockEpisode = unLockEpisode, addBalance = addBalance ?: "")
        return
      } else {
        CanNotUserMovieTicket411.invokeWatchVideoUnlock(activity = activity,
            lastUnLockEpisode = unLockEpisode)
      }
    } else {
      val tmp = activity.lastUnlockDramaDialog2ShowTrack50Data
      if (tmp != null) {
        val track51Data = DramaTracker.Track51Data(tmp).apply {
          ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        DramaTracker.trackTrack51Data(track51Data)
        activity.lastUnlockDramaDialog2ShowTrack50Data = null
      }
      // kpEcpm and addBalanceHalf pass through unchanged; addBalanceHalf may be null here.
      UnLockDramaGuideTest5Helper.invokeWatchKpUnlock(activity = activity, kpEcpm = kpEcpm,
          unLockEpisode = unLockEpisode, addBalanceHalf = addBalanceHalf)
    }
  }
}
