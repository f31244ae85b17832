package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus

import unnamed.DramaTracker
import unnamed.PlayStatusEvent
import unnamed.StringDecoder

/**
 * Builds the task that shows the level-up dialog, unless the activity has been destroyed by then.
 */
class UpLevelDramaDialogRunnable(private val activity: DramaPlayActivity) : Function0<Runnable> {
    override fun invoke(): Runnable = Runnable {
        if (activity.isDestroyed) {
            return@Runnable
        }
        DramaTracker.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        EventBus.getDefault().post(PlayStatusEvent(0))
        activity.upLevelDramaDialog.show()
    }

}
