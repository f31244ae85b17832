/*
 * Builds the addresses of the app's drama pages and opens them through ARouter or the shared web
 * view. Most addresses are built once, when the object first loads. Some sit on a base chosen by
 * channel match, and others are prefixed with the channel code for the debug flag. A few calls
 * append the account query parameter at call time instead. jumpToWithdraw, jumpToWithdrawAd and
 * jumpToWithdrawSimple all funnel into jumpToWithdrawShowGuide, which reads the operate mode and
 * then the user mode through callbacks, so the page is chosen inside those callbacks.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.AppConstants2
import unnamed.DebugConfig
import unnamed.DecimalMath
import unnamed.DeviceInfoHelper2
import unnamed.EventTracker
import unnamed.RouterNavigator
import unnamed.StringDecoder

/**
 * des: 路由path
 */
object DramaRouterPath {

    /**
     * Both base paths are declared before every value built from selectBasePath. Object properties
     * initialize in declaration order, so the base would still be null if it were read earlier.
     */
    private val releaseBasePath = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val debugBasePath = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * The base is picked once, at load. A later change in channel match changes neither this nor
     * the user-center and wallet paths.
     */
    private val fullBasePath = selectBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Ends with AppConstants2's default cursor, which is fixed at load time like the rest of the
     * path.
     */
    private val userCenterPath: String =
        selectBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants2.defaultCursor
    private val walletPath: String =
        selectBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants2.defaultCursor
    /**
     * Unlike the three paths above, this one and the paths below take the channel code for the
     * debug flag as their prefix, rather than a base from selectBasePath.
     */
    private val rewardPath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val withdrawPath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val dramaListPath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sharePath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val taskPath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val inviteCodePath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val guidePath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val drawPath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val mainPath: String =
        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** The object itself, under the name its Kotlin and Java callers use. */
    @JvmField
    val instance: DramaRouterPath = this

    /** The page the app's floating web view opens (the one the debug float-window setting defaults to). */
    @JvmStatic
    fun getDefaultUrl(): String {
        // Follows sharePath, so its prefix is the channel code for the debug flag as read at load.
        return getSharePath()
    }

    /** The rewards tab's page for most users (withdraw): its opening is reported by default. */
    fun getSensorsPath(): String = getWithdrawPath()

    /**
     * Returns the debug base when the secondary channel matches, otherwise the release base. It is
     * read during property initialization, so it depends on the two base fields above being set
     * first.
     */
    private fun selectBasePath(): String {
        return if (DeviceInfoHelper2.isChannelMatchedSecondary()) debugBasePath else releaseBasePath
    }

