/*
 * Ignores its string argument and reports the episode index fixed at construction to the host as
 * switched.
 */
package com.syvetor.drama.play.csj

/**
 * 解锁流程的字符串回调, 通知宿主当前分集
 */
internal class EpisodeSwitchHandler(
    private val fragment: CSJDramaPlayFragment,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.dramaPlayCallBack?.onEpisodeSwitched(current)
    }
}
