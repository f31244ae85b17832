/*
 * Picks a preload callback by operate mode and passes it to DataCenter.fetchUserState.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter

/** 按运营模式预加载暂停广告 */
class PreloadAOnPauseCallback(
    private val activity: Activity,
    private val presenter: DramaPlayPresenter
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        // Only modes 1, 4 and 5 preload, each with its own callback. Any other mode does nothing.
        when (mode) {
            1 -> DataCenter.instance.fetchUserState(PreloadGroupCallback(presenter, activity))
            4 -> DataCenter.instance.fetchUserState(PreloadGuideCallback(activity))
            5 -> DataCenter.instance.fetchUserState(PreloadGuide2001Callback(activity))
        }
    }
}
