package unnamed

/**
 * Hears the CSJ drama detail player (bound to it by com.hh.pangle.loader.DramaListenerAdapter):
 * playback, pause / resume, episode changes, the lock check of an episode and the request for an
 * ad before a locked episode. Every callback is empty (the lock check answers "not locked").
 */
abstract class DramaListener {

    /** Lets the player go on once the reward for a locked episode has arrived. */
    fun interface AdCallback {
        fun onDramaRewardArrived()
    }

    open fun onDPVideoPlay(map: Map<String, Any>?) {
    }

    open fun onPaused(map: Map<String, Any>?) {
    }

    open fun onResumed(map: Map<String, Any>?) {
    }

    open fun onEpisodeCompleted(map: Map<String, Any>?) {
    }

    open fun onEpisodeChanged(index: Int, map: Map<String, Any>?) {
    }

    open fun onProgressUpdated(index: Int, position: Long) {
    }

    /** Whether the episode at [index] is locked. */
    open fun onLockCheck(dramaInfo: DramaInfo?, index: Int, map: Map<String, Any>?): Boolean = false

    /** A locked episode needs an ad; [adCallback] lets it play once the reward arrived. */
    open fun onAdRequired(dramaInfo: DramaInfo?, adCallback: AdCallback?, map: Map<String, Any>?) {
    }
}
