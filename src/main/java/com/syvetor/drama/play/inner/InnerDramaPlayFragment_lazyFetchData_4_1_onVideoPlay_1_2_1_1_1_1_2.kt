/*
 * Ignores the String it receives; it is passed as the second handler to reportDramaAction.
 */
package com.syvetor.drama.play.inner

internal object InnerDramaPlayFragment_lazyFetchData_4_1_onVideoPlay_1_2_1_1_1_1_2 :
    Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
