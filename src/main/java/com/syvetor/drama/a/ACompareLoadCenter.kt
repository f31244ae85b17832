/*
 * Loads several ad positions in parallel for one request, waits until every one has finished, then
 * picks the loaded ad with the highest price times weight to show. startLoad builds one AdLoader4
 * per entry of the request's metrics map and records a LoadEntry for it in loadsByRequest, keyed
 * by the request. Each loader's loaded and failed callbacks go through dispatchResult, which marks
 * the entry and, once none is still loading, posts onAdLoaded or onAdFailed to the request's
 * listener on the UI thread. The caller then calls presentLoaded to show the winner and
 * removeRequest to drop the entries, while other loader events pass straight to the request's
 * listener.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.AdRequest
import unnamed.CodeNamePair
import unnamed.DecimalMath
import unnamed.LazyFactory
import unnamed.LazyValue
import unnamed.MainThreadHelper
import unnamed.StringDecoder

/**
 * The constructor is private, so code outside this class reaches it only through the companion's
 * instance property.
 */
class ACompareLoadCenter private constructor() {
    /**
     * LoadRequest as shown does not override equals or hashCode, so each request object is its own
     * key. A request's entries stay here until removeRequest is called, and the lists are
     * copy-on-write so loader callbacks can iterate them while startLoad appends.
     */
    private val loadsByRequest = ConcurrentHashMap<LoadRequest, CopyOnWriteArrayList<LoadEntry>>()

    /**
     * One record per position loader started for a request; state stays 0 only until startLoad
     * sets it to 1 before loading begins.
     */
    open class LoadEntry {
        // 1 = loading, 2 = loaded, 3 = failed
        var state: Int = 0
        // The loader that produced this entry; dispatchResult finds the entry by comparing this
        // reference with the reporting loader.
        var task: AdLoader4? = null
        // The position id from the metrics map key, also passed to CPOnSPage.startPlain when the
        // entry is shown as a page.
        var key: String? = null
        // The weight and level taken from the metrics map for this position.
        var metric: LoadRequest.Metric? = null
    }

