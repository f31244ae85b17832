/*
 * Wraps the KsAdSDK tube API to list dramas, look them up by ID and open their episode pages,
 * converting SDK objects into TubeInfo and DramaRequest. A single KsScene, KSTubeParam and
 * KsTubePage are created lazily and then reused by the listing and lookup requests, so the first
 * posId and context seen fix them for the life of the loader. Content pages forward SDK page and
 * video events to listener fields that are read when each event fires. So every open call, and
 * clearListeners, changes where events go for all pages opened earlier. loadContentPage passes the
 * current scene and tubeParam, which only getOrCreateTubePage and loadTubePage2 set.
 */
package com.hh.pangle.loader

import android.content.Context

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

import unnamed.DramaRequest
import unnamed.DeviceInfoHelper2
import unnamed.TubeInfo

class DramaKSLoader {
    /**
     * Set on first use by getOrCreateTubePage or loadTubePage2 and never replaced, so any later
     * posId is ignored.
     */
    private var scene: KsScene? = null
    /**
     * Cached page reused by requestTubes, requestTubesByIds and openContentPage; loadContentPage
     * and loadTubePage2 load their own page instead and never store it here.
     */
    private var tubePage: KsTubePage? = null
    /**
     * Shared by every page load. Whichever of getOrCreateTubePage (0 free, 0 unlock episodes) or
     * loadTubePage2 (the caller's counts) runs first decides the episode counts for all later
     * pages.
     */
    private var tubeParam: KSTubeParam? = null
    /**
     * Read by the forwarders when each event fires rather than captured, so replacing or clearing
     * it redirects events from pages already open.
     */
    private var pageListener: GZKsContentPage.PageListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    /**
     * Visible within the module, unlike the other two listener fields; replaced by both open
     * methods and nulled by clearListeners.
     */
    internal var interactListener: GZKsContentPage.InteractListener? = null

