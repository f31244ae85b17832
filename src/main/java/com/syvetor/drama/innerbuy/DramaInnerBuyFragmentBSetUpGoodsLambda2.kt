/*
 * Passes an expire time to the fragment's stayDialog, skipping it when null.
 */
package com.syvetor.drama.innerbuy

class DramaInnerBuyFragmentBSetUpGoodsLambda2(private val fragment: DramaInnerBuyFragmentB) : (String) -> Unit {
    override fun invoke(expireTime: String) {
        fragment.stayDialog?.setExpireTime(expireTime)
    }
}
