/*
 * Refreshes the movie-ticket text on the play screen after tickets unlock episodes, using the
 * number of episodes unlocked.
 */
package com.syvetor.drama.play

import unnamed.DramaItem.Episode
import unnamed.StringDecoder
import unnamed.UserInfo5

class CanUserMovieTicketRefreshCallback(
    private val activity: DramaPlayActivity,
    private val episode: Episode,
    private val addMovieTicketSuccessBean: UserInfo5?
) : Function1<Int, Unit> {
    override fun invoke(unlockedCount: Int) {
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
            .setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.episodeIndex +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // With no bean, or with fewer than two unlocked entries, the single-episode text set above
        // stays.
        if (addMovieTicketSuccessBean != null) {
            val unlockedEpisodes = addMovieTicketSuccessBean.unlockedEpisodes
            if (unlockedEpisodes != null && unlockedEpisodes.size > 1) {
                val minUnlock = unlockedEpisodes[0]
                val min = unlockedEpisodes[unlockedEpisodes.size - 1]
                // The entries count as a contiguous run when last minus first equals unlockedCount
                // - 1: [5, 6, 7] with a count of 3 gives 7 - 5 = 2 and shows 5-7, while [5, 7, 9]
                // gives 4 and falls to the branch below, which appends every entry in order.
                if (min - minUnlock == unlockedCount - 1) {
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
                        .setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + minUnlock + "-" + min +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    var episodeString = ""
                    for (observer in unlockedEpisodes) {
                        if (episodeString != "") {
                            episodeString += ""
                        }
                        episodeString += observer
                    }
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser
                        .setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeString +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }
}
