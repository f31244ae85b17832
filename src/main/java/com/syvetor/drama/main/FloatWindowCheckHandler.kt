/*
 * Shows the presenter's float window unless the user is new and the retention value equals 2. In
 * that one case nothing is shown. A null view also shows nothing.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class FloatWindowCheckHandler(private val presenter: DramaMainPresenter) :
    Function2<Boolean, Int, Unit> {

    override fun invoke(isNewUser: Boolean, UserRetentionConfig: Int) {
        if (!isNewUser || UserRetentionConfig != 2) {
            presenter.view?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