    /**
     * Returns the cached page when present; otherwise fills in any missing scene and tubeParam and
     * loads one. If loadTubePage returns null, nothing is cached and the next call tries again.
     */
    private fun getOrCreateTubePage(context: Context, posId: Long): KsTubePage? {
        if (tubePage == null) {
            if (null == scene) scene = KsScene.Builder(posId.toLong()).build()
            if (null == tubeParam) tubeParam = KSTubeParam
                    .obtain()
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(DeviceInfoHelper2.getDeviceId(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true) //禁止观看全集的弹窗
                    .setDisableAutoOpenPlayPage(true) //不自动打开剧集播放页
            tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
            tubePage?.setPageInteractListener(TubePageInteractListener(null, this)) // locked episodes ask interactListener
        }
        return tubePage
    }

    /**
     * Starts at page 1 with a fresh list; the callback fires once, with everything collected,
     * after the first empty page.
     */
    fun loadAllDramas(context: Context, posId: Long, callback: ((List<TubeInfo>) -> Unit)?) {
        // 开始递归请求所有剧目
        requestAllKSDrama(context, posId, 1, mutableListOf(), callback)
    }

    /**
     * Unlike openContentPage, this loads a new tube page on every call and does not cache it.
     */
    fun loadContentPage(
        info: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        // These replace the targets for every page opened earlier through this loader too, since
        // all forwarders read these fields.
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // 创建剧集页面
        val contentPage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
            ?.apply { setPageInteractListener(TubePageInteractListener(null, this@DramaKSLoader)) }
            ?.loadTubeContentPage(info?.tubeDetailParam as? KSTubeChannelData)
        if (null != contentPage) {
            contentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    // convertContentItem yields null for items without tube data, and the call is
                    // skipped while no page listener is set.
                    this@DramaKSLoader.pageListener?.onPageEnter(convertContentItem(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageLeave(convertContentItem(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPagePause(convertContentItem(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageResume(convertContentItem(item))
                }
            })

            contentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(convertContentItem(item))
                }

                override fun onVideoPlayError(
                    item: KsContentPage.ContentItem?,
                    what: Int,
                    extra: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(convertContentItem(item), what, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(convertContentItem(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(convertContentItem(item))
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(convertContentItem(item))
                }
            })
        }
        // Built even when contentPage is null, so callers always receive a holder.
        return ContentPageHolder(contentPage)
    }

    /**
     * freeEpisodeCount and unlockEpisodeCount apply only if tubeParam does not exist yet;
     * otherwise the earlier parameters are reused. The page loaded here is not stored in tubePage.
     */
    fun loadTubePage2(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.TubeInteractListener
    ): GZKsContentPage.ContentPage {
        if (null == tubeParam) {
            tubeParam = KSTubeParam
                .obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(DeviceInfoHelper2.getDeviceId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true) //禁止观看全集的弹窗
                .setDisableAutoOpenPlayPage(true) //不自动打开剧集播放页
        }
        if (null == scene) {
            scene = KsScene.Builder(posId.toLong()).build()
        }
        val tube = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // Unlike the other page loads, the caller's listener is passed instead of null.
        tube?.setPageInteractListener(TubePageInteractListener(
            listener, this
        ))
        // Wraps tube even if the SDK returned null.
        return TubePageWrapper(tube)
    }

    /**
     * Pages already open keep their forwarders, which then drop every event.
     */
    fun clearListeners() {
        pageListener = null
        videoListener = null
        interactListener = null
    }

    fun requestKSDrama(
        context: Context,
        posId: Long,
        tubeId: Long,
        callBack: ((TubeInfo?) -> Unit)?
    ) {
        // Goes through the silent listener, so callBack is never called on a request error; an
        // empty success gives null, otherwise the first result.
        requestTubesByIds(context, posId, listOf(tubeId)) { tubes ->
            if (tubes.isNotEmpty()) {
                callBack?.invoke(tubes[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    /**
     * Uses the cached tube page shared with the request methods, so a first call creates it with 0
     * free and 0 unlock episodes unless loadTubePage2 already set tubeParam.
     */
    fun openContentPage(
        context: Context, posId: Long,
        info: TubeInfo?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        // 获取或创建 TubePage
        val tube = getOrCreateTubePage(context, posId)

        // 保存更新监听器引用
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener

        // 创建剧集页面
        val contentPage = tube?.loadTubeContentPage(info?.tubeDetailParam as? KSTubeChannelData)

        if (null != contentPage) {
            contentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageEnter(convertContentItem(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageLeave(convertContentItem(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPagePause(convertContentItem(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageResume(convertContentItem(item))
                }
            })

            contentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(convertContentItem(item))
                }

                override fun onVideoPlayError(
                    item: KsContentPage.ContentItem?,
                    what: Int,
                    extra: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(convertContentItem(item), what, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(convertContentItem(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(convertContentItem(item))
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(convertContentItem(item))
                }
            })
        }
        return ContentPageHolder(contentPage)
    }

    /**
     * 递归请求所有剧目
     * @param context Context
     * @param posID 广告位ID
     * @param page 页码
     * @param allDramas 用于收集所有剧目的列表
     * @param callBack 最终回调
     */
    private fun requestAllKSDrama(
        context: Context,
        posID: Long,
        page: Int,
        allDramas: MutableList<TubeInfo>,
        callBack: ((List<TubeInfo>) -> Unit)?
    ) {
        // Example: pages returning 30, 30 and 0 items lead to requests for pages 1 to 3 and one
        // callback with 60 items. A short page, such as 12 items, does not stop the loop; only an
        // empty one does.
        val pageSize = 30 // 每页请求的数量
        // Each next page is requested from inside the previous callback, so pages are fetched one
        // after another. allDramas is only modified from those callbacks. A failed page arrives as
        // an empty list, which ends the walk with what was collected so far.
        requestTubes(context, posID, page, pageSize) { currentPageDramas ->
            if (currentPageDramas.isEmpty()) {
                // 0就结束
                // 没有读取到，说明已经请求完毕
                callBack?.invoke(allDramas)
            } else {
                // 将当前页的剧目添加到列表中
                allDramas.addAll(currentPageDramas)
                // 继续请求下一页
                requestAllKSDrama(context, posID, page + 1, allDramas, callBack)
            }
        }
    }

    fun requestTubes(
        context: Context, posId: Long, pageNo: Int, pageSize: Int,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        // 获取或创建 TubePage
        val tubePage = getOrCreateTubePage(context, posId)
        // If no tube page could be created, the request is skipped and the callback is never
        // called.
        tubePage?.requestTube(pageNo, pageSize, TubeListLoadListener(callback))
    }

    /**
     * Answers on both success and error, so the recursive listing in requestAllKSDrama always gets
     * a reply that lets it finish.
     */
    class TubeListLoadListener(private val callback: ((List<TubeInfo>) -> Unit)?) :
        KSTubeLoadListener {
        /**
         * The error is reported as an empty list, which requestAllKSDrama reads as the last page;
         * code and msg are dropped.
         */
        override fun onError(code: Int, msg: String) {
            callback?.invoke(ArrayList())
        }

        override fun onSuccess(tubeResult: KSTubeResult) {
            val tubeList: MutableList<KSTubeChannelData>? = tubeResult.tubeList
            if (null != tubeList) {
                // mapNotNull drops entries that convertChannelData turns into null.
                callback?.invoke(tubeList.mapNotNull {
                    convertChannelData(
                        it
                    )
                })
            } else {
                callback?.invoke(ArrayList())
            }
        }

    }

    /**
     * Unlike TubeListLoadListener, this calls back only on success, including with an empty list;
     * errors and a null tubeList produce no callback at all.
     */
    class SilentTubeListLoadListener(private val callback: ((List<TubeInfo>) -> Unit)?) :
        KSTubeLoadListener {
        override fun onError(code: Int, msg: String) {
        }

        override fun onSuccess(tubeResult: KSTubeResult) {
            val tubeList: MutableList<KSTubeChannelData>? = tubeResult.tubeList
            if (null != tubeList) {
                callback?.invoke(tubeList.mapNotNull {
                    convertChannelData(
                        it
                    )
                })
            }
        }

    }

    /**
     * Acts on the SDK's current player through a static call, not on a page held by this loader.
     */
    fun resumePlayer() {
        KsAdSDK.resumeCurrentPlayer()
    }

    /**
     * 根据剧目 ID 批量查询剧目信息
     * @param posId 广告位 ID
     * @param ids 剧目 ID 集合
     * @param callback 回调
     */
    fun requestTubesByIds(
        context: Context,
        posId: Long,
        ids: List<Long>,
        callback: ((List<TubeInfo>) -> Unit)?
    ) {
        // 获取或创建 TubePage
        val tubePage = getOrCreateTubePage(context, posId)
        // Errors are swallowed by the silent listener, so callers waiting on callback get no reply
        // then.
        tubePage?.requestTube(ids, SilentTubeListLoadListener(callback))
    }

    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }

    companion object {
        /**
         * Returns null for a null item or one without tubeData; otherwise copies the item and tube
         * fields and keeps the raw item in contentItem.
         */
        fun convertContentItem(item: KsContentPage.ContentItem?): DramaRequest? {
            if (item == null) {
                return null
            }
            val ksTubeData = item.tubeData ?: return null
            return DramaRequest().apply {
                id = item.id
                position = item.position
                videoDuration = item.videoDuration
                tubeData = DramaRequest.TubeData().apply {
                    authorId = ksTubeData.authorId
                    authorName = ksTubeData.authorName
                    tubeId = ksTubeData.tubeId
                    tubeName = ksTubeData.tubeName
                    episodeNumber = ksTubeData.episodeNumber
                    totalEpisodeCount = ksTubeData.totalEpisodeCount
                    playCount = ksTubeData.playCount
                    coverUrl = ksTubeData.coverUrl
                    isFinished = ksTubeData.isFinished
                    isLocked = ksTubeData.isLocked
                    freeEpisodeCount = ksTubeData.freeEpisodeCount
                    unlockEpisodeCount = ksTubeData.unlockEpisodeCount
                }
                contentItem = item
            }
        }

        /**
         * Keeps the raw channel data in tubeDetailParam so the open methods can cast it back and
         * pass it to loadTubeContentPage.
         */
        fun convertChannelData(data: KSTubeChannelData?): TubeInfo? {
            if (data == null) {
                return null
            }

            return TubeInfo().apply {
                authorId = data.authorId
                authorName = data.authorName
                tubeId = data.tubeId
                tubeName = data.tubeName
                totalEpisodeCount = data.totalEpisodeCount
                playCount = data.playCount
                coverUrl = data.coverUrl
                finished = data.isFinished
                freeEpisodeCount = data.freeEpisodeCount
                unlockEpisodeCount = data.unlockEpisodeCount
                tubeDetailParam = data
            }
        }
    }
}
