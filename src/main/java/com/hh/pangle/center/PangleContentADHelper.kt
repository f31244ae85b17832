/*
 * Exposes drama, short-video and news content from the DPSdk and a second loader through one
 * lazily created singleton. Calls that need the DPSdk go through initSdkThen: it runs the action
 * at once when the SDK has started, starts the SDK when privacy is agreed, and otherwise queues a
 * start for after agreement and reports failure. Each failure lambda schedules the same public
 * call again after 200 ms, and nothing here limits how many times that repeats. The Ks methods
 * skip this path and call dramaKsLoader directly. The initialized and initializing flags are
 * shared state that only initSdk writes.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import unnamed.ActivityDurationTracker
import unnamed.AppActionUtils
import unnamed.DPWidget
import unnamed.DebugConfig
import unnamed.DramaInfo
import unnamed.DramaListener
import unnamed.DrawFragmentLoader
import unnamed.MainThreadHelper
import unnamed.NewsFragmentFactory
import unnamed.PagerController
import unnamed.SettingsStore
import unnamed.StringDecoder
import unnamed.TextHelper
import unnamed.TubeInfo

/**
 * The private constructor limits instances to the one held by the companion object.
 */
class PangleContentADHelper private constructor() {
    private var initialized = false
    /**
     * Set while a start is in flight, so a second initSdk call fails at once instead of starting
     * the SDK twice.
     */
    private var initializing = false
    private val contentFactory = NewsFragmentFactory()
    private val drawWidgetBuilder = DrawFragmentLoader()
    private val dramaLoader = DramaLoader()
    private val dramaKsLoader = DramaKSLoader()
    /**
     * True means the activity tracker has not been registered yet; initSdk flips it to false once
     * it registers the tracker.
     */
    private var lifecycleRegistered = true

