/*
 * Text link span that, when tapped, opens the wallet page through DramaRouterPath.
 */
package com.syvetor.drama.innerbuy

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath

class UserAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        DramaRouterPath.openWalletPage()
    }
}
