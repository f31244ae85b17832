package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.DPWidget
import unnamed.DramaInfo
import unnamed.DramaListener
import unnamed.PagerController
import unnamed.RequestParams
import unnamed.TubeInfo

/**
 * The third-party content SDKs (Pangle drama / news / draw video, Kuaishou tube): the SDK itself and
 * its four services. The app's one is com.hh.pangle.provider.ThirdGGSdkService, which is all five.
 */
interface IThirdGGSdkService : IProvider {

    fun initSdk(context: Context?)

    override fun init(context: Context?)

    fun preload()

    fun getPersonRec(): Boolean

    fun setPersonalRec(isSet: Boolean)

    fun getSdkName(): String

    fun getSdkVersionCode(): Int

    fun getSdkTag(): String

    /** Makes this SDK's module the current one. */
    fun switchModule()

    fun getDramaService(): DramaService = this as DramaService

    fun getNewsService(): NewsService = this as NewsService

    fun getDrawService(): DrawService = this as DrawService

    fun getDramaKSService(): DramaKSService = this as DramaKSService

    /** Pangle short dramas. */
    interface DramaService {
        fun requestAllDramas(context: Context, function: (dramas: List<DramaInfo>) -> Unit)

        fun requestAllDramaPage(context: Context, pageNum: Int, pageSize: Int, callback: (dramas: List<DramaInfo>) -> Unit)

        fun requestDrama(context: Context, id: Long, callback: (drama: DramaInfo) -> Unit)

        fun requestDramas(context: Context, ids: List<Long>, callback: (drama: List<DramaInfo>) -> Unit)

        fun refreshDramaLoader()

        fun disposeDramaLoader()

        fun openDrama(context: Context?, dramaId: Long)

        /** Shows a drama fragment, refreshing it when {@code uplineChild}, at the episode. */
        fun launchFragment(uniformFragment: Fragment, uplineChild: Boolean, curEpisode: Int)

        fun createDramaDetail(
            ctx: Context, drama: DramaInfo, curEpisode: Int, scrollTo: Int,
            info: View.OnClickListener?,
            callback: DramaListener,
            listener: (view: DPWidget) -> Unit
        )
    }

    /** Pangle news feeds. */
    interface NewsService {
        fun buildNewsTabsWidget(context: Context?, channelIds: RequestParams?, callback: ((Fragment) -> Unit)?)

        fun buildNewsOneTabWidget(
            context: Context?, channelId: String?, channelIds: RequestParams?,
            callback: ((Fragment) -> Unit)?
        )
    }

    /** Pangle vertical video feed. */
    interface DrawService {
        fun buildDrawWidget(
            context: Context?, isReportHebaviour: Boolean, prdId: Int,
            listener: PagerController,
            me: ((Fragment, PagerController.PageListener) -> Unit)?
        )
    }

    /** Kuaishou short dramas (tube). */
    interface DramaKSService {
        fun fetchKsDrama(context: Context, dramaId: Long, itemId: Long, callback: ((drama: TubeInfo?) -> Unit)?)

        fun queryDramaItems(context: Context, dramaId: Long, callback: ((list: MutableList<TubeInfo>) -> Unit)?)

        fun queryDramaItemsByPage(
            context: Context, dramaId: Long, pageNum: Int, pageSize: Int,
            callback: (list: MutableList<TubeInfo>) -> Unit
        )

        fun queryDramasByIds(
            context: Context, dramaId: Long, ids: MutableList<Long>,
            callback: ((list: MutableList<TubeInfo>) -> Unit)?
        )

        /** The episodes page of one drama. */
        fun createKsPage(
            episode: TubeInfo?,
            drama: GZKsContentPage.PageListener?,
            msg: GZKsContentPage.VideoListener?,
            lick: GZKsContentPage.InteractListener?
        ): GZKsContentPage.ContentPage

        /** The tube list page of the user, with the episodes free / unlocked. */
        fun createKsContentPage(
            context: Context?, dramaId: Long, count: Int, pageSize: Int,
            callback: GZKsContentPage.TubeInteractListener
        ): GZKsContentPage.ContentPage

        fun pause()

        fun resume()

        fun destroy()
    }
}
