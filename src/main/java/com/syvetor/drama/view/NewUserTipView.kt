/*
 * Shows a new user a paged carousel of recommended dramas and sends them on either through an ad
 * or straight into playback. setCallback starts the flow: it loads recommendations from
 * DataCenter, and showContent builds the ViewPager2, reports the exposure and may start a
 * countdown on the button. A button press, a page tap or the end of the countdown each go through
 * requestAd, which picks showDrama (load and show a Request2 ad) or goToWatch (open
 * DramaPlayActivity or skip). currentIndex tracks the selected page and indexes both itemList and
 * dataList, and adShowing stops a second ad load while one is running. The host hears the outcome
 * through Callback2.onResult.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.BackgroundExecutor
import unnamed.MainThreadHelper
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.PlaybackInfo.FastAdConfig
import unnamed.PlaybackInfo.ConfigInfo.RecommendDrama
import unnamed.DramaTracker
import unnamed.DimenUtil
import unnamed.MediaLoader
import unnamed.Request2
import unnamed.RequestParams
import unnamed.StringDecoder

/**
 * FrameLayout that inflates its own layout during construction, so the lazy view lookups below can
 * be used as soon as init runs.
 */
class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Because init inflates with attachToRoot set to true, the view stored here is this
     * FrameLayout itself, and every lookup below searches it.
     */
    private lateinit var rootView: View

    /**
     * Stays null until setCallback is called, and every event is sent with ?. so events raised
     * before then are dropped.
     */
    private var callback: Callback2? = null

    /**
     * Holds the recommendations from DataCenter and sets the adapter's item count. setCallback
     * loads data only while this list is empty.
     */
    internal val itemList: ArrayList<RecommendDrama> = ArrayList()
    /**
     * Holds the item for each pager position and is read for tracking, images and playback. Every
     * read first checks index < size, so the list may be shorter than itemList, and its entries
     * may be null.
     */
    internal val dataList: ArrayList<DramaItem?> = ArrayList()
    /**
     * showDrama sets this with compareAndSet before it loads an ad, and releaseAd clears it when
     * the ad loads or fails, so a second trigger during loading starts no second load.
     */
    private val adShowing: AtomicBoolean = AtomicBoolean(false)
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Index of the selected page, updated in onPageSelected. Tracking reports it as currentIndex +
     * 1, a 1-based position.
     */
    private var currentIndex: Int = 0
    /**
     * Page the pager opens on. requestData overwrites it with the index of the last recommendation
     * whose center is 1.
     */
    private var initialPage: Int = 1
    /**
     * Number of seconds the button countdown starts from, copied from autoPlayDramaSec. If the
     * config is null, the previous value is kept.
     */
    private var countdown: Double = 0.0
    private var countdownDisposable: Disposable? = null
    private var delayDisposable: Disposable? = null
    /**
     * Set in init from the withdraw-guide code and read by checkBtnTimeOut to decide whether a
     * countdown is shown at all.
     */
    private var timeOutEnabled: Boolean = false
    /**
     * Starts as true so that the first onPageSelected, which comes from setCurrentItem in
     * setupViewPager and not from the user, sends no button event.
     */
    private var skipReport: Boolean = true

    private var dramaTask: Request2? = null
    private var loadingDialog: CoverPageLoadingDialog? = null
    private var closeDialog: DramaCloseDialogView? = null

    /**
     * Text appended after the remaining seconds in timeOutTv, for example "5" followed by this
     * suffix.
     */
    internal var countdownSuffix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each lazy lookup runs on first access and is null when the layout has no view with that id.
     */
    private val tipRootCl: ViewGroup? by lazy {
        rootView.findViewById(R.id.tip_root_cl)
    }
    private val viewPager: ViewPager2? by lazy {
        rootView.findViewById(R.id.view_pager)
    }
    private val freeGetBtnCl: View? by lazy {
        rootView.findViewById(R.id.free_get_btn_cl)
    }

    private val freeGetTv: TextView? by lazy {
        rootView.findViewById(R.id.free_get_tv)
    }

    private val titleTv2: TextView? by lazy {
        rootView.findViewById(R.id.drama_new_user_tip_title_cl1)
    }
    private val videoIconIv: ImageView? by lazy {
        rootView.findViewById(R.id.video_icon_iv)
    }
    private val titleCl: ViewGroup? by lazy {
        rootView.findViewById(R.id.drama_new_user_tip_title_cl)
    }
    private val timeOutTv: TextView? by lazy {
        rootView.findViewById(R.id.free_get_btn_time_out_tv)
    }

    init {
        // Adds the layout as a child of this view. The lazy properties depend on this call, so it
        // has to come before any getter is used.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        getFreeGetTv()?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        getTitleTv2()?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        getTipRootCl()?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // For source type 1 the button text set above stays as it is, and every other source type
        // replaces it.
        DataCenter.getInstance().getDramaSourceType { s ->
            if (s == 1) {
                DataCenter.getInstance().getWithdrawGuide {
                }
            } else {
                getFreeGetTv()?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        // The guide code controls the countdown and the title background: 1107 enables the
        // countdown with bg2, 1101–1104 and 1106 enable it with the default background, and any
        // other code disables it.
        DataCenter.getInstance().getWithdrawGuide { result ->
            if (UserUtil.isGuideCode1107(result)) {
                setTimeOutEnabled(true)
                getTitleCl()?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
            } else {
                setTimeOutEnabled(UserUtil.isGuideCode1101(result) || UserUtil.isGuideCode1102(result) || UserUtil.isGuideCode1103(
                    result
                ) || UserUtil.isGuideCode1106(result) || UserUtil.isGuideCode1104(result))
                getTitleCl()?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
            }
        }
        // The video icon is visible when requestAd returns true, which means a press will go
        // through showDrama and an ad.
        requestAd { result ->
            if (result) {
                getVideoIcon()?.visibility = View.VISIBLE
            } else {
                getVideoIcon()?.visibility = View.GONE
            }
        }
        getFreeGetBtnCl()?.setOnClickListener { view ->
            onNextClick(view)
        }

        // Sets the navigation bar to black while the tip is up, and goToWatch sets it to white
        // when the user leaves.
        context.takeIf { it is Activity }?.let {
            BarUtils.setNavBarColor((context as Activity), ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Clears the ad guard so a later showDrama can load again, then stops the pending loading
     * timer and closes the dialog.
     */
    private fun releaseAd() {
        adShowing.set(false)
        dismissAll()
    }

    /**
     * Disposing the timer before it fires means a fast ad load never shows the loading dialog.
     * Both calls do nothing when the field is null.
     */
    private fun dismissAll() {
        delayDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * Runs after an ad closes. The toast appears only when the config has a non-empty
     * secondAdToast, and both timing arguments are 1000.
     */
    private fun checkShowToast() {
        DataCenter.getInstance().fetchAdConfig {
            if (!TextUtils.isEmpty(it?.secondAdToast)) {
                DramaToastDialogView(context).showWithTip(it?.secondAdToast!!, 1000L, 1000L)
            }
        }
    }

    /**
     * Example: autoPlayDramaSec 5 with the countdown enabled shows "5"+suffix and starts the
     * ticker, while 0 or less hides the label. The label also stays hidden when timeOutEnabled is
     * false.
     */
    private fun checkBtnTimeOut() {
        if(timeOutEnabled){
            DataCenter.getInstance().fetchAdConfig {
                it?.run {
                    countdown = this.autoPlayDramaSec.toDouble()
                }
                if (countdown > 0) {
                    getTimeOutTv()?.let { timeOutView ->
                        timeOutView.visibility = View.VISIBLE
                        timeOutView.text = "${countdown.toInt()}$countdownSuffix"
                        startCountdown()
                    }
                } else {
                    getTimeOutTv()?.visibility = View.GONE
                }
            }
        }else{
            getTimeOutTv()?.visibility = View.GONE
        }
    }

    /**
     * The interval emits 0, 1, 2… at one-second steps, starting one second after subscription, and
     * countdown is never decremented. With countdown 5 the label reads 4, 3, 2, 1, 0, and at 0 the
     * ticker stops and onCountdownFinished runs, five seconds after the start.
     */
    private fun startCountdown() {
        countdownDisposable =
            Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val countDown = (countdown - 1 - it).toInt()
                    getTimeOutTv()?.text = "$countDown$countdownSuffix"
                    if (countDown <= 0) {
                        cancelCountdown()
                        onCountdownFinished()
                    }
                }
    }

    private fun cancelCountdown() {
        countdownDisposable?.dispose()
    }

    /**
     * Takes the same route as a button press: it tells the host through onCountdownEnd, tracks the
     * current page as a button action, and then goes to the ad or to playback.
     */
    private fun onCountdownFinished() {
        callback?.onCountdownEnd()
        val ii = dataList.takeIf { currentIndex < dataList.size }?.get(currentIndex)
        DramaTracker.trackPopupWithButton(
            ii,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentIndex + 1,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DramaEventTracker2.trackPopupButton(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            ii
        )
        requestAd {
            if (it) {
                showDrama()
            } else {
                goToWatch()
            }
        }
    }

    /**
     * The loading dialog appears only if the ad has not loaded or failed within 500 ms, because
     * releaseAd disposes this timer first.
     */
    private fun startDelay() {
        delayDisposable =
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                showLoading(it)
            }

    }

    /**
     * An empty list reports failure right away, so the host is told without any page being built.
     */
    private fun requestData() {
        DataCenter.getInstance().getNewUserRecommend { list: List<RecommendDrama> ->
            if (list.isEmpty()) {
                notifyResult(false)
                return@getNewUserRecommend
            }
            itemList.clear()
            itemList.addAll(list)
            val posters: ArrayList<String> = ArrayList()
            val names: ArrayList<String> = ArrayList()
            // Each item is sorted by DramaUtil.startsWithTag. When several items have center 1,
            // the last one becomes initialPage.
            list.forEachIndexed { index, recommendDrama ->
                if (DramaUtil.startsWithTag(recommendDrama.id)) {
                    names.add(recommendDrama.id)
                } else {
                    posters.add(recommendDrama.id)
                }
                if (recommendDrama.center == 1) {
                    initialPage = index
                }
            }
            // The source type is fetched here and passed on, because updateTopMargin treats type 1
            // in its own way.
            DataCenter.getInstance().getDramaSourceType { sourceType ->
                showContent(sourceType, itemList)
            }
        }
    }

    /**
     * A guide code of 0 gives false (no ad, go to playback), and any other code, 1107 for example,
     * gives true.
     */
    private fun requestAd(callback: (Boolean) -> Unit) {
        DataCenter.getInstance().getWithdrawGuide { result ->
            callback(result != 0)
        }
    }

    /**
     * The pager is built before the margin update and before onShow. The exposure report and the
     * countdown check run through the main service, using the item at currentIndex as it stands at
     * this moment.
     */
    private fun showContent(sourceType: Int, list: List<RecommendDrama>) {
        setupViewPager()
        updateTopMargin(sourceType, list)
        callback?.onShow(this)
        val ii = dataList.takeIf { currentIndex < dataList.size }?.get(currentIndex)
        ComponentManager.getInstance().getMainService().execute {
            reportAndCheck(ii)
        }
    }

    /**
     * Example: three recommendations that are all empty give a top margin of 0. For source type 1,
     * the margin becomes 20dp if any DramaItem has a name, because the holder shows that name
     * instead.
     */
    private fun updateTopMargin(sourceType: Int, list: List<RecommendDrama>) {
        var recommendationEmpty = list.all { recommendDrama ->
            TextUtils.isEmpty(recommendDrama.recommendation)
        }
        if (sourceType == 1 && recommendationEmpty) {
            if (!dataList.all { dramaItem -> TextUtils.isEmpty(dramaItem?.name) }) {
                recommendationEmpty = false
            }
        }
        setTopMarginNone(recommendationEmpty)
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. The 70dp side padding together with
     * clipToPadding = false lets the neighbouring pages show at the edges, where the transformer
     * scales them down.
     */
    private fun setupViewPager() {
        viewPager?.apply {
            //设置预加载1个
            this.offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                val padding: Int = DimenUtil.getDimen(R.dimen.gz_dp_70)
                //设置rcyv的paddingLeft和paddingRight
                setPadding(padding, 0, padding, 0)
                //不限制子控件在padding区域显示
                clipToPadding = false
                recyclerView = this
            }
            setPageTransformer(ViewPagerTransformer())

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Hides the cover background of the old page at once. The new page's background is
                // shown after a post, because its holder may not be laid out yet when the
                // selection is reported.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val olderIndex: Int = currentIndex
                    currentIndex = position
                    recyclerView?.apply {
                        (findViewHolderForAdapterPosition(olderIndex) as? NewUserTipHolder)?.hideCoverBg()
                        this.post {
                            (findViewHolderForAdapterPosition(currentIndex) as? NewUserTipHolder)?.showCoverBg()
                        }
                    }
                    val ii = dataList.takeIf { currentIndex < dataList.size }
                        ?.get(currentIndex)
                    // Only user-driven selections after the first one send the button-style
                    // events.
                    if (!skipReport) {
                        DramaTracker.trackPopupWithButton(
                            ii,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1,
                            "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        DramaEventTracker2.trackPopupButton(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            ii
                        )
                    } else {
                        skipReport = false
                    }
                    val mainService: IMainService = ComponentManager.getInstance().getMainService()
                    // The exposure event is sent for every selection, the first one included.
                    mainService.execute {
                        DramaTracker.trackEvent57(
                            ii,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1, ""
                        )
                    }
                }
            })
            // Gets its count from itemList and its items from dataList, and a tap on a page acts
            // like the main button.
            this@NewUserTipView.adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {

                override fun getItemCount(): Int {
                    return itemList.size
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    // The position is captured at bind time, and the item is read again inside the
                    // click handler so that it reflects dataList at the moment of the tap.
                    val clickPos: Int = position
                    val ii = dataList.takeIf { clickPos < dataList.size }?.get(clickPos)
                    holder.itemView.setOnClickListener {
                        cancelCountdown()
                        callback?.onAction()
                        val ii = dataList.takeIf { clickPos < dataList.size }
                            ?.get(clickPos)
                        // Tracking uses the tapped item but reports currentIndex + 1, and
                        // showDrama or goToWatch then act on currentIndex, not on the tapped
                        // position.
                        DramaTracker.trackEvent56(
                            ii,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentIndex + 1, ""
                        )
                        DramaEventTracker2.trackPopupButton(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            ii
                        )
                        requestAd { needAd ->
                            if (needAd) {
                                showDrama()
                            } else {
                                goToWatch()
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    holder.onBind(itemList[position], ii)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): NewUserTipHolder {
                    return NewUserTipHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    )
                }
            }.also { it ->
                this.adapter = it
            }
            // Jumps to the start page without animation. This fires onPageSelected, which is the
            // selection skipReport skips.
            setCurrentItem(initialPage, false)
        }
    }

    /**
     * The dialog is created once and reused. Creating it needs the context to resolve to an
     * Activity, because of the !!.
     */
    private fun showLoading(l: Long?) {
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(
                getActivity()!!,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                true,
                false
            )
        }
        loadingDialog?.show()
    }

    /**
     * Casts the context directly when it is an Activity, and otherwise asks ActivityUtils to
     * resolve one from it.
     */
    private fun getActivity(): Activity? = (context as? Activity) ?: ActivityUtils.getActivityByContext(context)

    /**
     * Does nothing when secondAdToast is empty, and then r never runs. Example:
     * selectDramaAdCloseSec 3 gives a delay of 3000 ms, and after that the close dialog (created
     * once, with the configured type) gets r as its close action. A null value shows the toast for
     * the fixed 3000 and attaches no action.
     */
    private fun checkWithCallBack(r: Runnable) {
        DataCenter.getInstance().fetchAdConfig { config ->
            val toast = config?.secondAdToast
            if (!TextUtils.isEmpty(toast)) {
                val toastDialog = DramaToastDialogView(context)
                val playTime = config!!.selectDramaAdCloseSec
                if (playTime != null) {
                    val delay = playTime * 1000L
                    toastDialog.showWithTip(toast!!, 1000L, delay)
                    MainThreadHelper.postDelayed({
                        if (closeDialog == null) {
                            closeDialog = DramaCloseDialogView(context, config.selectDramaAdCloseType)
                        }
                        closeDialog?.setCloseAction(r)
                    }, delay)
                } else {
                    toastDialog.showWithTip(toast!!, 1000L, 3000L)
                }
            }
        }
    }

    private fun getVideoIcon(): ImageView? {
        return videoIconIv
    }

    /**
     * For source type 1 with an item at currentIndex, this opens playback with its dramaId (0 when
     * the item is null) and reports success. Any other type calls onSkip and reports false. In
     * every case it sets the navigation bar to white and ends the tip through notifyResult.
     */
    fun goToWatch() {
        DataCenter.getInstance().getDramaSourceType { result ->
            var result2 = false
            if (result == 1) {
                val index = currentIndex
                if (index < dataList.size) {
                    val ii = dataList[index]
                    val name = ii?.dramaId?:0
                    DramaPlayActivity.openDramaPlay(
                        "$name",
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentIndex + 1,
                        "",
                        context
                    )
                    result2 = true
                }
            } else {
                callback?.onSkip()
            }
            context.takeIf {
                it is Activity
            }?.let {
                BarUtils.setNavBarColor((context as Activity), ContextCompat.getColor(context, R.color.color_ffffff))
            }
            notifyResult(result2)
        }
    }

    @JvmName("findTipRootCl") private fun getTipRootCl(): ViewGroup? = tipRootCl

    @JvmName("findViewPager") private fun getViewPager(): ViewPager2? = viewPager

    /**
     * 获取领取提示的提示文案容器
     */
    @JvmName("findTitleCl") private fun getTitleCl(): ViewGroup? = titleCl

    /**
     * 获取领取提示的提示文案
     *
     * @return [TextView]
     */
    @JvmName("findTitleTv2") private fun getTitleTv2(): TextView? = titleTv2

    /**
     * 获取领取提示的倒计时文本
     *
     * @return [TextView]
     */
    @JvmName("findTimeOutTv") private fun getTimeOutTv(): TextView? {
        return timeOutTv
    }


    /**
     * 获取领取的文案
     *
     * @return [TextView]
     */
    @JvmName("findFreeGetTv") private fun getFreeGetTv(): TextView? = freeGetTv

    /**
     * 获取领取的按钮
     */
    @JvmName("findFreeGetBtnCl") private fun getFreeGetBtnCl(): View? = freeGetBtnCl

    /**
     * The main button's handler. It stops the countdown first so the auto path cannot fire after
     * the press, then tracks the press and goes to the ad or to playback.
     */
    private fun onNextClick(view: View) {
        cancelCountdown()
        callback?.onAction()
        val ii = dataList.takeIf { currentIndex < dataList.size }?.get(currentIndex)
        DramaTracker.trackPopupWithButton(
            ii,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentIndex + 1,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DramaEventTracker2.trackPopupButton(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            ii
        )
        requestAd {
            if (it) {
                showDrama()
            } else {
                goToWatch()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Guide codes 1001, 1002 and 1107 skip the ad and take the toast and close-dialog route. Other
     * codes build a Request2 whose source depends on whether the code is 1101–1104 or 1106.
     */
    private fun showDrama() {
        if (dataList.size > currentIndex) {
            DataCenter.getInstance().setFilter(dataList[currentIndex])
        }
        DataCenter.getInstance().getWithdrawGuide { guideCode ->
            if (!UserUtil.isGuideCode1001(guideCode) && !UserUtil.isGuideCode1002(guideCode) && !UserUtil.isGuideCode1107(guideCode)) {
                val params = RequestParams()
                params.setActivity(getActivity())
                if (!UserUtil.isGuideCode1101(guideCode) && !UserUtil.isGuideCode1102(guideCode) && !UserUtil.isGuideCode1103(guideCode)
                    && !UserUtil.isGuideCode1106(guideCode) && !UserUtil.isGuideCode1104(guideCode)) {
                    params.setSource(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    params.setSource(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                dramaTask = Request2(params)
                // Only the caller that flips the guard from false to true starts the delay timer
                // and loads the ad.
                if (adShowing.compareAndSet(false, true)) {
                    startDelay()
                    val task = dramaTask!!
                    task.setListener(object : Request2.Listener {
                        // Releases the guard and the loading dialog before showing, so that
                        // onClosed later needs only the toast and the move to playback.
                        override fun onLoaded() {
                            releaseAd()
                            task.show(getActivity())
                        }

                        // A failed load still moves the user on to playback instead of leaving the
                        // tip on screen.
                        override fun onFailed() {
                            releaseAd()
                            goToWatch()
                        }

                        override fun onClosed() {
                            checkShowToast()
                            goToWatch()
                        }
                    })
                    task.load()
                }
            } else {
                // Here goToWatch runs only if checkWithCallBack attaches it to the close dialog.
                DataCenter.getInstance()
                    .fetchAdConfig { info: FastAdConfig? ->
                        checkWithCallBack(Runnable {
                            goToWatch()
                        })
                    }
            }
        }
    }

    /**
     * Sends the exposure events for the shown item, then decides whether the button countdown
     * starts.
     */
    private fun reportAndCheck(ii: DramaItem?) {
        DramaTracker.trackPopupName(
            ii,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentIndex + 1,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DramaEventTracker2.trackPopupClose(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ii)
        checkBtnTimeOut()
    }

    /**
     * Every exit path ends here, and the host learns through onResult whether playback was opened.
     */
    fun notifyResult(r: Boolean) {
        callback?.onResult(this, r)
    }

    fun getCallback(): Callback2? {
        return callback
    }

    /**
     * The first call with no data starts the load. A call made after items are present reports
     * failure at once.
     */
    fun setCallback(callback: Callback2?) {
        this.callback = callback
        if (itemList.isEmpty()) {
            requestData()
        } else {
            notifyResult(false)
        }
    }

    fun setTimeOutEnabled(enabled: Boolean) {
        this.timeOutEnabled = enabled
    }

    /**
     * Stops the ticker, the loading timer and the dialog so none of them fires after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
        dismissAll()
    }

    /**
     * Shows one recommendation: its cover image, its description text, and a cover background that
     * is visible only on the selected page.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * The image is loaded only when a DramaItem exists. The text is the recommendation, then
         * the item name, and otherwise nothing. Example: an empty recommendation with the name "A"
         * shows "A", and both empty hides descTv.
         */
        fun onBind(recommendDrama: RecommendDrama, dramaItem: DramaItem?) {
            dramaItem?.let {
                MediaLoader.loadImage(
                    itemView.context,
                    coverRiv,
                    dramaItem.imageUrl ?: ""
                )
            }
            val tipTxt: String = if (!TextUtils.isEmpty(recommendDrama.recommendation)) {
                recommendDrama.recommendation
            } else if (dramaItem != null && !TextUtils.isEmpty(dramaItem.name)) {
                dramaItem.name
            } else {
                ""
            }

            descTv?.apply {
                if (!TextUtils.isEmpty(tipTxt)) { //提示文案不空
                    text = tipTxt
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reassigning layoutParams makes the new margin apply. The cast expects the button's parent to
     * give MarginLayoutParams.
     */
    private fun setTopMarginNone(none: Boolean) {
        val view = getFreeGetBtnCl() ?: return
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (none) {
                topMargin = 0
            } else {
                topMargin = DimenUtil.getDimen(R.dimen.gz_dp_20)
            }
            view.layoutParams = this
        }
    }

    /** The main page's side of the tip: attached, its buttons, the unlock and the dismissal. */
    interface Callback {
        fun onAutoBtnClick()

        fun onUnlockSuccess()

        fun onAttach(selfView: View)

        fun onDismiss(selfView: View, fromUser: Boolean)

        fun onBtnClick()
    }

    /** Takes the main page's [Callback] in the shape the tip calls ([Callback2]). */
    fun setCallback(callback: Callback) {
        setCallback(object : Callback2 {
            override fun onShow(view: View) = callback.onAttach(view)

            override fun onAction() = callback.onBtnClick()

            override fun onCountdownEnd() = callback.onAutoBtnClick()

            // fromUser is set to the success flag, so a successful unlock gives onUnlockSuccess
            // and then onDismiss(view, true).
            override fun onResult(view: View, success: Boolean) {
                if (success) {
                    callback.onUnlockSuccess()
                }
                callback.onDismiss(view, success)
            }

            // Left empty because goToWatch calls notifyResult(false) right after onSkip, and the
            // host is dismissed there.
            override fun onSkip() {
            }
        } as Callback2?)
    }

    /**
     * Order of events: onShow once the pager is built, then onAction or onCountdownEnd, then
     * onSkip (only for source types other than 1), and finally onResult.
     */
    interface Callback2 {

        fun onShow(view: View)

        fun onAction()

        fun onCountdownEnd()

        fun onResult(view: View, success: Boolean)

        fun onSkip()
    }


    /**
     * Scales pages between 0.7 and 1 as they move away from the centre, pivoting on the edge
     * nearest the centre so the shrunken neighbours stay close to it.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale: Float = 0.7f
        private val mDefaultScale = 1f

        override fun transformPage(page: View, position: Float) {
            val width = page.width

            // 设置缩放的中心点为 X 轴中心，Y 轴中心
            page.pivotY = (page.height / 2).toFloat()
            page.pivotX = (width / 2).toFloat()

            // Pages more than one width to the left keep the minimum scale and pivot on their
            // right edge.
            if (position < -1) { //[-Infinity,-1)

                // 在左边屏外

                page.scaleX = mMinScale
                page.scaleY = mMinScale
                page.pivotX = width.toFloat()


            } else if (position <= 1) { //[-1,1]

                // Example: position -0.5 gives (0.5)(0.3)+0.7 = 0.85, pivoting on the right edge.
                if (position < 0) { //[0,-1]

                    // 从大缩小到小向右滑动 或者 从小放大变大向右滑动

                    val scaleFactor = (position + 1) * (1 - mMinScale) + mMinScale

                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = width.toFloat()
                } else {

                    // 从大变小向左滑动  或者 从小放大变大向左滑动

                    val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                    // Example: position 0.5 gives 0.85, pivoting on the left edge. At position 0
                    // the scale is 1.
                    page.pivotX = 0f
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                }

            } else {  //(1,+Infinity]
                // 在右边屏外


                page.pivotX = 0f
                // Pages more than one width to the right keep the minimum scale and pivot on their
                // left edge.
                page.scaleX = mMinScale
                page.scaleY = mMinScale
            }
        }


    }

    // 同包回调类（ShowDramaCallback、ShowDramaLambda、RequestDataCallback、GuideTipUpdater）使用的入口
    internal val activityOf: Activity? get() = getActivity()
    /**
     * These accessors expose private members to code in the same package without changing their
     * visibility.
     */
    internal val videoIconOf: ImageView? get() = getVideoIcon()
    internal val subtitleTv: TextView? get() = getTitleTv2()
    internal fun releaseAdFrom() = releaseAd()
    internal fun showToastFrom() = checkShowToast()
    internal fun onDataLoadedFrom(sourceType: Int, list: List<RecommendDrama>) = showContent(sourceType, list)

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Static-style forms of the same entry points, each taking the view as an explicit
        // argument.
        internal fun releaseAdFrom(view: NewUserTipView) = view.releaseAd()
        internal fun getActivityOf(view: NewUserTipView): Activity? = view.getActivity()
        internal fun getCloseDialog(view: NewUserTipView): DramaCloseDialogView? = view.closeDialog
        // then() runs as soon as checkShowToast returns, with no link to when, or whether, the
        // toast appears.
        internal fun showToastThen(view: NewUserTipView, then: () -> Unit) {
            view.checkShowToast()
            then()
        }
    }
}
