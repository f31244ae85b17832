/*
 * Decides whether and when to load and show an ad when the user switches bottom tabs. All state
 * lives in the companion: the close time of the last ad, the display interval (60 s unless the
 * backend config supplies a positive value), the cached pair of position ids and the per-tab
 * pending flags. preLoadTabSwitchAd and loadA both get the ids from getAPosition, which resolves
 * them from the operate mode and caches them. checkShowSwitchAd stops on firstEntrance or a short
 * interval, then calls loadA at once or after the target fragment finishes loading. Closing an ad
 * stamps lastLoadTime and preloads the next one.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AdListenerAdapter
import unnamed.CodeNamePair
import unnamed.StringDecoder
import unnamed.TextConfig

/**
 * Tab 切换广告触发工具类
 *
 * 提供以下方法：
 * 1. 检查是否需要弹广告
 * 2. 预加载Tab切换广告
 * 3. Tab 切换时按间隔加载并展示广告
 * 4. Tab切换广告开关
 */
class TabSwitchUtil private constructor() {


    companion object {
        // 上次 Tab 切换广告关闭的时间，用于判断 Tab 切换广告展示间隔
        private var lastLoadTime = 0L
        // Tab 切换广告展示间隔（毫秒），默认 60 秒，可由后端配置覆盖
        private var adIntervalMillis: Long = 60_000L

        /**
         * Read only in onAdLoaded: while it is true, a loaded request is dropped instead of
         * presented. setFirstEntrance copies its argument here, so on the home tab it stays true.
         */
        private var switchAdEnabled = true // 为 true 时广告加载完成后不展示

        /**
         * Tab 切换广告使用的两个广告位（A 位、B 位）
         * 首次按运营模式获取后缓存
         */
        private var positionA: String = ""
        private var positionB: String = ""

        private val instance = SingletonHolder.getInstance()
        fun getInstance() = instance

        /**
         * 是否有待处理的「Fragment 从未加载 → 延迟加载广告」任务。
         * 只允许首次进入时置 true 并执行一次，之后永远不再重置。
         */
        private var mineShowPending = false
        private var fuliShowPending = false

        /**
         * Runs when the companion is initialized; until the config callback runs, checks use the
         * 60 s default.
         */
        init {
            // 拉取后端下发的互动广告展示间隔
            initAdIntervalSec()
        }

        /**
         * 从后端读取互动广告展示间隔，更新 adIntervalMillis
         */
        private fun initAdIntervalSec() {
            DataCenter.instance.fetchAdConfig { config ->
                if (config != null && config.interactionAdIntervalSec > 0) {
                    // Converts seconds to milliseconds, e.g. 30 becomes 30000. A null config, zero
                    // or a negative value keeps the current interval.
                    adIntervalMillis = (config.interactionAdIntervalSec * 1000).toLong()
                }
            }
        }
    }

    /**
     * 单例持有者
     */
    private object SingletonHolder {
        private val instance = TabSwitchUtil()
        fun getInstance() = instance
    }

    /**
     * 异步获取预加载与展示使用的两个广告位，通过回调返回。
     * 若已缓存有效值则直接回调，否则按运营模式确定广告位，更新缓存后回调。
     *
     * @param onResult 回调，参数为 (A 位 positionId, B 位 positionId)；当前运营模式无对应广告位时为空字符串
     */
    private fun getAPosition(onResult: (String, String) -> Unit) {
        // 已有缓存时直接返回，避免重复请求
        if (positionA.isNotEmpty() && positionB.isNotEmpty()) {
            // The cache is reused only when both ids are non-empty; otherwise the mode is queried
            // again on each call.
            onResult(positionA, positionB)
            return
        }
        val operateMode = OperateModeUtil.getRealMode()
        operateMode.getOperateMode {
            // Modes 4, 1 and 5 take identical steps. Any other mode yields an empty pair without
            // touching the cache.
            when (it) {
                4 -> {
                    positionA = TextConfig.getFooterLabel()
                    positionB = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onResult(positionA, positionB)
                }
                1 -> {
                    positionA = TextConfig.getFooterLabel()
                    positionB = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onResult(positionA, positionB)
                }
                5 -> {
                    positionA = TextConfig.getFooterLabel()
                    positionB = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onResult(positionA, positionB)
                }
                else -> onResult("", "")
            }
        }
    }

    /**
     * 异步检查是否需要弹广告，结果通过回调返回
     * 
     * @param callback 是否需要弹广告的回调。true：需要弹广告；false：不需要弹广告
     */
    fun isNeedShowSwitchAd(callback: (need: Boolean) -> Unit) {
        OperateModeUtil.getRealMode().getOperateMode {
            // Four modes suppress the switch ad; every other mode, including unknown values,
            // allows it.
            val needShow = when (it) {
                OperateModeUtil.MODE_WEAK_NET_EARN,
                OperateModeUtil.MODE_BIG_CASHBACK,
                OperateModeUtil.MODE_VIP,
                OperateModeUtil.MODE_LOTTERY -> false
                else -> true
            }
            callback(needShow)
        }
    }

