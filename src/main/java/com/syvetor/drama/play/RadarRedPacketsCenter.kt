/*
 * Runs one shared scanner over a pool of high-ecpm ad caches that picks which cache to offer as a
 * red packet, plus a one-off rewarded video flow. startScan registers a pool listener, scans at
 * once and posts another scan after DELAY. Each scan drops queued entries whose key has left the
 * pool, then queues the first unqueued cache that passes LimitChecker and hands it to
 * onScanCallback. Further scans stay locked until that callback's completion lambda runs, which
 * posts the next scan 10 seconds later. pauseScan, resumeScanLater and stopScan set the flags that
 * gate scanRedPackets, and all timing goes through a main-looper Handler.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.datacenter.DataCenter
import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.AdRequest
import unnamed.AppActionUtils
import unnamed.LimitChecker
import unnamed.StringDecoder

/**
 * Callers reach the object through getInstance, so they share one queue, one shown set and one set
 * of listeners.
 */
class RadarRedPacketsCenter() {
    /**
     * Set by pauseScan and cleared by stopScan or resumeScanLater; while true, scanRedPackets only
     * cancels a pending scanTask and returns.
     */
    private var scanPaused: Boolean = false

    private var onRedPacketsChanged: ((Set<ValidCache>) -> Unit)? = null

    private var onCacheSelected: ((ValidCache) -> Unit)? = null

    /**
     * Receives the resume flag, the newly queued cache and a completion lambda; scanning stays
     * locked until that lambda is called.
     */
    private var onScanCallback: ((Boolean, ValidCache, () -> Unit) -> Unit)? = null

    fun getOnRedPacketsChanged(): ((Set<ValidCache>) -> Unit)? {
        return onRedPacketsChanged
    }

    fun setOnRedPacketsChanged(listener: ((Set<ValidCache>) -> Unit)?){
        this.onRedPacketsChanged = listener
    }

    fun getOnCacheSelected(): ((ValidCache) -> Unit)? {
        return onCacheSelected
    }

    fun setOnCacheSelected(listener: ((ValidCache) -> Unit)?) {
        this.onCacheSelected = listener
    }

    fun getOnScanCallback(): ((Boolean, ValidCache, () -> Unit) -> Unit)? {
        return onScanCallback
    }

    fun setOnScanCallback(cb: ((Boolean, ValidCache, () -> Unit) -> Unit)?) {
        onScanCallback = cb
    }

