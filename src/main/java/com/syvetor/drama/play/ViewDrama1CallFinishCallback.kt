/*
 * After an episode finishes, asks the presenter to grant the new-user award once the
 * viewed-episode total reaches the cached firstUnlockAwardEpisodeNo.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.PlaybackInfo.UserStatistics

class ViewDrama1CallFinishCallback(private val episodeIndex: Int, private val activity: DramaPlayActivity) : Function1<UserStatistics, Unit> {
    override fun invoke(statisticalData: UserStatistics) {
        // Episode index 1 never triggers the award; with no cached drama index nothing happens,
        // and with a threshold of 3 a viewed total of 3 qualifies.
        if (episodeIndex > 1) {
            val dramaIndex = DataCenter.getInstance().dramaIndexByCache
            if (dramaIndex != null && statisticalData.totalViewEpisode >= dramaIndex.firstUnlockAwardEpisodeNo) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val activity = activity
                (activity.presenter as DramaPlayPresenter).receiveAwardNewUser()
            }
        }
    }
}
