/*
 * Reports a quit event for the current drama, with its module name, order and search keywords,
 * whenever the app goes to the background; coming back to the foreground does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import unnamed.DramaTracker
import unnamed.StringDecoder

class BackgroundExitListener(private val playActivity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {
    override fun onBackground(activity: Activity?) {
        // The activity's fields are read when the app goes to the background, so the event carries
        // whichever drama is set then.
        DramaTracker.trackQuitState(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    override fun onForeground(activity: Activity?) {
    }
}
