/*
 * Builds news-feed Fragments through DPSdk's widget factory and wraps the SDK's news and ad
 * callbacks so that events are reported together with a ContentConfig. Each create method fills a
 * DPWidgetNewsParams builder, asks DPSdk.factory() for a widget, takes its fragment and sends one
 * EventReporter3 event before returning it. NewsListenerWrapper and AdListenerWrapper sit between
 * the SDK and a delegate listener, forwarding most callbacks and adding reporting on item click,
 * the first refresh and ad show. The ContentConfig object is shared by reference, and onDPAdShow
 * writes a sourceId into it, so later reports built from that same object carry the value.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.talratra.guang.content.base.model.ContentConfig

/**
 * 今日头条-新闻tab接入任务类
 */
class NewsFragmentFactory {

    /**
     * 单个tab，使用指定频道
     */
    fun createSingleTab(channelCategory: String, config: ContentConfig): Fragment {
        // Wrapping the SingleTabNewsListener means every SDK news callback passes through the
        // wrapper's reporting before reaching it.
        val listener = NewsListenerWrapper(config, SingleTabNewsListener())
        // The builder limits the widget to the given channel, and the same config object goes to
        // both wrappers, so a sourceId set on ad show is also seen by later item-click reports.
        val dpWidgetNewsParams = DPWidgetNewsParams.obtain()
            .channelCategory(channelCategory)
            .showRefreshAnim(true)
            .listener(listener)
            .adListener(AdListenerWrapper(config, DrawAdListener()))
        // The widget owns the feed; only its fragment is returned, and the caller must host it.
        val dpWidgetNews = DPSdk.factory().createNewsOneTab(dpWidgetNewsParams)
        val fragment = dpWidgetNews.fragment
        // Exactly one creation event per call is sent, before the fragment is attached anywhere.
        EventReporter3.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
        return fragment
    }

    /**
     * 多个tab的新闻页
     */
    fun createNewsTabs2(config: ContentConfig): Fragment {
        // Same news wrapper as the single-tab path, so click and first-refresh reporting behave
        // identically here.
        val listener = NewsListenerWrapper(config, SingleTabNewsListener())
        // No channel is set, and DrawAdListener is passed directly rather than through
        // AdListenerWrapper, so ad shows from this widget do not reach onDPAdShow below.
        val dpWidgetNewsParams = DPWidgetNewsParams.obtain()
            .listener(listener)
            .adListener(DrawAdListener())
        // createNewsTabs builds a widget with multiple channel tabs instead of one fixed channel.
        val dpWidgetNews = DPSdk.factory().createNewsTabs(dpWidgetNewsParams)
        val fragment = dpWidgetNews.fragment
        EventReporter3.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
        return fragment
    }

