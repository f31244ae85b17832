/*
 * One holder per process; only update writes it, and Java reads it statically.
 */
package com.syvetor.drama.play

/** 最近一次新用户奖励的金额 */
object AwardCache {
    @JvmStatic
    var lastReward: String? = null
        private set

    @JvmStatic
    fun update(reward: String?) {
        lastReward = reward
    }
}
