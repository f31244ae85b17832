package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.IDramaItem
import unnamed.IUserInfo

class UnlockStatisticsDialogLambda(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: IDramaItem.Episode
) : (IUserInfo.UserStatistics) -> Unit {

    override fun invoke(userStatistics: IUserInfo.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(UnlockDialogDismissCallback(userStatistics, activity, unLockEpisode))
    }
}
