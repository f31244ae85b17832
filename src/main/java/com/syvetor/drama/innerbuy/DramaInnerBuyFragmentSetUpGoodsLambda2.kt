/*
 * Passes an expire time to a DramaInnerBuyFragment's stayDialog, skipping it when null.
 */
package com.syvetor.drama.innerbuy

class DramaInnerBuyFragmentSetUpGoodsLambda2(private val fragment: DramaInnerBuyFragment) : (String) -> Unit {
    override fun invoke(expireTime: String) {
        fragment.stayDialog?.setExpireTime(expireTime)
    }
}
