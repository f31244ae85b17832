package com.syvetor.drama.datacenter

/** Once the index is loaded, hands on the user's experience and level it holds. */
internal class UserExpAndLevelCallback(
    private val callback: (Long?, Int?) -> Unit,
    private val center: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        callback.invoke(center.currentUserExp, center.currentUserLevel)
    }
}