    /**
     * Reports through onResult: null if the ad fails to load, or the drama name fetched after the
     * ad closes. An episodeIndex of 0 is fetched as episode 1.
     */
    fun startWatchBigVideo(activity: Activity, cache: ValidCache?, dramaId: Int, episodeIndex: Int, onResult: (String?) -> Unit) {
        adLoader.setListener(object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adLoader.showWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Scans as soon as the ad shows; the pause and in-progress flags still apply.
                scanRedPackets()
            }

            override fun onAdFailed(p0: String?) {
                super.onAdFailed(p0)
                onResult(null)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                //观看成功开始拉取
                DataCenter.getInstance().fetchDramaNameFor(dramaId, if (episodeIndex == 0) 1 else episodeIndex, 1) { dramaName ->
                    onResult(dramaName)
                }
            }
        })
        adLoader.loadWithDefaultTimeout()
    }

    fun pauseScan() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scanPaused = true
    }

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var scanInProgress = false

    /**
     * The queue and shown set are kept, so a later startScan still skips caches that were already
     * offered.
     */
    fun stopScan() {
        adLoadedListener?.let { AHighEcpmPool.getInstance().removeListener(it) }
        scanPaused = false
        scanInProgress = false
    }

    fun startScan() {
        // The listener is created once and reused, so removeListener in stopScan gets the same
        // instance that was added.
        if (adLoadedListener == null) {
            adLoadedListener =  {
                scanRedPackets(false)
            }
        }
        adLoadedListener?.let { AHighEcpmPool.getInstance().addListener(it) }
        // Clears a lock left by a callback whose lambda never ran, then scans now and again after
        // DELAY.
        scanInProgress = false
        rescheduleScan()
        AHighEcpmPool.getInstance().loadAll()
    }

    /**
     * Answers from the queue first: stale entries are dropped, and if one remains, the first is
     * removed and true is returned. Otherwise returns true if any pool cache's ecpm passes
     * LimitChecker against the drama index, which is the same for every cache in the loop.
     */
    fun hasPendingPacket(): Boolean {
        val cachecs = AHighEcpmPool.getInstance().getValidCaches()
        // With an empty pool, the queue is not pruned.
        if (cachecs.isEmpty().not()) {
            val needRemove = sortedSetOf<ValidCache>();
            redPacketQueue.forEach {
                val isExist = cachecs.any { cache ->
                    it.key == cache.key
                }
                if (isExist.not()) {
                    // 这些广告已经失效
                    needRemove.add(it)
                }
            }
            redPacketQueue.removeAll(needRemove)
        }
        if (redPacketQueue.isNotEmpty()) {
            // Consumes the entry, so each queued packet yields true only once.
            redPacketQueue.pollFirst()
            return true
        } else {
            if (cachecs.isEmpty().not()) {
                cachecs.forEach {
                    val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
                    dramaIndex?.apply {
                        if (LimitChecker.isWithinLimits(
                                highEcpmJudgeList,
                                highEcpmComparePre,
                                "${it.ecpm}"
                            )
                        ) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Every call first cancels a pending scanTask, so a scan blocked by pause or lock leaves
     * nothing scheduled until something calls it again.
     */
    fun scanRedPackets(
        resume: Boolean = false
    ) {
        handler.removeCallbacks(scanTask)
        if (scanPaused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (scanInProgress) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val cachecs = AHighEcpmPool.getInstance().getValidCaches()
        if (cachecs.isNotEmpty()) {

            // Passes the first cache not yet in shownPackets to onCacheSelected. This happens
            // before any limit check, and shown keys are never removed.
            for (cache in cachecs) {
                if (isShown(cache.key)) {
                    continue
                }
                onCacheSelected?.invoke(cache)
                break
            }
            //只上报一个
            val cachesLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cachecs
            val needRemove = sortedSetOf<ValidCache>()
            redPacketQueue.forEach {
                val isExist = cachecs.any { cache ->
                    it.key == cache.key
                }
                if (isExist.not()) {
                    // 这些广告已经失效
                    needRemove.add(it)
                }
            }
            redPacketQueue.removeAll(needRemove)
            val queueLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPacketQueue
            //遍历去除了不需要提示的缓存
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            for (validCache in cachecs) {
                val key = validCache.key
                val isQueued = isQueued(key)
                if (isQueued.not()) {
                    val priceLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCache.ecpm
                    // Stops at the first candidate whose ecpm is not above the queue's first
                    // element; for example, with a first element at 50, a candidate at 40 ends the
                    // loop, while one at 60 goes on to the limit check.
                    val needReturn = redPacketQueue.isNotEmpty() && redPacketQueue.first().ecpm >= validCache.ecpm
                    if (needReturn) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        break
                    }
                    // A null drama index skips this candidate.
                    val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
                    dramaIndex?.apply {
                        if (LimitChecker.isWithinLimits(
                                highEcpmJudgeList,
                                highEcpmComparePre,
                                "${validCache.ecpm}"
                            )
                        ) {
                            val lockLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCache.ecpm
                            // The queue drives isQueued and the listeners; the shown set keeps
                            // this key from being chosen again by onCacheSelected.
                            redPacketQueue.add(validCache)
                            shownPackets.add(validCache)
                            val lockedQueueLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPacketQueue
                            onRedPacketsChanged?.invoke(redPacketQueue)
                            // Locks further scans. The lambda unlocks them and replaces any
                            // pending scanTask with one due in 10 seconds.
                            scanInProgress = true
                            onScanCallback?.invoke(resume, validCache) {
                                scanInProgress = false
                                handler.removeCallbacks(scanTask)
                                handler.postDelayed(scanTask, 10_000L)
                            }
                            // Returns early, so at most one cache is queued per scan.
                            return
                        }
                    }
                } else {
                    // A cache that is already queued only re-notifies listeners with the current
                    // queue.
                    onRedPacketsChanged?.invoke(redPacketQueue)
                }
            }
        } else {
            // An empty pool empties the queue but leaves shownPackets as it is.
            redPacketQueue.clear()

        }
        onRedPacketsChanged?.invoke(redPacketQueue)
    }

    /**
     * Unpauses at once but scans only after 10 seconds. The posted lambda is not scanTask, so
     * removeCallbacks(scanTask) does not cancel it.
     */
    fun resumeScanLater() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scanPaused = false
        handler.postDelayed({
            resumeScan()
        }, 10_000)
    }

    private var adLoadedListener: ((AHighEcpmDramaA) -> Unit)? = null

    private fun resumeScan() {
        scanRedPackets(resume = false)
    }

    /**
     * The set is sorted by ValidCache's natural ordering, which decides first() and which entry
     * pollFirst takes. Key matching goes through isQueued.
     */
    private val redPacketQueue = sortedSetOf<ValidCache>()

    private fun isQueued(key: String): Boolean {
        //同一个 key 不能重复放入
        return redPacketQueue.any { it.key == key }
    }

    private val shownPackets = sortedSetOf<ValidCache>()

    private fun isShown(key: String): Boolean {
        return shownPackets.any { it.key == key }
    }

    private val scanTask: Runnable by lazy {
        Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            scanRedPackets(false)
        }
    }

    /**
     * Scans now, then replaces whatever that scan posted with a single scanTask due after DELAY.
     */
    private fun rescheduleScan() {
        scanRedPackets(resume = false)
        handler.removeCallbacks(scanTask)
        handler.postDelayed(scanTask, DELAY)
    }

    /**
     * Built with the application context; the Activity is supplied only when the ad is shown.
     */
    private val adLoader: AdLoader4 = run {
        val adRequest = AdRequest()
        adRequest.setContext(AppActionUtils.getApplication())
        adRequest.setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return@run AdLoader4(adRequest)
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Interval between scans set up by startScan: 60,000 ms, which is 60 seconds.
         */
        private const val DELAY = 60_000L
        private val INSTANCE by lazy {
            RadarRedPacketsCenter()
        }

        fun getInstance(): RadarRedPacketsCenter {
            return INSTANCE
        }
    }
}
