package com.syvetor.drama.datacenter

import unnamed.PlaybackInfo

/** Once the index is loaded, hands on the member goods of its member info. */
internal class MemberGoodsConfigsCallback(
    private val callback: (List<PlaybackInfo.MemberInfo.MemberGoods>?) -> Unit,
    private val center: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        callback.invoke(center.memberGoodsConfigs)
    }
}
