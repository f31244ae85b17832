/*
 * Forwards each player event from the SDK's IDPDramaListener to the app's DramaListener under the
 * app's own method names, and passes the event map on unchanged. The two decision hooks first
 * convert the SDK's DPDrama with DramaLoader.convertDrama. The lock check hands the listener's
 * answer straight back to the SDK.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.DramaListener

/**
 * Hands the CSJ drama player's events to the app's [DramaListener], with the SDK's drama turned
 * into the app's drama info.
 */
class DramaListenerAdapter(private val listener: DramaListener) : IDPDramaListener() {

    override fun onDPVideoPlay(map: Map<String, Any>?) {
        listener.onDPVideoPlay(map)
    }

    override fun onDPVideoPause(map: Map<String, Any>?) {
        listener.onPaused(map)
    }

    override fun onDPVideoContinue(map: Map<String, Any>?) {
        listener.onResumed(map)
    }

    override fun onDPVideoCompletion(map: Map<String, Any>?) {
        listener.onEpisodeCompleted(map)
    }

    override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
        listener.onEpisodeChanged(position, map)
    }

    override fun isNeedBlock(drama: DPDrama?, index: Int, map: Map<String, Any>?): Boolean {
        return listener.onLockCheck(DramaLoader.convertDrama(drama), index, map)
    }

    override fun showAdIfNeeded(drama: DPDrama?, callback: IDPDramaListener.Callback?, map: Map<String, Any>?) {
        // The reward lambda is null-safe: when the SDK gives no callback, the listener's reward
        // signal reaches nothing.
        listener.onAdRequired(DramaLoader.convertDrama(drama), { callback?.onDramaRewardArrived() }, map)
    }
}
