/*
 * Passes an expire time to the fragment's dramaInnerPlayStayDialog, skipping it when null.
 */
package com.syvetor.drama.innerbuy

class DramaInnerBuyFragmentBSetUpGoodsLambda3(private val fragment: DramaInnerBuyFragmentB) : (String) -> Unit {
    override fun invoke(expireTime: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(expireTime)
    }
}
