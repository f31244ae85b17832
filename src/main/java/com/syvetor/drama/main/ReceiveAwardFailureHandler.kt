/*
 * The failure callback for receiving an award: unless quiet is set, it reports a failed receive
 * with no award to the view.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class ReceiveAwardFailureHandler(private val quiet: Boolean, private val presenter: DramaMainPresenter) :
    Function1<String, Unit> {
    override fun invoke(s: String) {
        // the decoded text is not used
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            // If no view is attached, the safe call skips the report.
            presenter.view?.receiveAward(false, null)
        }
    }
}