    /**
     * Decorates an IDPNewsListener: each override forwards to delegate, and a few add an
     * EventReporter3 send using config first.
     */
    class NewsListenerWrapper(
        var config: ContentConfig,
        var delegate: IDPNewsListener
    ) :
        IDPNewsListener() {

        /**
         * Per wrapper instance, so each created fragment reports its first completed refresh once.
         */
        private var firstRefresh = true

        /**
         * Reports the click and hands config to ActivityDurationTracker before delegating, so the
         * tracker already holds this config when the delegate runs.
         */
        override fun onDPNewsItemClick(map: Map<String?, Any?>?) {
            EventReporter3.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
            ActivityDurationTracker.setContentConfig(config)
            delegate.onDPNewsItemClick(map)
        }

        /**
         * Only the first finish is reported; with refreshes 1, 2 and 3 one event is sent and all
         * three are forwarded.
         */
        override fun onDPRefreshFinish() {
            if (firstRefresh) {
                firstRefresh = false
                EventReporter3.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(config).send()
            }
            delegate.onDPRefreshFinish()
        }

        /**
         * Pure pass-through; the delegate alone decides the sticky view, and null means none.
         */
        override fun onDPStickView(context: Context, container: ViewGroup?): View? {
            return delegate.onDPStickView(context, container)
        }

        override fun onDPRefreshStart() {
            delegate.onDPRefreshStart()
        }

        override fun onDPNewsDetailEnter(map: Map<String?, Any?>?) {
            delegate.onDPNewsDetailEnter(map)
        }

        override fun onDPNewsDetailExit(map: Map<String?, Any?>?) {
            delegate.onDPNewsDetailExit(map)
        }

        override fun onDPNewsDetailExitOnce(map: Map<String?, Any?>?) {
            delegate.onDPNewsDetailExitOnce(map)
        }

        override fun onDPNewsDetailLoad() {
            delegate.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(map: Map<String?, Any?>?, nativeData: IDPNativeData?) {
            delegate.onDPNewsFavor(map, nativeData)
        }

        override fun onDPNewsFilter(list: List<Map<String?, Any?>?>?): List<Long>? {
            return delegate.onDPNewsFilter(list)
        }

        override fun onDPNewsLike(map: Map<String?, Any?>?, nativeData: IDPNativeData?) {
            delegate.onDPNewsLike(map, nativeData)
        }

        override fun onDPNewsOtherA(map: Map<String?, Any?>?) {
            delegate.onDPNewsOtherA(map)
        }

        override fun onDPNewsOtherB(map: Map<String?, Any?>?) {
            delegate.onDPNewsOtherB(map)
        }

        override fun onDPNewsOtherC(map: Map<String?, Any?>?) {
            delegate.onDPNewsOtherC(map)
        }

        override fun onDPNewsOtherD(map: Map<String?, Any?>?) {
            delegate.onDPNewsOtherD(map)
        }

        override fun onDPNewsOtherE(map: Map<String?, Any?>?) {
            delegate.onDPNewsOtherE(map)
        }

        override fun onDPNewsScrollTop(map: Map<String?, Any?>?) {
            delegate.onDPNewsScrollTop(map)
        }

        override fun onDPNewsVideoDetailOrientation(map: Map<String?, Any?>?) {
            delegate.onDPNewsVideoDetailOrientation(map)
        }

        override fun onDPRelatedNewsClick(map: Map<String?, Any?>?) {
            delegate.onDPRelatedNewsClick(map)
        }

        override fun onDPVideoContinue(map: Map<String?, Any?>?) {
            delegate.onDPVideoContinue(map)
        }

        override fun onDPVideoOver(map: Map<String?, Any?>?) {
            delegate.onDPVideoOver(map)
        }

        override fun onDPVideoPause(map: Map<String?, Any?>?) {
            delegate.onDPVideoPause(map)
        }

        override fun onDPVideoPlay(map: Map<String?, Any?>?) {
            delegate.onDPVideoPlay(map)
        }

        /**
         * Reads a title and a share URL from the map under two keys and passes both to
         * AppActionUtils.shareContent; the delegate is not called.
         */
        override fun onDPNewsClickShare(map: Map<String?, Any?>?): Boolean {
            if (map != null) {
                try {
                    val title = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    // A value that is not a String makes the cast throw, which the catch below
                    // absorbs, so nothing is shared for that click.
                    val shareUrl = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?
                    AppActionUtils.shareContent(shareUrl, title as String?)
                } catch (e: Exception) {
                }
            }
            // True is returned for every input, null map included.
            return true
        }

    }

    /**
     * Each override runs the base IDPAdListener behaviour first, then the delegate, preserving
     * that order.
     */
    class AdListenerWrapper(var config: ContentConfig, var delegate: IDPAdListener) :
        IDPAdListener() {

        override fun onDPAdClicked(map: Map<String?, Any?>?) {
            super.onDPAdClicked(map)
            delegate.onDPAdClicked(map)
        }

        override fun onDPAdFillFail(map: Map<String?, Any?>?) {
            super.onDPAdFillFail(map)
            delegate.onDPAdFillFail(map)
            if (map != null) {
                // tag and message are built but not logged
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        override fun onDPAdPlayComplete(map: Map<String?, Any?>?) {
            super.onDPAdPlayComplete(map)
            delegate.onDPAdPlayComplete(map)
        }

        override fun onDPAdPlayContinue(map: Map<String?, Any?>?) {
            super.onDPAdPlayContinue(map)
            delegate.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayPause(map: Map<String?, Any?>?) {
            super.onDPAdPlayPause(map)
            delegate.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayStart(map: Map<String?, Any?>?) {
            super.onDPAdPlayStart(map)
            delegate.onDPAdPlayStart(map)
        }

        /**
         * Unlike the other ad callbacks, only super runs here; the delegate never receives
         * onDPAdRequest.
         */
        override fun onDPAdRequest(map: Map<String?, Any?>?) {
            super.onDPAdRequest(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        override fun onDPAdRequestFail(code: Int, message: String?, map: Map<String?, Any?>?) {
            super.onDPAdRequestFail(code, message, map)
            delegate.onDPAdRequestFail(code, message, map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message
            }
        }

        override fun onDPAdRequestSuccess(map: Map<String?, Any?>?) {
            super.onDPAdRequestSuccess(map)
            delegate.onDPAdRequestSuccess(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        /**
         * Forwarding happens before reporting, so the delegate sees the show even if building the
         * report fails later.
         */
        override fun onDPAdShow(map: Map<String?, Any?>?) {
            super.onDPAdShow(map)
            delegate.onDPAdShow(map)
            // The reporter is created before the map is read, so an event is sent even when the
            // map is null.
            val reporter = EventReporter3.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val contentConfig = config
            if (map != null) {
                val sourceId = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                // Only a String value is copied; a missing or differently typed value leaves the
                // config's previous sourceId in place.
                if (sourceId != null && sourceId is String) {
                    // This mutates the shared config object: in createSingleTab the news wrapper
                    // holds the same instance, so later item-click reports include this sourceId.
                    contentConfig.sourceId = sourceId
                }
            }
            reporter.withContent(contentConfig).send()
        }
    }
}