    /**
     * 预加载Tab切换广告
     * A 位交给 CPOnSPage，B 位交给 ACompareLoadCenter 预加载
     */
    fun preLoadTabSwitchAd(activity: Activity) {
        // Hands A to CPOnSPage.preview and B to ACompareLoadCenter.preload. onAdClosed calls this
        // after every close.
        getAPosition { positionA, positionB ->
            CPOnSPage.preview(activity, positionA)
            ACompareLoadCenter.instance.preload(positionB,activity)
        }
    }

    /**
     * 更新Tab切换广告开关
     */
    /** True while the user is on the first (home) tab: no switch ad is loaded then. */
    private var firstEntrance = true

    fun setFirstEntrance(first: Boolean) {
        // checkShowSwitchAd returns at once while this is true.
        firstEntrance = first
        updateSwitchAdEnabled(first) // on the home tab a loaded switch ad is not shown
    }

    fun updateSwitchAdEnabled(enabled: Boolean) {
        switchAdEnabled = enabled
    }

    /**
     * Tab 切换时检查并加载Tab切换广告
     *
     * 距上次广告关闭不足 [adIntervalMillis] 时不处理；目标 Tab 尚未加载完成时，
     * 在其加载完成后再加载广告（每个 Tab 只注册一次）
     *
     * @param targetKey 点击的 Tab 的 key（即 DramaFuliFragment / DramaMineFragment 的 simpleName）
     */
    fun checkShowSwitchAd(
        activity: Activity,
        targetKey: String, //"DramaFuliFragment" or "DramaMineFragment"
    ) {
        val lastClickMineKey = DramaMineFragment::class.simpleName
        val lastClickFuliKey = DramaFuliFragment::class.simpleName

        if (firstEntrance) {
            return
        }
        // 全局单一间隔：所有 Tab 共享同一次广告的展示间隔
        val now = System.currentTimeMillis()
        // Example: with a 60000 ms interval and an ad closed at time 100000, a click at 130000
        // gives 30000 < 60000 and is ignored. lastLoadTime starts at 0, so the first check passes.
        if (now - lastLoadTime < adIntervalMillis) {
            return
        }

        // Keys are compared with the fragments' simple class names; any other key loads nothing.
        if (targetKey == lastClickFuliKey) {
            // 福利 Tab 点击
            if (DramaFuliFragment.isFragmentLoadFinish.get()) {
                loadA(activity)
            } else {
                // Fragment 尚未完成初始加载，注册「加载完成后加载广告」
                if (fuliShowPending) return //只注册一次
                // Set before registering, so repeated clicks while the fragment is still loading
                // add no second callback.
                fuliShowPending = true
                // The deferred loadA skips the firstEntrance and interval checks made at
                // registration; only onAdLoaded rechecks the interval.
                DramaFuliFragment.runWhenFragmentLoaded {
                    loadA(activity)
                }
            }
        } else if (targetKey == lastClickMineKey) {
            // 我的 Tab 点击
            if (DramaMineFragment.getIsFragmentLoadFinish().get()) {
                // Fragment 已加载完成，直接加载广告
                loadA(activity)
            } else {
                // Fragment 尚未完成初始加载，注册「加载完成后加载广告」
                if (mineShowPending) return //只注册一次
                mineShowPending = true
                DramaMineFragment.runWhenFragmentLoaded {
                    loadA(activity)
                }
            }
        }
    }
    /**
     * 加载Tab切换广告（内部）
     * 通过 ACompareLoadCenter 合并加载 A/B 两个广告位
     */
    private fun loadA(activity: Activity) {

        getAPosition { positionA, positionB ->

            val preloadRequest = ACompareLoadCenter.LoadRequest().apply {
                setActivity(activity)
                // linkedMapOf keeps A before B, and only A gets level 1. If both ids are equal,
                // one entry remains and it carries B's metric.
                setMetrics(linkedMapOf(
                    positionA to ACompareLoadCenter.LoadRequest.Metric().apply {
                        weight = 1.0
                        level = 1
                    },
                    positionB to ACompareLoadCenter.LoadRequest.Metric().apply {
                        weight = 1.0
                    }
                ))

                setListener(object : AdListenerAdapter() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()

                        // Checked again because a close between the request and this callback
                        // moves lastLoadTime.
                        val timeSinceLastLoad = System.currentTimeMillis() - lastLoadTime
                        if (timeSinceLastLoad < adIntervalMillis) {
                            // 间隔不足，已加载但暂不显示
                            return
                        }

                        if (switchAdEnabled) {
                            return
                        }

                        // this@apply is the LoadRequest built above, passed back so that its
                        // loaded ad is presented.
                        ACompareLoadCenter.instance.presentLoaded(this@apply)
                    }

                    override fun onAdShow() {
                        super.onAdShow()
                    }

                    override fun onAdClicked(posId: String?) {
                        super.onAdClicked(posId)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // Stamped before preloading, so the interval counts from the close, not
                        // from the load or the show.
                        lastLoadTime = System.currentTimeMillis()
                        // 每次广告关闭后自动预加载，供下一次切换使用
                        preLoadTabSwitchAd(activity)
                    }

                    override fun onAdFailed(error: CodeNamePair?) {
                        super.onAdFailed(error)
                    }
                })
            }

            // Starts the combined load; its outcome arrives only through the listener above.
            ACompareLoadCenter.instance.startLoad(preloadRequest)
        }

    }

}
