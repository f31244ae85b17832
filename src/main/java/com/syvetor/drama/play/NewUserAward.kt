package com.syvetor.drama.play

/** 新用户奖励 */
class NewUserAward {
    var reward: String? = null
}
