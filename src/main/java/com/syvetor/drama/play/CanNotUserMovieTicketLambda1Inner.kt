/*
 * Receives the result of watchUnlockMovieSkit and ends the loading state opened by
 * CanNotUserMovieTicketLambda1: on success loading is hidden, and on failure it is replaced by an
 * auto-hiding message.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.StringDecoder

/**
 * 表达式
 */
class CanNotUserMovieTicketLambda1Inner(
    @JvmField val owner: DramaPlayActivity
) : Lambda<kotlin.Unit>(1), Function1<Boolean, kotlin.Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            owner.hideLoading()
        } else {
            owner.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
