package com.syvetor.drama.datacenter

/**
 * Adds [addExp] to the user's experience, moves the level to the one whose range holds the new experience,
 * keeps both, and tells [callback] whether the level went up.
 */
internal class AddUserExp1(
    private val addExp: Long,
    private val center: DataCenter,
    private val callback: (isUp: Boolean) -> Unit
) : (Long?, Int?) -> Unit {
    override fun invoke(exp: Long?, level: Int?) {
        val newExp = (exp ?: 0L) + addExp
        val newLevel = center.levelOfExp(newExp) ?: level
        center.updateSyncState(newExp, newLevel)
        callback.invoke(level != null && newLevel != null && newLevel > level)
    }
}
