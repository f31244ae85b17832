/*
 * Registered as a routed provider, this class implements the news, draw, KS drama and drama
 * sub-interfaces of IThirdGGSdkService and forwards nearly every call to the PangleContentADHelper
 * singleton. initSdk starts the helper and SdkBootstrap only when the SettingsStore feature flag
 * is on and a context is given. The two news methods turn RequestParams into a ContentConfig
 * through buildContentConfig, report that config with EventReporter3, and then pass it to the
 * helper. The drama and page methods hand their arguments straight through, and the class keeps no
 * mutable state of its own.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig
import unnamed.AppActionUtils
import unnamed.AppConstants2
import unnamed.AppSettings
import unnamed.DPWidget
import unnamed.DebugConfig
import unnamed.DramaInfo
import unnamed.DramaListener
import unnamed.EventReporter3
import unnamed.FragmentLauncher
import unnamed.OptionsHolder
import unnamed.PagerController
import unnamed.RequestParams
import unnamed.SdkBootstrap
import unnamed.SettingsStore
import unnamed.StringDecoder
import unnamed.TubeInfo

/**
 * ARouter finds this provider by this path string, so changing it breaks every lookup that uses
 * the old path.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.NewsService, IThirdGGSdkService.DrawService,
    IThirdGGSdkService.DramaKSService, IThirdGGSdkService.DramaService {

    companion object {
        /**
         * Destination module id that switchModule passes to ComponentManager.
         */
        private const val moduleId = 1000006
    }

    override fun initSdk(context: Context?) {
        // The flag is read on each call, and when it is false nothing is initialised.
        val baseADFeature = SettingsStore.getInstance().isFeatureEnabled
        if (baseADFeature && context != null) {
            //初始化 穿山甲广告联盟
            PangleContentADHelper.getInstance().initPangleContent(context)
            // The app key from DebugConfig is wrapped in AppSettings, then in OptionsHolder. The
            // helper is initialised before SdkBootstrap runs.
            val config = OptionsHolder.newBuilder()
                .setConfig(AppSettings.newBuilder().withAppKey(DebugConfig.getAppKey()).build())
                .build()
            SdkBootstrap.initialize(AppActionUtils.getApplication(), config)
        }
    }

    override fun buildNewsTabsWidget(
        context: Context?, channelIds: RequestParams?,
        callback: ((Fragment) -> Unit)?
    ) {

        // When context or callback is null the call does nothing, and the callback is never
        // invoked.
        if (null != context && null != callback) {
            if (null != channelIds) {
                // This mutates the caller's RequestParams: any channels passed in are replaced by
                // an empty list, so the built config always carries an empty channel list unless
                // channelIds itself is null, in which case the config's fields are null.
                channelIds.channelIds = ArrayList()
            }
            val params = buildContentConfig(channelIds)
            // The same config object is reported and then handed to the helper, so the event
            // reflects exactly what the widget is built with.
            EventReporter3.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(params)
                .send()
            PangleContentADHelper.getInstance().buildNewsTabsWidget(context, params, callback)
        }
    }

    override fun buildNewsOneTabWidget(
        context: Context?, channelId: String?,
        channelIds: RequestParams?,
        callback: ((Fragment) -> Unit)?
    ) {
        // Unlike the tabs variant, this one also requires a channelId.
        if (null != context && null != channelId && null != callback) {
            if (null != channelIds) {
                // The caller's list is overwritten with just this channel. For example, channelId
                // "a" gives channelIds ["a"]. When channelIds is null, the config's channels stay
                // null, but channelId still reaches the helper as its own argument.
                channelIds.channelIds = mutableListOf(channelId)
            }
            val params = buildContentConfig(channelIds)
            EventReporter3.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(params)
                .send()
            PangleContentADHelper.getInstance().buildNewsOneTabWidget(context, channelId, params, callback)
        }
    }
    /**
     * 视频流
     * @param context Context
     * @param isReportHebaviour Boolean
     */
    override fun buildDrawWidget(
        context: Context?, isReportHebaviour: Boolean,
        prdId: Int,
        listener: PagerController,
        me: ((Fragment, PagerController.PageListener) -> Unit)?
    ) {
        // listener is non-null by type, so only context and me are checked. Unlike the news
        // builders, this one reports no event.
        if (null != context && null != me) {
            PangleContentADHelper.getInstance()
                .buildDrawWidget(context, isReportHebaviour, prdId, listener, me)
        }
    }

    /**
     * 构建基础参数
     * @param params RequestParams
     * @return ContentConfig
     */
    private fun buildContentConfig(params: RequestParams?): ContentConfig {
        // Every field is copied through a safe call, so a null params gives null position id,
        // name, channels and session. prdId is always AppConstants2.defaultCursor and is never
        // taken from params.
        val config = ContentConfig()
        config.contentPosId = params?.contentPosId
        config.contentPosName = params?.contentPosName
        config.prdId = AppConstants2.defaultCursor
        config.channelIds = params?.channelIds
        config.setSessionId(params?.sessionId)
        return config
    }

    override fun getPersonRec(): Boolean {
        // This reads the personal recommendation switch straight from DPUpdate, without going
        // through the helper.
        return DPUpdate.getPersonRec()
    }

    override fun setPersonalRec(isSet: Boolean) {
        DPUpdate.setPersonalRec(isSet)
    }

    /**
     * 获取SDK名字
     * @return String
     */
    override fun getSdkName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getSdkVersionCode(): Int {
        // The version code is a fixed literal and is not queried from the SDK.
        return 3010006
    }

    override fun preload() {
        // Unlike initSdk, this skips the feature-flag check, always uses the application context
        // and never calls SdkBootstrap.
        PangleContentADHelper.getInstance().initPangleContent(AppActionUtils.getApplication())
    }

    override fun refreshDramaLoader() {
        PangleContentADHelper.getInstance().refreshDramaLoader()
    }

    override fun init(context: Context?) {
    }

    /**
     * 获取所有短剧
     * @param context Context
     * @param callback Function1<List<Drama>, Unit>?
     */
    override fun requestAllDramas(
        context:Context,
        function: (dramas: List<DramaInfo>) -> Unit
    ) {
        // The callback is forwarded to the helper, which decides when it is invoked and with what
        // list.
        PangleContentADHelper.getInstance().requestAllDramas(context,function)
    }
    /**
     * 运行页获取全部短剧
     * @param context Context
     * @param callback Function1<List<Drama>, Unit>?
     */
    override fun requestAllDramaPage(
        context: Context,
        pageNum: Int,
        pageSize: Int,
        callback: (dramas: List<DramaInfo>) -> Unit
    ) {
        // pageNum and pageSize are passed on unchanged, with no range check here.
        PangleContentADHelper.getInstance().requestAllDramaPage(context,pageNum,pageSize,callback)
    }
    /**
     * 获取具体某个短剧
     * @param context Context
     * @param id Long
     * @param callback Function1<Drama, Unit>
     */
    override fun requestDrama(context:Context, id: Long, callback: (drama: DramaInfo) -> Unit) {
        // The id is forwarded as-is, and the single result arrives through the callback.
        PangleContentADHelper.getInstance().requestDrama(context,id,callback)
    }

    /**
     * 获取具体某个短剧
     * @param context Context
     * @param ids List<Long>
     * @param callback Function1<List<Drama>, Unit>
     */
    override fun requestDramas(
        context:Context,
        ids: List<Long>,
        callback: (drama: List<DramaInfo>) -> Unit
    ) {
        PangleContentADHelper.getInstance().requestDramas(context,ids,callback)
    }
    /**
     * 获取短剧的具体集
     * @param context Context
     * @param dramaId Long
     * @param itemId Long
     * @param callback Function1<Episode, Unit>?
     */
    override fun fetchKsDrama(
        context:Context,
        dramaId: Long,
        itemId: Long,
        callback: ((drama: TubeInfo?) -> Unit)?
    ) {
        // The nullable callback is passed through, so a null callback reaches the helper.
        PangleContentADHelper.getInstance().fetchKsDrama(context,dramaId, itemId,callback)
    }

    /**
     * 获取短剧某部分的集
     * @param context Context
     * @param dramaId Long
     * @param callback Function1<List<Episode>, Unit>
     */
    override fun queryDramaItems(
        context: Context,
        dramaId: Long,
        callback: ((list: MutableList<TubeInfo>) -> Unit)?
    ) {
        PangleContentADHelper.getInstance().queryDramaItems(context,dramaId,callback)
    }

    override fun queryDramaItemsByPage(
        context: Context,
        dramaId: Long,
        pageNum: Int,
        pageSize: Int,
        callback: (list: MutableList<TubeInfo>) -> Unit
    ) {
        // This delegates to the helper's queryDramaList, not to a method with the same name.
        PangleContentADHelper.getInstance().queryDramaList(context,dramaId,pageNum,pageSize,callback)
    }

    override fun queryDramasByIds(
        context: Context,
        dramaId: Long,
        ids: MutableList<Long>,
        callback: ((list: MutableList<TubeInfo>) -> Unit)?
    ) {
        // Both dramaId and the item id list go to the helper, and the caller's mutable list is not
        // copied here.
        PangleContentADHelper.getInstance().queryDramasByIds(context,dramaId,ids,callback)
    }

    override fun createKsPage(
        episode: TubeInfo?,
        drama: GZKsContentPage.PageListener?,
        msg: GZKsContentPage.VideoListener?,
        lick: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        // Any null listeners are forwarded as-is, and the helper's page object is returned
        // directly.
        return PangleContentADHelper.getInstance().createKsPage(episode,drama,msg,lick)
    }

    override fun createKsContentPage(
        context: Context?,
        dramaId: Long,
        count: Int,
        pageSize: Int,
        callback: GZKsContentPage.TubeInteractListener
    ): GZKsContentPage.ContentPage {
        // A nullable context is passed through even though the return type is non-null.
        return PangleContentADHelper.getInstance().createKsContentPage(context,dramaId,count,pageSize,callback)
    }

    override fun pause() {
        // pause maps to pauseKsDrama, and resume and destroy below map to resumeKsDrama and
        // releaseKsDrama.
        PangleContentADHelper.getInstance().pauseKsDrama()
    }

    override fun resume() {
        PangleContentADHelper.getInstance().resumeKsDrama()
    }

    override fun destroy() {
        PangleContentADHelper.getInstance().releaseKsDrama()
    }

    override fun switchModule() {
        // This switches away from whatever module ComponentManager reports as current, always
        // toward moduleId.
        ComponentManager.getInstance().switchModule(ComponentManager.getInstance().getCurrentModule(), moduleId)
    }

    override fun disposeDramaLoader() {
        // disposeDramaLoader calls resetKsDrama, which is a different call from the releaseKsDrama
        // used by destroy.
        PangleContentADHelper.getInstance().resetKsDrama()
    }

    override fun getSdkTag(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun openDrama(context: Context?, dramaId: Long) {
    }

    override fun launchFragment(uniformFragment: Fragment, uplineChild: Boolean, curEpisode: Int) {
        // The launcher is built and shown immediately, without involving the helper.
        FragmentLauncher.create(uniformFragment, uplineChild, curEpisode).show()
    }
    /**
     * 创建剧集视图
     * @param ctx Context
     * @param drama Drama
     * @param curEpisode Int
     * @param scrollTo Int
     * @param info OnClickListener?
     * @param callback DramaInteractionListener
     * @param listener Function1<View, Unit>
     */
    override fun createDramaDetail(
        ctx: Context, drama: DramaInfo, curEpisode: Int, scrollTo: Int,
        info: View.OnClickListener?,
        callback: DramaListener,
        listener: (view: DPWidget) -> Unit
    ) {
        // All seven arguments go to the helper in the same order, and the built widget comes back
        // through listener.
        PangleContentADHelper.getInstance()
            .createDramaDetail(ctx, drama, curEpisode, scrollTo, info, callback, listener)
    }
}
