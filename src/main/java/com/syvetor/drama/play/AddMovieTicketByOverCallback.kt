/*
 * Singleton string callback whose invoke accepts a value and does nothing with it.
 */
package com.syvetor.drama.play

object AddMovieTicketByOverCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        // ignore
    }
}
