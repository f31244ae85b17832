package com.syvetor.drama.play

/** 新用户奖励: the award answer the host shows (receiveAwardNewUserSuccess takes a ReceiveAwardBean) */
typealias NewUserAward = unnamed.ReceiveAwardBean
