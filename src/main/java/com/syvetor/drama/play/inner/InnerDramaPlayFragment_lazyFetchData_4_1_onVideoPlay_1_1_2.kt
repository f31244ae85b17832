/*
 * Reports topDramaConfig's current episode to the fragment's play callback each time it is
 * invoked. The String argument is ignored, and nothing happens when dramaPlayCallBack is null.
 */
package com.syvetor.drama.play.inner

import unnamed.PlaybackInfo

internal class InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_1_2(
    private val fragment: InnerDramaPlayFragment,
    private val topDramaConfig: PlaybackInfo.ConfigInfo.TopDramaConfig
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.dramaPlayCallBack?.onEpisodeSwitched(
            topDramaConfig.currentEpisode
        )
    }
}