    /** The customer-service page's route (a hidden string). */
    fun customerServicePath(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** Opens the given route through the app's router. */
    fun navigate(path: String) {
        RouterNavigator.navigate(path, null)
    }

    fun getGuidePath(): String {
        return guidePath
    }

    fun getMainPath(): String {
        return mainPath
    }

    /**
     * Never shows the guide. needAd only matters on the branch where no user mode is known.
     */
    fun jumpToWithdraw(activity: Activity?, needAd: Boolean) {
        jumpToWithdrawShowGuide(activity, false, needAd)
    }

    /**
     * Rebuilt on every call so the account query parameter is current, while fullBasePath itself
     * stays fixed from load.
     */
    fun getUserScopedBasePath(): String {
        return fullBasePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                AppConstants2.defaultCursor + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                ComponentManager.getInstance().getAccountService().getQueryParam()
    }

    fun openDrawPage(drawId: String) {
        // TextUtils.isEmpty sends an empty id to the bare draw path. A non-empty id such as 42 is
        // appended to drawPath after a decoded separator.
        val path =
            if (!TextUtils.isEmpty(drawId)) drawPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drawId else drawPath
        val realPath: String = path
        // The final path travels as a string extra, with one boolean extra set to true, to a
        // decoded ARouter target.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                realPath,
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    fun getUserCenterPath(): String {
        return userCenterPath
    }

    fun getSharePath(): String {
        return sharePath
    }

    /**
     * Joins the caller's path to mainPath with a decoded separator between them. An empty path
     * still gets the separator.
     */
    fun buildMainPath(path: String): String {
        return mainPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + path
    }

    fun jumpToWithdrawShowGuide(activity: Activity?, showGuide: Boolean, needAd: Boolean) {
        // Operate mode 5 goes straight to the reward page without ever asking for the user mode.
        OperateModeUtil.getRealMode().getOperateMode { operateMode ->
            if (operateMode == 5) {
                // The tracking event is recorded before navigation starts.
                EventTracker.trackDefault()
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    getRewardPath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
            } else {
                // The user mode arrives through a callback. Because the let block yields Unit, the
                // elvis branch below runs only when the mode is null, and it opens the invite-code
                // page.
                DataCenter.getInstance().getUserMode { userMode ->
                    userMode?.let {
                        // The marker check runs first, so a mode passing both checks goes to the
                        // guide page. A mode passing neither check leads to no navigation at all.
                        if (DataCenter.getInstance().containsMarker(it)) {
                            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getGuidePath())
                                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
                        } else if (DataCenter.getInstance().containsSubstring(it)) {
                            // With a null activity the web view is never opened on this branch.
                            activity?.let { activityItem ->
                                if (showGuide) {
                                    DataCenter.getInstance().getCurrentWithdrawInfo { withdrawInfo ->
                                        if (withdrawInfo == null) {
                                            DramaCommonWebView.getInstance().handle(
                                                activityItem, JSONObject().apply {
                                                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                                })
                                        } else {
                                            // The flag is the inverse of isGreater(amount,
                                            // showBalance): true when that call reports false, and
                                            // false when it reports true.
                                            DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                                                if (!DecimalMath.isGreater(
                                                        withdrawInfo.amount,
                                                        balanceInfo.showBalance
                                                    )
                                                ) {
                                                    DramaCommonWebView.getInstance().handle(
                                                        activityItem, JSONObject().apply {
                                                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                                        })
                                                } else {
                                                    DramaCommonWebView.getInstance().handle(
                                                        activityItem, JSONObject().apply {
                                                            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                                        })
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Without showGuide the web view is handed null instead of a
                                    // JSON object.
                                    DramaCommonWebView.getInstance().handle(activityItem, null)
                                }
                            }
                        }
                    } ?: ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (needAd) {
                                // needAd only decides whether a decoded suffix is added to the
                                // invite-code path; no other branch reads it.
                                getInviteCodePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            } else {
                                getInviteCodePath()
                            }
                        )
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
                }
            }
        }
    }

    fun getRewardPath(): String {
        return rewardPath
    }

    /**
     * The account query parameter is read at call time and appended after a decoded separator. Two
     * boolean extras follow, the first false and the second true, unlike openDrawPage's single
     * true.
     */
    fun openWalletPage() {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), walletPath
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    + ComponentManager.getInstance().getAccountService().getQueryParam()
        )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    /**
     * Same shape as openWalletPage, built on the user-center path with the current account query
     * parameter.
     */
    fun openUserCenterPage() {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                userCenterPath + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        + ComponentManager.getInstance().getAccountService().getQueryParam()
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    fun getDrawPath(): String {
        return drawPath
    }

    fun getWithdrawPath(): String {
        return withdrawPath
    }

    fun getDramaListPath(): String {
        return dramaListPath
    }

    fun getReleaseBasePath(): String {
        return releaseBasePath
    }

    /**
     * Lets the caller choose whether the guide shows, but never adds the ad suffix on the
     * invite-code branch.
     */
    fun jumpToWithdrawAd(activity: Activity?, showGuide: Boolean) {
        jumpToWithdrawShowGuide(activity, showGuide, false)
    }

    fun getFullBasePath(): String {
        return fullBasePath
    }

    /**
     * Passes false for both the guide and the ad suffix.
     */
    fun jumpToWithdrawSimple(activity: Activity?) {
        jumpToWithdraw(activity, false)
    }

    fun getWalletPath(): String {
        return walletPath
    }

    fun getInviteCodePath(): String {
        return inviteCodePath
    }

    fun getDebugBasePath(): String {
        return debugBasePath
    }

    fun getTaskPath(): String {
        return taskPath
    }

    fun openFuLiPage(callback: (url: String) -> Unit) {
        // The guide-code checks run in this order and the first match wins. Each of the five
        // matched codes gets its own decoded suffix on the invite-code path.
        OperateModeUtil.getRealMode().getOperateMode {
            when {
                UserUtil.isGuideCode1102(it) -> {
                    callback.invoke(
                        getInviteCodePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                UserUtil.isGuideCode1103(it) -> {
                    callback.invoke(
                        getInviteCodePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                UserUtil.isGuideCode1107(it) -> {
                    callback.invoke(
                        getInviteCodePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                UserUtil.isGuideCode1106(it) -> {
                    callback.invoke(
                        getInviteCodePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                UserUtil.isGuideCode1104(it) -> {
                    callback.invoke(
                        getInviteCodePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                //其余用户进入提现页
                else -> {
                    // A code matching none of the checks gets the bare withdraw path. The URL is
                    // only ever handed to the callback, never opened here.
                    callback.invoke(getWithdrawPath())
                }
            }
        }
    }
}
