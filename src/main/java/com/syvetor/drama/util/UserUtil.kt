/*
 * Decides whether a new user should see the new-user guide and the new-user red pocket, based on a
 * test group id and a show flag that DataCenter.checkNeedShowNewUserRedPocket delivers through a
 * callback. Answers are cached in shared mutable fields: newUserGuideResult keeps the first show
 * flag, testGroupId keeps the latest group id, newUser keeps the new-user answer, and guideState
 * keeps the last computed guide state. Each check answers from the cache when it can, and
 * otherwise queries DataCenter and fills the cache inside the callback. needShowNewUserGuide first
 * asks OperateModeUtil for the operate mode, and only modes 4 and 5 query DataCenter at all. The
 * isGuideCodeN predicates each compare the id with a single number, and the helpers at the end
 * group them.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder

object UserUtil {

    val logTag = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * 是否已经展示过新人引导
     */
    var newUserGuideShown = false
    /**
     * Starts at 0 and is set by needShowNewUserGuide to 2 whenever its result is true and to 3
     * whenever its result is false.
     */
    var guideState:Int = 0
    /**
     * Renaming the generated setter avoids a JVM signature clash with the explicit
     * setNewUserGuideResult function below, which has the same name and parameter type.
     */
    @set:JvmName("assignNewUserGuideResult") var newUserGuideResult: Boolean? = null
    /**
     * Renamed for the same reason, so it does not clash with setNewUser.
     */
    @set:JvmName("assignNewUser") var newUser: Boolean? = null
    fun setNewUserGuideResult(result: Boolean?) { newUserGuideResult = result }
    fun setNewUser(isNew: Boolean?) { newUser = isNew }
    /**
     * -1 means no group id has been stored yet; the red pocket and guide callbacks overwrite it
     * with every id they receive.
     */
    private var testGroupId = -1

    /**
     * 是否展示新人礼包
     */
    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        // A local copy lets the mutable property be smart-cast to non-null.
        val localResult = newUserGuideResult
        // The cache is used only when both values are known and the id is positive. For example, a
        // result set through the setter while testGroupId is still -1 still triggers a query.
        if (localResult != null && testGroupId > 0) {
            callback.invoke(localResult, testGroupId)
        } else {
            DataCenter.getInstance().checkNeedShowNewUserRedPocket { isShow, groupId ->
                if (newUserGuideResult == null) {
                    newUserGuideResult = isShow
                }
                testGroupId = groupId
                callback.invoke(isShow, groupId)
            }
        }
    }

    /**
     * 是否展示新人引导
     */
    fun needShowNewUserGuide(callback: (Boolean, Int) -> Unit) {
        // Once the flag is true, the caller gets (false, 3) immediately, without any mode lookup
        // or query.
        if (newUserGuideShown) {
            callback.invoke(false, 3)
            return
        }

        // The callback's second value here is a guide state, not a group id as in
        // needShowNewUserRedPocket.
        OperateModeUtil.getRealMode().getOperateMode {
            // 只有运营模式 4、5 需要进一步判断
            when (it) {
                4 -> {
                    logTag
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newUserGuideResult +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState

                    DataCenter.getInstance()
                        .checkNeedShowNewUserRedPocket { isShow, testGroupId ->
                            if (newUserGuideResult == null) {
                                newUserGuideResult = isShow
                            }

                            // The explicit this is needed because the lambda parameter shadows the
                            // field of the same name.
                            this.testGroupId = testGroupId
                            // Trace with isShow true: group 1 gives (false, 3), groups 5, 6 and 7
                            // give (false, 3), and every other id, including 8 and unknown ids,
                            // gives (true, 2). For example, group 6 yields result false and state
                            // 3. With isShow false the result is always (false, 3).
                            var result = true
                            if (isShow) {
                                if (isGuideCode1(testGroupId)) {
                                    guideState = 3
                                    result = false
                                } else if (isGuideCode4(testGroupId)||isGuideCode9(testGroupId)||isGuideCode13(testGroupId)||
                                    isGuideCode11(testGroupId)||isGuideCode12(testGroupId)||isGuideCode10(testGroupId)||isGuideCode14(testGroupId)
                                ) {
                                    guideState = 2
                                } else if(isGuideCode5(testGroupId) || isGuideCode6(testGroupId) || isGuideCode7(testGroupId)) {
                                    guideState = 3
                                    result = false
                                } else if(isGuideCode8(testGroupId)) {
                                    guideState = 2
                                } else {
                                    guideState = 2
                                }
                            } else {
                                guideState = 3
                                result = false
                            }
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                            callback.invoke(result, guideState)
                        }
                }
                5 -> {
                    logTag
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newUserGuideResult +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState

                    DataCenter.getInstance()
                        .checkNeedShowNewUserRedPocket { isShow, groupId ->
                            if (newUserGuideResult == null) {
                                newUserGuideResult = isShow
                            }
                            testGroupId = groupId
                            // Mode 5 ignores the group id when deciding: a shown flag maps to
                            // state 2 and anything else maps to 3.
                            guideState = if (isShow) 2 else 3
                            callback.invoke(isShow, guideState)
                        }
                }
                else -> {
                    // For other modes no state is changed and the caller gets (false, 0).
                    callback.invoke(false, 0)
                }
            }
        }
    }

    /**
     * 是否新用户
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        // Any cached answer, including false, is reused, so DataCenter is asked at most until the
        // first answer arrives or the setter assigns a value.
        val localNewUser = newUser
        if (localNewUser != null) {
            callback.invoke(localNewUser)
        } else {
            DataCenter.getInstance().checkIsNewUser { isNew ->
                newUser = isNew
                callback.invoke(isNew)
            }
        }
    }

    /**
     * 是否提现引导测试组
     */

    fun isWithdrawGuideTestGroup(callback:(Boolean)->Unit){
            val localTestGroupId = testGroupId
            // Unlike needShowNewUserRedPocket, an id of 0 counts as known here. The query path
            // below does not store the fetched id, so repeated calls keep querying until another
            // method stores one.
            if (localTestGroupId != -1) {
                // Groups 1 to 4 count as withdraw-guide test groups.
                callback.invoke(isGuideCode1(localTestGroupId) || isGuideCode2(localTestGroupId) || isGuideCode3(localTestGroupId) || isGuideCode4(localTestGroupId))
            } else {
                 DataCenter.getInstance().checkNeedShowNewUserRedPocket { _, groupId ->
                     callback.invoke(isGuideCode1(groupId) || isGuideCode2(groupId) || isGuideCode3(groupId) || isGuideCode4(groupId))
                 }
            }
    }

    /** 预加载插屏的测试组中编号在 9 与 12 之间的组 */
    fun isPreloadGuideCode(testGroupId: Int): Boolean = isGuideCode10(testGroupId) || isGuideCode11(testGroupId)

    /**
     * Each predicate returns true for exactly one id and ignores all cached state.
     */
    fun isGuideCode13(testGroupId: Int): Boolean {
        return testGroupId == 13
    }

    fun isGuideCode12(testGroupId: Int): Boolean {
        return testGroupId == 12
    }

    fun isGuideCode11(testGroupId: Int): Boolean {
        return testGroupId == 11
    }

    fun isGuideCode10(testGroupId: Int): Boolean {
        return testGroupId == 10
    }

    fun isGuideCode9(testGroupId: Int): Boolean {
        return testGroupId == 9
    }

    fun isGuideCode8(testGroupId: Int): Boolean {
        return testGroupId == 8
    }

    fun isGuideCode7(testGroupId: Int): Boolean {
        return testGroupId == 7
    }

    fun isGuideCode6(testGroupId: Int): Boolean {
        return testGroupId == 6
    }

    fun isGuideCode5(testGroupId: Int): Boolean {
        return testGroupId == 5
    }

    fun isGuideCode4(testGroupId: Int): Boolean {
        return testGroupId == 4
    }

    fun isGuideCode3(testGroupId: Int): Boolean {
        return testGroupId == 3
    }

    fun isGuideCode2(testGroupId: Int): Boolean {
        return testGroupId == 2
    }

    fun isGuideCode1(testGroupId: Int): Boolean {
        return testGroupId == 1
    }

    fun isGuideCode1101(testGroupId: Int): Boolean {
        return testGroupId == 1101
    }

    fun isGuideCode1102(testGroupId: Int): Boolean {
        return testGroupId == 1102
    }

    fun isGuideCode1103(testGroupId: Int): Boolean {
        return testGroupId == 1103
    }

    fun isGuideCode1105(testGroupId: Int): Boolean {
        return testGroupId == 1105
    }

    fun isGuideCode1106(testGroupId: Int): Boolean {
        return testGroupId == 1106
    }

    fun isGuideCode1104(testGroupId: Int): Boolean {
        return testGroupId == 1104
    }

    fun isGuideCode1107(testGroupId: Int): Boolean {
        return testGroupId == 1107
    }

    fun isGuideCode1001(testGroupId: Int): Boolean {
        return testGroupId == 1001
    }

    fun isGuideCode1002(testGroupId: Int): Boolean {
        return testGroupId == 1002
    }

    fun isGuideCode1003(testGroupId: Int): Boolean {
        return testGroupId == 1003
    }

    fun isGuideCode2001(testGroupId: Int): Boolean {
        return testGroupId == 2001
    }

    fun isGuideCode1004(testGroupId: Int): Boolean {
        return testGroupId == 1004
    }

    fun isGuideCode14(testGroupId: Int): Boolean {
        return testGroupId == 14
    }

    fun isGuideCode1005(testGroupId: Int): Boolean {
        return testGroupId == 1005
    }

    /** 登录用户组（与提现引导同为测试组 8）：解锁弹窗用样式 8 */
    fun isLoginUser(userType: Int): Boolean = isGuideCode8(userType)

    /** 与 5、7、9、12 同列的角标组 11 */
    fun isGuideCodeExtra(testGroupId: Int): Boolean = isGuideCode11(testGroupId)

    /** 首页数据加载成功后才展示解锁成功页开屏广告 */
    fun isShowUnLockSuccessSplashAd(indexLoaded: Boolean): Boolean = indexLoaded

    /** 提现引导测试组 8 的用户（播放页 withdrawGuideTest8ShowGuide） */
    fun isWithdrawGuideUser(testGroupId: Int): Boolean = isGuideCode8(testGroupId)

    /** 新人引导组（needShowNewUserGuide 中 guideState = 2 的组）：引导需等新人红包流程结束 */
    fun needWaitForGuide(testGroupId: Int): Boolean = isGuideCode4(testGroupId) || isGuideCode8(testGroupId) ||
        isGuideCode9(testGroupId) || isGuideCode10(testGroupId) || isGuideCode11(testGroupId) ||
        isGuideCode12(testGroupId) || isGuideCode13(testGroupId) || isGuideCode14(testGroupId)

    /** 直接领取新人红包、不展示引导的组（5、6、7） */
    fun isQuickRewardUser(testGroupId: Int): Boolean =
        isGuideCode5(testGroupId) || isGuideCode6(testGroupId) || isGuideCode7(testGroupId)

    /** 不展示新人引导的组（1、5、6、7）：可跳过新人提示 */
    fun canSkipNewUserTip(testGroupId: Int): Boolean = isGuideCode1(testGroupId) || isQuickRewardUser(testGroupId)
}
