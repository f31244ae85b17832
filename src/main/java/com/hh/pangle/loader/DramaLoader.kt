/*
 * Fetches short dramas from the DPSdk factory, converts each DPDrama into a DramaInfo, and builds
 * detail widgets for them. Single-id and multi-id lookups retry failed requests through
 * main-looper handlers. Each lookup kind has its own counter and handler, and these are shared by
 * every call of that kind on the same instance. The paged listing never retries; requestAllDrama2
 * walks pages from 1 until an empty page arrives. createDramaDetailView needs a DramaInfo that
 * carries the DPDrama stored by convertDrama, and it returns the SDK widget behind the DPWidget
 * interface.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DPWidget
import unnamed.DramaInfo
import unnamed.DramaListener
import unnamed.StringDecoder

class DramaLoader {
    
    /**
     * Both handlers use the main looper, so delayed retries run on the main thread; each handler
     * is created on first use.
     */
    private val requestDramaDramaIdRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }
    private val requestDramaDramaIdsRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }
    
    /**
     * Retry counters belong to the instance, not to a call, so overlapping requests of the same
     * kind share one count and reset it for each other.
     */
    private var dramaIdRetryCount = 0
    private var dramaIdsRetryCount = 0

    /**
     * Resolves one id to a DramaInfo or null. Clearing the handler first drops any retry still
     * pending, so the newest call takes over while continuing from the current retry count.
     */
    fun requestDramaById(dramaId: Long, listener: (DramaInfo?) -> Unit) {
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(mutableListOf(dramaId),
            object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(dataList: List<DPDrama?>?, info: Map<String, Any>?) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    dramaIdRetryCount = 0
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    // Only the first entry is used; a null or empty list, or a null first item,
                    // yields null.
                    val drama = if (dataList != null && dataList.isNotEmpty()) convertDrama(dataList[0]) else null
                    listener.invoke(drama)
                }

                override fun onError(code: Int, msg: String?) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    // Example, when the SDK answers after the retry runnable has returned:
                    // failures at counts 0, 1 and 2 each schedule a retry 200 ms later and raise
                    // the count, so the fourth failure, at count 3, resets the count to 0 and
                    // reports null.
                    if (dramaIdRetryCount < 3) {
                        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                        requestDramaDramaIdRetryCountHandler.postDelayed({
                            requestDramaById(dramaId, listener)
                            dramaIdRetryCount += 1
                        }, 200L)
                    } else {
                        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                        dramaIdRetryCount = 0
                        listener.invoke(null)
                    }
                }
            })
    }

    /**
     *    page	        第几页
     *    itemCount	    每页多少条
     *    need_episode	是否需要剧集数据
     */
    fun requestAllDramaInPages(page: Int, itemCount: Int, listener: (List<DramaInfo>) -> Unit) {
        // Errors are not retried; they yield an empty list, which the recursive page walk treats
        // as the end of the data.
        val callBack = object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama?>?, info: Map<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                // Null entries are dropped by mapNotNull, so the result can be shorter than the
                // list the SDK sent.
                val result = dataList?.mapNotNull { convertDrama(it) } ?: ArrayList()
                listener.invoke(result)
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                listener.invoke(ArrayList())
            }
        }

        DPSdk.factory().requestAllDrama(page, itemCount, true, callBack)
    }

    /**
     * Uses the same retry scheme as requestDramaById but with its own handler and counter, and
     * delivers an empty list instead of null once the retries run out.
     */
    fun requestDramaByIds(dramaIds: List<Long>, listener: (List<DramaInfo>) -> Unit) {
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(dramaIds,
            object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(dataList: List<DPDrama?>?, info: Map<String, Any>?) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    dramaIdsRetryCount = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    val result = dataList?.mapNotNull { convertDrama(it) } ?: ArrayList()
                    listener.invoke(result)
                }

                override fun onError(code: Int, msg: String?) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    if (dramaIdsRetryCount < 3) {
                        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                        requestDramaDramaIdsRetryCountHandler.postDelayed({
                            requestDramaByIds(dramaIds, listener)
                            dramaIdsRetryCount += 1
                        }, 200L)
                    } else {
                        dramaIdsRetryCount = 0
                        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                        listener.invoke(ArrayList())
                    }
                }
            })
    }

    // 递归请求所有分页
    fun requestAllDrama2(callback: ((List<DramaInfo>) -> Unit) ) {
        // Starts at page 1 with a fresh accumulator that every recursive step appends to.
        requestAllDrama(1, ArrayList(), callback)
    }

    /**
     * Each page's callback requests the next page, so pages load one after another and never in
     * parallel, each asking for up to Int.MAX_VALUE items. An empty page, whether there is no more
     * data or the request failed, ends the walk and hands back everything collected so far. For
     * example, pages 1 and 2 holding 5 and 3 items followed by an empty page 3 deliver 8 items.
     */
    private fun requestAllDrama(page: Int, allGZdpDramas: MutableList<DramaInfo>, callBack: ((List<DramaInfo>) -> Unit) ) {
        requestAllDramaInPages(page, Int.MAX_VALUE) { items ->
            if (items.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                callBack.invoke(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(items)
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * Builds a drama detail widget that opens at dramaInfo.currentEpisode.
     */
    fun createDramaDetailView(
        dramaInfo: DramaInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        leftTopTipsClickListener: View.OnClickListener?,
        listener: DramaListener
    ): DPWidget {
        // The cast throws unless csjDpDrama holds a DPDrama, as convertDrama stores it.
        val dpDrama = dramaInfo.csjDpDrama as DPDrama
        val dramaDetailWidget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .id(dpDrama.id)
                .index(dramaInfo.currentEpisode)
                .detailConfig(DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf())).apply {
                    bottomOffset(bottomOffset)
                    // Infinite scroll and the more button are switched off for this detail view.
                    infiniteScrollEnabled(false)
                    scriptTipsTopMargin(scriptTipsTopMargin)
                    // Without a listener the first argument is true and the left-top tips are
                    // hidden; with one it is false and the listener handles their clicks.
                    hideLeftTopTips(leftTopTipsClickListener == null, leftTopTipsClickListener)
                    hideMore(true)
                    listener(DramaListenerAdapter(listener))
                })
        )
        
        return DramaWidgetWrapper(dramaDetailWidget)
    }

    /**
     * IDPWidget 到 DPWidget 的包装器
     */
    private class DramaWidgetWrapper(private val widget: IDPWidget) : DPWidget {
        override fun getFragment(): Fragment = widget.getFragment()
        override fun refresh() = widget.refresh()
        override fun backRefresh() = widget.backRefresh()
        override fun scrollToTop() = widget.scrollToTop()
        override fun canBackPress(): Boolean = widget.canBackPress()
        override fun destroy() = widget.destroy()
        override fun getCurrentDramaIndex(): Int = widget.getCurrentDramaIndex()
        override fun setCurrentDramaIndex(index: Int) = widget.setCurrentDramaIndex(index)
        override fun seekTo(episodeIndex: Int, position: Long) = widget.seekTo(position)
    }

    companion object {

        /**
         * Returns null for a null input. Otherwise it copies the fields one to one and turns the
         * Long id into a string, so 1024 becomes "1024".
         */
        fun convertDrama(drama: DPDrama?): DramaInfo? {
            if (drama == null) return null
            return DramaInfo().apply {
                dramaId = drama.id.toString()
                title = drama.title
                coverImage = drama.coverImage
                status = drama.status
                totalEpisodes = drama.total
                currentEpisode = drama.index
                type = drama.type
                description = drama.desc
                scriptName = drama.scriptName
                scriptAuthor = drama.scriptAuthor
                // Keeping the original object lets createDramaDetailView recover the SDK drama
                // later.
                csjDpDrama = drama
            }
        }
    }
}
