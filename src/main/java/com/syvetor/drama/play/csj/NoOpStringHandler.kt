/*
 * Accepts a string result and does nothing, for calls that require a handler.
 */
package com.syvetor.drama.play.csj

/**
 * 忽略字符串结果的空回调
 */
internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(p1: String) { }
}