    /**
     * Used by startLoad when the metrics map exists but has no entries, so the listener still gets
     * exactly one failure.
     */
    private fun reportEmpty(request: LoadRequest) {
        val listener = request.getListener()
        listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Posted by dispatchResult when every loader has finished but findBestEntry found no entry to
     * use.
     */
    private fun reportLoadFailed(request: LoadRequest) {
        val listener = request.getListener()
        listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun reportLoaded(request: LoadRequest) {
        val listener = request.getListener()
        listener?.onAdLoaded()
    }

    // Marks the finished loader's entry and reports once every loader of the request is done.
    private fun dispatchResult(key: String, request: LoadRequest, loader: AdLoader4) {
        // Once removeRequest has run, late callbacks for the request are ignored here and nothing
        // is reported.
        if (loadsByRequest.containsKey(request)) {
            val entries = loadsByRequest.get(request)
            val adInfo = loader.getAdInfo()
            // Success is judged by a non-empty ad id on the loader, not by which callback arrived,
            // so a loader that reported onAdFailed but still has an ad id counts as loaded.
            val loaded = !TextUtils.isEmpty(adInfo.getAdId())
            val resultLog = if (loaded) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo.getPrice() + ""
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + ""
            }

            if (entries != null) {
                var allDone = true
                // Every entry other than the reporting one that is still at state 1 holds back the
                // result. Example: entries A (state 2), B (state 1) and C reporting now gives
                // allDone false; when B later reports, allDone is true. A loader that reports a
                // second time reruns this check and can post a second result.
                for (entry in entries) {
                    if (loader == entry.task) {
                        entry.state = if (loaded) 2 else 3
                    } else if (entry.state == 1) {
                        allDone = false
                    }
                }
                if (allDone) {
                    val summaryLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.getMetrics() + ""
                    // The outcome is decided by the same selection presentLoaded uses, so a loaded
                    // result means presentLoaded has an entry to show.
                    if (findBestEntry(request) != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        MainThreadHelper.runOnUiThread { reportLoaded(request) }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        MainThreadHelper.runOnUiThread { reportLoadFailed(request) }
                    }
                } else {
                    val pendingLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.getMetrics() + ""
                }
            }
        }
    }

    /**
     * Sends onAdShowFailed with code -1; presentLoaded uses it whenever it cannot show anything.
     */
    private fun reportError(request: LoadRequest) {
        val listener = request.getListener()
        listener?.onAdShowFailed(
            CodeNamePair(
                -1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
    }

    // Picks the loaded entry with the highest price multiplied by its weight.
    private fun findBestEntry(request: LoadRequest, showLog: Boolean = false): LoadEntry? {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (showLog) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val headerLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.getMetrics() + ""

        var best: LoadEntry? = null
        // Returns null when the request has no entries, for instance after removeRequest.
        val entries = if (loadsByRequest.containsKey(request)) loadsByRequest.get(request) else null
        if (entries != null) {
            for (entry in entries) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val t = entry.task
                // Only entries marked loaded by dispatchResult whose loader still has a non-empty
                // ad id can be chosen.
                if (entry.state != 2) {
                    continue
                }
                val info = t?.getAdInfo()
                if (info == null || TextUtils.isEmpty(info.getAdId())) {
                    continue
                }
                val entryLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.key +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.getPrice() +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.metric?.weight + '」'
                // The first eligible entry in list order, which is the order startLoad added them,
                // becomes the starting best.
                if (best == null) {
                    val selectedLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.key +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.getPrice() +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.metric?.weight + '」'
                    best = entry
                } else {
                    val bestInfo = best.task?.getAdInfo()
                    val bestValue: Double? = bestInfo?.getPrice()
                    val candidateValue: Double? = info.getPrice()
                    // If either price is null no comparison is made and the current best is kept.
                    if (bestValue != null && candidateValue != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // A missing metric counts as weight 1.0. Example: price 10 at weight 1.5
                        // scores 15, beating price 12 at weight 1.0, which scores 12.
                        val bestScore = DecimalMath.multiplyDouble(bestValue, best.metric?.weight ?: 1.0)
                        val bestLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + best.key +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestValue +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + best.metric?.weight +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestScore + '」'

                        val candidateScore = DecimalMath.multiplyDouble(candidateValue, entry.metric?.weight ?: 1.0)
                        val candidateLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.key +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.getPrice() +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.metric?.weight +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + candidateScore + '」'

                        // The comparison is strict, so on equal scores the entry added earlier
                        // stays best.
                        if (candidateScore.toDouble() > bestScore) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.key +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + candidateValue +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + entry.metric?.weight + '」'
                            best = entry
                        } else {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + best.key +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestValue +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + best.metric?.weight + '」'
                        }
                    }
                }
            }
        }

        if (best == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val bestLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + best.key +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + best.task?.getAdInfo()?.getPrice() + '」'
        }

        if (showLog) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        return best
    }

    /**
     * Meant to be called after the listener's onAdLoaded. It shows the best entry, or reports
     * onAdShowFailed if there is none or its metric or loader is missing.
     */
    fun presentLoaded(request: LoadRequest) {
        val best = findBestEntry(request, showLog = true)
        best?.metric?.let { metric ->
            val loader = best.task
            // Entries at DEFAULT_LEVEL are shown by opening CPOnSPage over the current top
            // activity with the position id, rather than by the loader itself.
            if (metric.level == LoadRequest.Metric.DEFAULT_LEVEL) {
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    best.key?.let {
                        CPOnSPage.startPlain(
                            activity, it, request.getListener()
                        )
                        return
                    }
                }

                // Reached when there is no top activity or the entry has no key; the error is
                // posted to the UI thread like the other reports.
                MainThreadHelper.runOnUiThread { reportError(request) }
                return
            }

            // Any other level is shown by the loader against the activity stored on the request.
            if (loader != null) {
                loader.show(request.getActivity())
                return
            }
        }

        MainThreadHelper.runOnUiThread { reportError(request) }
    }

    /**
     * Drops the request's entries so later callbacks are ignored and the request can be collected;
     * the loaders themselves are not touched.
     */
    fun removeRequest(request: LoadRequest) {
        loadsByRequest.remove(request)
    }

