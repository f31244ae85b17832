/*
 * String callback given to reportPlayEvent by ReceiveAwardLambda; it discards its argument and
 * does nothing.
 */
package com.syvetor.drama.play

object ReceiveAwardLambda2 : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
