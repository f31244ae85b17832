/*
 * Callback taking a string that ignores its argument, so invoking it has no effect.
 */
package com.syvetor.drama.play

object ReceiveAwardNewUserLambda : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