    /**
     * Starts one loader per metrics entry. A null metrics map starts nothing and reports nothing,
     * while an empty map reports a failure.
     */
    fun startLoad(request: LoadRequest, timeoutMs: Long? = null) {
        val metrics = request.getMetrics()
        if (metrics != null && metrics.isEmpty()) {
            MainThreadHelper.runOnUiThread { reportEmpty(request) }
            return
        }

        // The key is the position id and the value holds the weight used later in findBestEntry.
        request.getMetrics()?.forEach { metric ->
            val key = metric.key
            val weight = metric.value.weight

            val adRequest = AdRequest()
            adRequest.setActivity(request.getActivity())
            adRequest.setPositionId(key)

            val loader = AdLoader4(adRequest)

            // Both the failed and loaded callbacks funnel into dispatchResult, and every other
            // event is forwarded to the request's listener as it happens.
            loader.setListener(object : AdListenerAdapter() {
                override fun onAdFailed(s: String?) {
                    super.onAdFailed(s)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val sb = StringBuilder()
                    sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(key).append(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                        .append(
                            weight
                        )
                        .append("")

                    dispatchResult(key, request, loader)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    val listener = request.getListener()
                    listener?.onAdClicked()
                }

                override fun onAdShowFailed(pair: CodeNamePair?) {
                    super.onAdShowFailed(pair)
                    val listener = request.getListener()
                    listener?.onAdShowFailed(pair)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val sb = StringBuilder()
                    sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(key)
                        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(
                            weight
                        )
                        .append("")

                    dispatchResult(key, request, loader)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    val listener = request.getListener()
                    listener?.onAdClosed()
                }

                override fun onStimulateSuccess() {
                    super.onStimulateSuccess()
                    val listener = request.getListener()
                    listener?.onStimulateSuccess()
                }

                override fun onAdExposed() {
                    super.onAdExposed()
                    val listener = request.getListener()
                    listener?.onAdExposed()
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    val listener = request.getListener()
                    listener?.onAdShowed()
                }

                override fun onRewardFinish() {
                    super.onRewardFinish()
                    val listener = request.getListener()
                    listener?.onRewardFinish()
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                    val listener = request.getListener()
                    listener?.onVideoFinish()
                }

                override fun onSkippedVideo() {
                    super.onSkippedVideo()
                    val listener = request.getListener()
                    listener?.onSkippedVideo()
                }
            })

            // Calling startLoad again on the same request appends to the existing list instead of
            // replacing it, so old entries take part in the all-done check and the selection.
            val list: CopyOnWriteArrayList<LoadEntry>?
            if (loadsByRequest.containsKey(request)) {
                list = loadsByRequest.get(request)
            } else {
                list = CopyOnWriteArrayList()
            }
            if (list != null) {
                val entry = LoadEntry()
                entry.state = 1
                entry.task = loader
                entry.key = key
                entry.metric = metric.value
                list.add(entry)
                // Putting the same list back is harmless; it matters only for the first entry,
                // which creates the mapping.
                loadsByRequest.put(request, list)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log = StringBuilder()
            log.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(key).append("")

            // Only a positive timeout is used; null, zero or a negative value fall back to the
            // loader's default timeout.
            if (timeoutMs != null && timeoutMs > 0L) {
                loader.loadWithTimeout(timeoutMs)
            } else {
                loader.loadWithDefaultTimeout()
            }
        }
    }

    /**
     * Builds a standalone loader for one position; it is not recorded in loadsByRequest and no
     * callbacks are attached.
     */
    fun preload(key: String, activity: Activity) {
        val adRequest = AdRequest()
        adRequest.setActivity(activity)
        adRequest.setPositionId(key)

        val loader = AdLoader4(adRequest)
        loader.preloadIfEnabled()
    }

    /**
     * The JvmName annotations rename the property accessors so they do not clash on the JVM with
     * the explicit get and set functions below.
     */
    open class LoadRequest {
        @get:JvmName("listenerValue") @set:JvmName("listenerValue")
        var listener: AdListenerAdapter? = null
        @get:JvmName("activityValue") @set:JvmName("activityValue")
        var activity: Activity? = null
        @get:JvmName("metricsValue") @set:JvmName("metricsValue")
        var metrics: Map<String, Metric>? = null

        fun getActivity(): Activity? {
            return activity
        }

        fun setMetrics(metrics: Map<String, Metric>?) {
            this.metrics = metrics
        }

        fun getMetrics(): Map<String, Metric>? {
            return metrics
        }

        fun setActivity(activity: Activity?) {
            this.activity = activity
        }

        fun setListener(listener: AdListenerAdapter?) {
            this.listener = listener
        }

        fun getListener(): AdListenerAdapter? {
            return listener
        }

        /**
         * Per-position settings: weight multiplies the ad price when entries are compared, and
         * level chooses how presentLoaded shows the winner.
         */
        open class Metric {
            var level: Int = -1

            var weight: Double = 1.0

            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + weight + ")"
            }

            companion object {
                /**
                 * The level at which presentLoaded opens CPOnSPage instead of calling the loader's
                 * show; the default level of -1 does not match it.
                 */
                const val DEFAULT_LEVEL: Int = 1
            }
        }
    }

    companion object {
        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val instance: ACompareLoadCenter
            get() = center

        /**
         * The single instance is created by LazyFactory on the first read of instance.
         */
        private val lazyInstance: LazyValue<ACompareLoadCenter> = LazyFactory.create { ACompareLoadCenter() }

        private val center: ACompareLoadCenter
            get() = lazyInstance.value
    }
}