    /**
     * Starts the SDK and reports the result through the optional callbacks. While a start is
     * already running it calls onFailure right away. For a request method, that failure means
     * another attempt 200 ms later, until the first start finishes.
     */
    private fun initSdk(context: Context, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        if (initializing) {
            onFailure?.invoke()
            return
        }
        try {
            initializing = true
            val builder = DPSdkConfig.Builder().debug(DebugConfig.isDebug())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val customId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val fixedId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            var asid = customId
            // Chooses the id passed to DPSdk.init. With the setting enabled, customId is kept only
            // if the service switch is on and customId is valid; otherwise fixedId is used. With
            // the setting disabled, fixedId replaces customId only when customId is invalid.
            if (SettingsStore.getInstance().isEnabled()) {
                if (!ComponentManager.getInstance().getSyhService().isSwitchOn(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ) || !TextHelper.isValid(customId)
                ) {
                    asid = fixedId
                }
            } else if (!TextHelper.isValid(customId)) {
                asid = fixedId
            }
            StringDecoder.decode(byteArrayOf(-44, -83, -117, -47, -82, -85, 107, -46, -97, -100, -43, -114, -72, -48, -92, -115, 103, 113, 120), byteArrayOf())
            val sbVar = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + asid
            // The application context is passed, so the SDK does not hold on to the caller's
            // activity.
            DPSdk.init(context.applicationContext, asid, builder.build())
            DPSdk.start { success, _ ->
                initialized = success
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (initialized) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onSuccess?.invoke()
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onFailure?.invoke()
                }
                // Cleared only inside the start callback, so initializing stays true until the SDK
                // answers.
                initializing = false
            }
            // Registers the tracker only on the first run that gets past DPSdk.init without
            // throwing.
            if (lifecycleRegistered) {
                lifecycleRegistered = false
                AppActionUtils.getApplication().registerActivityLifecycleCallbacks(ActivityDurationTracker())
            }
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            // Resetting the flag lets a later call try again after init throws.
            initializing = false
            onFailure?.invoke()
        }
    }

    // Runs onSuccess when the SDK is started; otherwise starts it (or defers until allowed) and reports failure
    private fun initSdkThen(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (initialized) {
            onSuccess.invoke()
            return
        }
        if (ComponentManager.getInstance().getSyhService().isPrivacyAgreed()) {
            initSdk(context, onSuccess, onFailure)
            return
        }
        // Queues a start for after privacy agreement. The onFailure that follows lets the caller's
        // retry loop poll until that start succeeds.
        initPangleContent(context)
        onFailure.invoke()
    }

    /**
     * This and the other Ks methods do not wait for DPSdk initialization.
     */
    fun fetchKsDrama(context: Context, dramaId: Long, episodeId: Long, callBack: ((TubeInfo?) -> Unit)?) {
        dramaKsLoader.requestKSDrama(context, dramaId, episodeId, callBack)
    }

    fun requestDramas(context: Context, dramaIds: List<Long>, callBack: (List<DramaInfo>) -> Unit) {
        initSdkThen(context, {
            dramaLoader.requestDramaByIds(dramaIds, callBack)
        }, {
            MainThreadHelper.runDelayed({ requestDramas(context, dramaIds, callBack) }, 200)
        })
    }

    fun createKsContentPage(context: Context?, dramaId: Long, page: Int, pageSize: Int, listener: GZKsContentPage.TubeInteractListener): GZKsContentPage.ContentPage {
        return dramaKsLoader.loadTubePage2(context, dramaId, page, pageSize, listener)
    }

    fun queryDramasByIds(context: Context, dramaId: Long, dramaIds: List<Long>, callBack: ((MutableList<TubeInfo>) -> Unit)?) {
        // The loader's list is copied into a MutableList before it reaches the callback.
        dramaKsLoader.requestTubesByIds(context, dramaId, dramaIds) { callBack?.invoke(it.toMutableList()) }
    }

    fun queryDramaItems(context: Context, dramaId: Long, callBack: ((MutableList<TubeInfo>) -> Unit)?) {
        dramaKsLoader.loadAllDramas(context, dramaId) { callBack?.invoke(it.toMutableList()) }
    }

    /**
     * resetKsDrama, refreshDramaLoader and releaseKsDrama all do the same thing: clear the
     * loader's listeners.
     */
    fun resetKsDrama() {
        dramaKsLoader.clearListeners()
    }

    fun refreshDramaLoader() {
        dramaKsLoader.clearListeners()
    }

    fun requestDrama(context: Context, dramaId: Long, callBack: (DramaInfo) -> Unit) {
        initSdkThen(context, {
            // A null drama from the loader is dropped, so callBack is never invoked in that case.
            dramaLoader.requestDramaById(dramaId) { drama -> drama?.let(callBack) }
        }, {
            MainThreadHelper.runDelayed({ requestDrama(context, dramaId, callBack) }, 200)
        })
    }

    fun queryDramaList(context: Context, dramaId: Long, page: Int, pageSize: Int, callBack: ((MutableList<TubeInfo>) -> Unit)?) {
        dramaKsLoader.requestTubes(context, dramaId, page, pageSize) { callBack?.invoke(it.toMutableList()) }
    }

    fun requestAllDramas(context: Context, callBack: (List<DramaInfo>) -> Unit) {
        initSdkThen(context, {
            dramaLoader.requestAllDrama2(callBack)
        }, {
            MainThreadHelper.runDelayed({ requestAllDramas(context, callBack) }, 200)
        })
    }

    /**
     * enableRefresh has a default but comes before required parameters, so callers from Kotlin
     * must use named arguments to leave it out.
     */
    fun buildDrawWidget(context: Context, enableRefresh: Boolean = true, progressBarStyle: Int, quizDrawWidgetHandler: PagerController, callBack: (Fragment, PagerController.PageListener) -> Unit) {
        initSdkThen(context, {
            val drawWidget = drawWidgetBuilder.createDrawFragment(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            val pageListener = DrawPageListener(drawWidget)
            val fallbackFragment = Fragment()
            // When the widget has no fragment, an empty Fragment is returned so that callBack
            // always gets a non-null value.
            val fragment = drawWidget.fragment ?: fallbackFragment
            callBack(fragment, pageListener)
        }, {
            MainThreadHelper.runDelayed({ buildDrawWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack) }, 200)
        })
    }

    fun createKsContentView(context: Context, dramaId: Long, tubeInfo: TubeInfo?, pageConfig: GZKsContentPage.PageListener?, itemConfig: GZKsContentPage.VideoListener?, listener: GZKsContentPage.InteractListener?): GZKsContentPage.ContentPage {
        return dramaKsLoader.openContentPage(context, dramaId, tubeInfo, pageConfig, itemConfig, listener)
    }

    fun requestAllDramaPage(context: Context, page: Int, count: Int, callBack: (List<DramaInfo>) -> Unit) {
        initSdkThen(context, {
            dramaLoader.requestAllDramaInPages(page, count, callBack)
        }, {
            MainThreadHelper.runDelayed({ requestAllDramaPage(context, page, count, callBack) }, 200)
        })
    }

    fun createDramaDetail(context: Context, drama: DramaInfo, bottomOffset: Int, scriptTipsTopMargin: Int, closeOnClickListener: View.OnClickListener?, dramaListener: DramaListener, callBack: (DPWidget) -> Unit) {
        initSdkThen(context, {
            val widget = dramaLoader.createDramaDetailView(drama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, dramaListener)
            callBack(widget)
        }, {
            MainThreadHelper.runDelayed({ createDramaDetail(context, drama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, dramaListener, callBack) }, 200)
        })
    }

    fun createKsPage(tubeInfo: TubeInfo?, pageConfig: GZKsContentPage.PageListener?, itemConfig: GZKsContentPage.VideoListener?, listener: GZKsContentPage.InteractListener?): GZKsContentPage.ContentPage {
        return dramaKsLoader.loadContentPage(tubeInfo, pageConfig, itemConfig, listener)
    }

    fun buildNewsTabsWidget(context: Context, config: ContentConfig, callBack: (Fragment) -> Unit) {
        // The config is changed before initialization, and every retry writes the same values
        // again, so repeated attempts leave it unchanged.
        config.platform = ContentConfigPlatform.CSJ_INFO.getPlatform()
        config.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        config.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // NewsTabsCallback serves as the success action and is given the callback, this helper and
        // the prepared config.
        initSdkThen(context, NewsTabsCallback(callBack, this, config), {
            MainThreadHelper.runDelayed({ buildNewsTabsWidget(context, config, callBack) }, 200)
        })
    }

    /**
     * Starts the SDK with no callbacks once the service reports privacy agreement.
     */
    fun initPangleContent(context: Context) {
        ComponentManager.getInstance().getSyhService().runAfterPrivacyAgreed(context) {
            initSdk(context, null, null)
        }
    }

    fun buildNewsOneTabWidget(context: Context, channelCategory: String, config: ContentConfig, callBack: (Fragment) -> Unit) {
        config.platform = ContentConfigPlatform.CSJ_INFO.getPlatform()
        config.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        config.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        initSdkThen(context, NewsOneTabCallback(callBack, this, channelCategory, config), {
            MainThreadHelper.runDelayed({ buildNewsOneTabWidget(context, channelCategory, config, callBack) }, 200)
        })
    }

    companion object {
        /**
         * Synchronized lazy creation keeps concurrent first calls from making two instances.
         */
        private val holder: PangleContentADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PangleContentADHelper() }

        @JvmStatic
        fun getInstance(): PangleContentADHelper = holder
    }

    fun releaseKsDrama() {
        dramaKsLoader.clearListeners()
    }

    /** The news page with the channel tabs, for the content config. */
    fun createNewsTabsFragment(config: ContentConfig): Fragment = contentFactory.createNewsTabs2(config)

    /** The news page of one channel, for the content config. */
    fun createNewsOneTabFragment(channelCategory: String, config: ContentConfig): Fragment =
        contentFactory.createSingleTab(channelCategory, config)

    /**
     * Pause and resume only forward to the Ks loader's player.
     */
    fun pauseKsDrama() {
        dramaKsLoader.pausePlayer()
    }

    fun resumeKsDrama() {
        dramaKsLoader.resumePlayer()
    }
}
