/*
 * Callback for a tap on the new-user tip button: when UserUtil.isGuideCode1004 accepts the code,
 * the fragment's presenter, which must be a DramaMainPresenter, claims the reward; other codes are
 * ignored.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

/**
 * desc : 新手提示按钮点击后领取奖励
 */
class BtnClickAction(
    private val fragment: DramaMainFragment
):(Int) -> Unit{
    override fun invoke(code: Int) {
        if (UserUtil.isGuideCode1004(code)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            (fragment.presenter as DramaMainPresenter).receiveAward(true)
        }
    }
}
