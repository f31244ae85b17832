/*
 * Resolves a user's operate mode and a separate real mode from DataCenter mode strings, caches
 * each in a companion field, and hands results to callbacks through MainThreadHelper on the UI
 * thread. On its first call, getOperateMode fetches and maps the user mode, then also calls
 * getRealOperateMode with no callback, which fills the real-mode cache. The synchronous checks
 * read those caches directly, so they return false until a fetch has stored a value. The Boolean
 * helpers wrap the callback fetches and compare the resolved mode with a constant.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.MainThreadHelper
import unnamed.StringDecoder

class OperateModeUtil {

    object SingletonHolder {
        val instance = OperateModeUtil()
    }

    companion object {
        /**
         * Holds the result of getOperateMode. It stays MODE_UNKNOWN (0) until the first fetch
         * stores a mode, and nothing here resets it, so each later call reuses it.
         */
        private var cachedMode: @OperateModeUtil.OperateMode Int = MODE_UNKNOWN

        /**
         * Holds the result of getRealOperateMode under the same rule as cachedMode.
         */
        private var realMode: @OperateModeUtil.OperateMode Int = MODE_UNKNOWN

        const val MODE_NORMAL = 1

        const val MODE_VIP = 2

        const val MODE_BIG_CASHBACK = 3

        const val MODE_WEAK_NET_EARN = 4

        const val MODE_LOTTERY = 5

        /**
         * This sentinel means the mode has not been fetched yet; both caching checks compare
         * against it.
         */
        private const val MODE_UNKNOWN = 0

        const val MODE_REAL_SIX = 6

        const val MODE_REAL_SEVEN = 7

        /**
         * SingletonHolder creates one instance when it is first used, so every accessor returns
         * that same object.
         */
        val instance: OperateModeUtil
            get() = SingletonHolder.instance

        /** The one instance, under the names its callers use. */
        @JvmStatic
        fun getRealMode(): OperateModeUtil = SingletonHolder.instance

        @JvmStatic
        @JvmName("obtainInstance")
        fun getInstance(): OperateModeUtil = SingletonHolder.instance
    }

    /**
     * These checks test the mode they are passed, not the cached value.
     */
    fun isNormalMode(mode: @OperateModeUtil.OperateMode Int): Boolean {
        return mode == 1
    }

    fun isLotteryMode(mode: @OperateModeUtil.OperateMode Int): Boolean {
        return mode == 5
    }

    fun isWeakNetMode(mode: @OperateModeUtil.OperateMode Int): Boolean {
        return mode == 4
    }

    /**
     * 注意: 此方法使用时 需要提前调用 [getOperateMode]
     */
    fun hasWeakNetEarnFlag(): Boolean {
        // Before any fetch, cachedMode is 0, so this returns false even if DataCenter is ready.
        return OperateModeUtil.cachedMode == 4 && DataCenter.getInstance().isStateReady()
    }

    /**
     * 注意: 此方法使用时 需要提前调用 [getOperateMode]
     */
    fun isOperateModeLottery(): Boolean {
        return OperateModeUtil.cachedMode == MODE_LOTTERY
    }

    fun isRealModeSeven(): Boolean {
        return OperateModeUtil.realMode == MODE_REAL_SEVEN
    }

    fun isRealModeSix(): Boolean {
        return OperateModeUtil.realMode == MODE_REAL_SIX
    }

    /**
     * On a cache hit, the cached value is posted to the UI thread and the method returns without
     * touching the real mode. On a miss, it fetches, maps, caches and calls back.
     */
    fun getOperateMode(ie: (@OperateModeUtil.OperateMode Int) -> Unit) {
        // 已有缓存时直接回调缓存的模式
        if (OperateModeUtil.cachedMode != MODE_UNKNOWN) {
            MainThreadHelper.runOnUiThread(
                {
                    ie.invoke(OperateModeUtil.cachedMode)
                }, false)
            return
        }
        DataCenter.getInstance().getUserMode { _mode ->
            MainThreadHelper.runOnUiThread(
                {
                    // A null or empty mode string falls back to membership: members get 2 (VIP)
                    // and everyone else gets 1.
                    if (_mode.isNullOrEmpty()) {
                        DataCenter.getInstance().isMemberUser {
                            if (it) {
                                cachedMode = 2
                                ie.invoke(2)
                            } else {
                                cachedMode = 1
                                ie.invoke(1)
                            }
                        }
                    } else if (_mode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        cachedMode = 3
                        ie.invoke(3)
                    } else if (_mode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        cachedMode = 4
                        ie.invoke(4)
                    } else if (_mode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        cachedMode = 5
                        ie.invoke(5)
                    } else {
                        cachedMode = 1
                        ie.invoke(1)
                    }
                }, false)
        }

        // This runs right after the user-mode request, without waiting for it, and only on the
        // cache-miss path, so realMode is filled with no callback.
        getRealOperateMode()
    }

    /** The operate mode, handed to [ie] on the main thread (same as [getOperateMode]). */
    fun observeMode(ie: (@OperateModeUtil.OperateMode Int) -> Unit) = getOperateMode(ie)

    /**
     * This nests the calls: the operate mode is resolved first, then the real mode, and me gets
     * both. With me null, both caches are still filled.
     */
    fun getAllOperateMode(me: ((Int, Int) -> Unit)? = null) {
        getOperateMode { mode ->
            getRealOperateMode { realMode ->
                me?.invoke(mode, realMode)
            }
        }
    }

    /**
     * This uses the same cache pattern as getOperateMode. Here a null or empty string maps to 3.
     */
    fun getRealOperateMode(ie: ((@OperateModeUtil.OperateMode Int) -> Unit)? = null) {
        // 已有缓存时直接回调缓存的真实模式
        if (OperateModeUtil.realMode != MODE_UNKNOWN) {
            MainThreadHelper.runOnUiThread(
                {
                    ie?.invoke(OperateModeUtil.realMode)
                }, false)
            return
        }

        DataCenter.getInstance().getRealUserMode { _mode ->
            MainThreadHelper.runOnUiThread(
                {
                    if (_mode.isNullOrEmpty()) {
                        realMode = 3
                        ie?.invoke(3)
                    } else if (_mode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        realMode = 6
                        ie?.invoke(6)
                    } else if (_mode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        realMode = 7
                        ie?.invoke(7)
                    } else if (_mode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        realMode = 3
                        ie?.invoke(3)
                    } else if (_mode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        realMode = 4
                        ie?.invoke(4)
                    } else if (_mode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        realMode = 5
                        ie?.invoke(5)
                    } else {
                        realMode = 1
                        ie?.invoke(1)
                    }
                }, false)
        }
    }

    /**
     * This annotation is kept only in source, so it documents the expected constants but nothing
     * checks them at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class OperateMode

    fun isOperateModeBigCashBack(ie: (Boolean) -> Unit) {
        getOperateMode {
            ie.invoke(it == 3)
        }
    }

    fun isBigCashbackTryOutMode(ie: (Boolean) -> Unit) {
        getRealOperateMode {
            // For example, a real mode of 6, 7 or 3 yields true, while 1, 4 or 5 yields false.
            ie.invoke(it == MODE_REAL_SIX || it == MODE_REAL_SEVEN || it == MODE_BIG_CASHBACK)
        }
    }

    fun isOperateModeVIP(ie: (Boolean) -> Unit) {
        getOperateMode {
            ie.invoke(it == 2)
        }
    }

    fun isOperateModeWeakNetEarn(ie: (Boolean) -> Unit) {
        getOperateMode {
            ie.invoke(it == 4)
        }
    }

    /**
     * The operate mode is resolved and cached first, but the value passed to ie comes only from
     * DataCenter's version check.
     */
    fun isOperateModeLotteryAndLevelWithdraw(ie: (Boolean) -> Unit) {
        getOperateMode {
            DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { result, _ ->
                ie.invoke(result)
            }
        }
    }

    fun isOperateModeLotteryAndLevelWithdraw1(ie: (Boolean) -> Unit) {
        // This calls DataCenter directly without resolving or caching any mode first.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { it, _ ->
            ie.invoke(it)
        }
    }

    fun isOperateModeLotteryAndLevelWithdraw2(ie: (Boolean) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { it, _ ->
            ie.invoke(it)
        }
    }
}
