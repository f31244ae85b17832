/*
 * Text link span that, when tapped, opens the user center page through DramaRouterPath.
 */
package com.syvetor.drama.innerbuy

import android.text.style.ClickableSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath

class PrivacyPolicySpan : ClickableSpan() {

    override fun onClick(widget: View) {
        DramaRouterPath.openUserCenterPage()
    }

}
