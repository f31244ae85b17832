/*
 * An ad listener that ties the loading indicator and playback to the ad's lifecycle.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AdListenerAdapter
import unnamed.PlayStatusEvent

/** 升级弹窗的开屏广告：展示后关闭加载框，关闭后恢复播放 */
class MovieTicketAdShownCallback(private val dramaActivity: DramaPlayActivity) : AdListenerAdapter() {
    override fun onAdShown() {
        super.onAdShown()
        dramaActivity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        EventBus.getDefault().post(PlayStatusEvent(1))
    }

    /**
     * Failure does both jobs: it hides loading as onAdShown does and posts PlayStatusEvent(1) as
     * onAdClosed does.
     */
    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        dramaActivity.hideLoading()
        EventBus.getDefault().post(PlayStatusEvent(1))
    }
}
