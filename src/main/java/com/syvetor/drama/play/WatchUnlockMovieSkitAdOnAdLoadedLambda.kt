/*
 * Callback given a drama code after an unlock ad loads. It chooses whether AdLoader4 shows the ad
 * in the host's activity with a tip or with a dialog. The user identification type checked in both
 * branches is read from DataCenter's redPocketCount at call time, not at construction. A null host
 * passes a null activity to the loader.
 */
package com.syvetor.drama.play

import unnamed.AdLoader4
import unnamed.StringDecoder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

class WatchUnlockMovieSkitAdOnAdLoadedLambda(
    private val adLoader: AdLoader4,
    private val dramaPlayPresenter: DramaPlayPresenter,
) : (Int) -> Unit {
    override fun invoke(dramaCode: Int) {
        // Code 5 is the only case that can produce a dialog: a guide-code-2001 type gets the tip,
        // and every other type gets the dialog.
        if (dramaCode == 5) {
            val userIdentificationType = DataCenter.getInstance().redPocketCount
            if (UserUtil.isGuideCode2001(userIdentificationType)) {
                adLoader.showWithTip(
                    dramaPlayPresenter.host?.activity,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            } else {
                adLoader.showWithDialog(
                    dramaPlayPresenter.host?.activity,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
        } else {
            // Outside code 5 the ad always shows with a tip. Code 4 combined with a presenter user
            // group takes its own branch. Because && short-circuits, the redPocketCount lookup is
            // skipped for every code other than 4.
            if (dramaCode == 4 && dramaPlayPresenter.hasAnyUserGroupFor(
                    DataCenter.getInstance().redPocketCount
                )
            ) {
                adLoader.showWithTip(
                    dramaPlayPresenter.host?.activity,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            } else {
                // Reached for code 4 without a user group, and for every code other than 4 and 5.
                adLoader.showWithTip(
                    dramaPlayPresenter.host?.activity,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
        }
    }
}
