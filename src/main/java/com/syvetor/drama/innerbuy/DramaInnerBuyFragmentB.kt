/*
 * Runs a membership purchase page: a looping carousel of dramas, a three-column grid of goods, a
 * payment-type picker, an optional protocol checkbox and a pulsing confirm button. onViewCreated
 * wires the listeners and asks the presenter for carousel dramas and goods. The presenter's
 * answers arrive in carouselDramasCallback and goodsListCallback, which fill the lists and build
 * the adapters. Selecting a goods item (the first one is clicked automatically) runs
 * goodsSelectedCallback, which sets the price text and the pay-type views. Confirming goes through
 * onConfirmClick to presenter.payOrder, guarded by isPaying until orderWithCommodityCallback
 * reports the result, shows success or retention dialogs and reports back through
 * mInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.AdListenerAdapter
import unnamed.AdLoader4
import unnamed.AdRequest
import unnamed.AnalyticsEventTracker
import unnamed.AppActionUtils
import unnamed.AppPrefsCache
import unnamed.BlurImageCache
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.DisplayHelper
import unnamed.DramaInnerBuyView
import unnamed.DramaItem
import unnamed.HtmlGradientText
import unnamed.MainThreadHelper
import unnamed.RouterNavigator
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.PlaybackInfo.MemberInfo.MemberGoods

@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {

    /**
     * Created on the first failed order for the new-user segment in orderWithCommodityCallback,
     * then reused. It is dismissed without animation on a later successful order and dismissed and
     * cleared in onDestroy.
     */
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    /**
     * Built once by showStayDialog and then only shown again. A successful order dismisses it, and
     * onDestroy dismisses and clears it.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null

    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Each view lookup is lazy, so it runs on first access and the result is then kept for the
     * life of this fragment instance. The first access must come after the fragment view exists,
     * because a null found earlier would be cached and never looked up again.
     */
    private val backView: View? by lazy { view?.findViewById<View>(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById<View>(R.id.customer_service_view) }

    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }
    private val userCommentRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.user_comment_rv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) }

    
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }

    private val protocolTextTv: TextView? by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.product_desc_tv) }
    private val productDescTv2: TextView? by lazy { view?.findViewById<TextView>(R.id.product_desc_tv_2) }
    private val vProtocolSelect: View? by lazy { view?.findViewById<View>(R.id.v_protocol_select) }


    private val tvAlipay: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_alipay) }
    private val tvWechat: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_wechat) }
    private val tvAlipay1: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_alipay1) }
    private val tvWechat1: TextView? by lazy { view?.findViewById<TextView>(R.id.tv_wechat1) }
    
    /**
     * This dialog is a view inside the page layout, found by id, not a separate window.
     * onBackPressed gives it the first chance to consume the back press.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }

    private var blurHelper: BlurImageCache? = null

    /**
     * Backs the carousel adapter. It is replaced, not merged, each time carouselDramasCallback
     * receives a non-empty list.
     */
    private val mDramaItemList: MutableList<DramaItem> = ArrayList()

    /**
     * True only until the first onPageSelected finishes. That first selection comes from the
     * initial setCurrentItem, before the page holders are laid out, so showing the cover
     * background then has to be posted.
     */
    private var isInitSelected = true

    /**
     * Index the carousel opens on. carouselDramasCallback overwrites it with the presenter's
     * centerPosition before setUpViewPager reads it.
     */
    private var dramaDefaultSelectedPosition: Int = 1 // 默认选中的剧位置

    private val mCommentList: MutableList<InnerBuyCommentBean> = ArrayList()

    private val mGoodsList: MutableList<MemberGoods> = ArrayList()

    /**
     * Adapter position of the goods cell last clicked, or -1 before any click. A later click uses
     * it to clear that cell's selected background.
     */
    private var mGoodsSelectedPosition: Int = -1

    /**
     * Last time a user drag started on the carousel. startDramaLoop skips auto-advance while
     * isDramaDragging is true or for 3000 ms after this time. The initial 0 means no pause.
     */
    private var touchTimeMillis: Long = 0
    private var isDramaDragging = false

    private var dramaLooper: Disposable? = null
    /**
     * Carousel position last reported by onPageSelected. The auto-advance loop and the wrap-around
     * jumps both work from it.
     */
    private var dramaCurPosition = 0

    /**
     * Holds MemberGoods.payTypeOne or payTypeTwo once a pay-way view is clicked; it starts at 0.
     * checkPayTypeViewShow sets it through performClick, and the confirm paths pass it to
     * onConfirmClick.
     */
    private var selectedPayType: Int = 0
    private var selectedGoodsConfig: MemberGoods? = null

    private var viewPagerRecyclerView: RecyclerView? = null
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null

    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null

    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    private var isAgreeProtocol = false // 是否同意协议
    /**
     * Set by compareAndSet in onConfirmClick and cleared only in orderWithCommodityCallback, so at
     * most one order is in flight. onResume also reads it to decide whether to poll the payment
     * state.
     */
    private val isPaying = AtomicBoolean(false)

    private var dramaPlayTipDialog: DramaPlayTipDialog? = null
    private var dramaA: AdLoader4? = null
    
    /**
     * Injected from the route arguments. Every analytics call on this page passes it as the page
     * entry.
     */
    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    @Autowired(name = "isNewUser")
    @JvmField
    var isNewUser: Boolean = false

    /**
     * Makes the stay dialog appear at most once per fragment instance, whether it was triggered by
     * the back view or by the back key.
     */
    private var isHadShowStayDialog: Boolean = false
    /**
     * Set on a successful order. After that, back navigation closes the page directly instead of
     * offering the stay dialog.
     */
    private var isPaySuccess = false


    /**
     * payMode //支付方式 1微信 2支付宝
     */
    private var payMode = -1

    /**
     * The delayed payment-state check posted by onResume. onConfirmClick and
     * orderWithCommodityCallback remove it so that a stale check does not run after a new order or
     * a result.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    /**
     * When the last order used payMode 1 and is still unresolved on resume, the presenter is asked
     * to refresh after 2000 ms. Any earlier pending check is removed first, so repeated resumes
     * never stack. The runnable tests isPaying again, because the order result may arrive during
     * the delay.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            //开启检查支付状态 需要先清除
            if (onResumesCheckPayRunnable != null) {
                MainThreadHelper.removeCallbacks(onResumesCheckPayRunnable!!)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                MainThreadHelper.postDelayed(onResumesCheckPayRunnable!!, 2000)
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // prepare here and markReady at the end bracket all of this method's setup work. The same
        // cache object later supplies the shared expiry time read by InnerBuyGoodsHolder.
        val appPrefsCache = AppPrefsCache
        appPrefsCache.prepare()
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it,R.color.color_000000))
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry

        // The page-open event is handed to the main service to execute instead of being tracked
        // inline.
        ComponentManager.getInstance().getMainService().execute{
            AnalyticsEventTracker.trackPageOpen(activityPageEntry)
        }

        tvAlipay?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAlipay1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The checkbox always starts unchecked on a new view. Each tap flips the flag and swaps
        // the drawable, and only turning it on sends a visit event.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(
                if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select
                else R.drawable.drama_inner_buy_protocol_unselect
            )
            if (isAgreeProtocol) {
                AnalyticsEventTracker.trackPageVisit(activityPageEntry)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The stay dialog is offered only to the matching test group, only once and only before a
        // successful payment. In every other case the page closes with payFlag false.
        backView?.setOnClickListener {
            if (UserGroupTestManager.instance.matchGroupTarget() && !isHadShowStayDialog && !isPaySuccess) {
                //展示挽留弹窗
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        customerServiceView?.setOnClickListener {
            RouterNavigator.navigate(DramaRouterPath.customerServicePath(), null)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The single-option rows only record the type, because they have no selection indicator.
        // The two-option rows also swap the two indicator backgrounds so that exactly one looks
        // selected.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeTwo
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeTwo
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeOne
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeOne
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // For memberType 1 goods the flow depends on the test groups. With the test enabled and
        // the group matching, the protocol must be agreed, either already or through the tip
        // dialog. With the test enabled and the group not matching, the customer dialog is bound
        // instead of paying. With the test disabled, or for any other memberType, the order goes
        // straight to onConfirmClick.
        confirmTv?.setOnClickListener {
            AnalyticsEventTracker.trackGoodsCollect(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.let { goods ->
                if (goods.memberType == 1) {
                    if (UserGroupTestManager.instance.isTestEnabled()) {
                        if (UserGroupTestManager.instance.matchesGroupId()){
                            // 协议确认浮窗
                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                // The tip dialog is created once and reused. Its runnables are
                                // reassigned on every tap, so they read the current
                                // selectedGoodsConfig and selectedPayType when pressed.
                                if (dramaPlayTipDialog == null) {
                                    activity?.let {
                                        dramaPlayTipDialog = DramaPlayTipDialog(it)
                                    }
                                }
                                dramaPlayTipDialog?.let {
                                    it.cancelRunnable = Runnable {
                                        AnalyticsEventTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    }
                                    // Agreeing in the tip dialog also ticks the page checkbox, so
                                    // later confirms skip the dialog.
                                    it.agreeRunnable = Runnable {
                                        AnalyticsEventTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                                        isAgreeProtocol = true
                                        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                                    }
                                }
                                AnalyticsEventTracker.trackPopupExposure(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                dramaPlayTipDialog?.show()
                            }
                        }else{
                           dramaCustomer1Dialog?.bindDrama(goods, activityPageEntry)
                        }
                    }else{
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                }else{
                    onConfirmClick(selectedPayType, goods)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // setOnClickListener keeps only one listener per view, so this listener replaces the one
        // set earlier on the same customer service view. A tap therefore goes through
        // DramaRouterPath.navigate.
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.navigate(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        blurHelper = BlurImageCache(8f, 0.8f)
        // Both requests return through carouselDramasCallback and goodsListCallback. The pulse on
        // the confirm button starts right away, independent of either result.
        presenter.requestCarouselDramas()
        presenter.fetchGoodsList()
        startConfirmBtnAnimator()

        activity?.let {
            // The lambda passed here calls onConfirmClick with whatever goods and pay type are
            // selected when the dialog invokes it, not the values at setup time.
            dramaCustomer1Dialog?.show(it) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        setUpUserCommentRecyclerView()
        appPrefsCache.markReady()
    }


    /**
     * Starts an order for memberGoods with the given pay type, then shows the pay loading dialog.
     * payTypeOne first requires the float-window permission; without it a toast is shown and
     * payMode is left untouched. Null goods or a detached activity make the call do nothing. If
     * payWayValue is neither type, payMode keeps the value from an earlier call, and with the
     * initial -1 no order is sent. compareAndSet lets only the first of several quick calls
     * through until the result callback clears isPaying.
     */
    private fun onConfirmClick(payWayValue: Int, memberGoods: MemberGoods?) {

        if (onResumesCheckPayRunnable != null) {
            MainThreadHelper.removeCallbacks(onResumesCheckPayRunnable!!)
        }
        if (payWayValue == MemberGoods.payTypeOne && !AppActionUtils.hasFloatWindowPermission(context)) {
            ToastUtils2.showToastAsync(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        activity?.let {
            if (memberGoods != null) {
                if (payWayValue == MemberGoods.payTypeTwo) { // 支付宝
                    payMode = 2
                } else if (payWayValue == MemberGoods.payTypeOne) { // 微信
                    payMode = 1
                }
                if (payMode != -1) {
                    if (isPaying.compareAndSet(false, true)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        //点击确认，开始提交订单
                        presenter.payOrder(it, memberGoods.commodityId, payMode)
                        showPayLoading()

                    }
                }

            }
        }
    }

    /**
     * An empty result is ignored, so the previous goods stay. After the adapter is set, the post
     * waits for layout and then clicks the cell at position 0. That runs the same selection path
     * as a user tap and so fills the price text and the pay-type views. If that holder is not laid
     * out yet, nothing is selected.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (!goodsList.isNullOrEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.post {
                val holder =
                    goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (holder is InnerBuyGoodsHolder) {
                    holder.itemView.performClick()
                }
            }
        }
    }

    /**
     * An empty list leaves the carousel untouched. Otherwise the list is replaced, the pager is
     * rebuilt and opens on centerPosition, and the auto-advance loop is started through the main
     * service.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
        if (!dramaItemList.isNullOrEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()

            ComponentManager.getInstance().getMainService().execute{
                startDramaLoop()
            }
        }else{
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * 当商品被选中时调用此方法。
     *
     * @param memberGoods 被选中的会员商品对象。
     */
    fun goodsSelectedCallback(memberGoods: MemberGoods) {
        // This must be stored before checkPayTypeViewShow runs, because that method reads
        // selectedGoodsConfig for its default pay type.
        selectedGoodsConfig = memberGoods
        checkPayTypeViewShow(memberGoods)
        // firstPrice wins when it is not empty, then unitPrice, then an empty string. For example,
        // firstPrice "" and unitPrice "19.9" give "19.9", followed by the decoded suffix on the
        // button.
        val price = (if (!TextUtils.isEmpty(memberGoods.firstPrice)) memberGoods.firstPrice else memberGoods.unitPrice) ?: ""
        confirmTv?.text = "$price" + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // memberType 1 shows the protocol checkbox unless the test is enabled and the group does
        // not match. In that case the checkbox and protocol text are hidden and subDesc moves to
        // productDescTv. productDescTv2 uses INVISIBLE rather than GONE, so it keeps its layout
        // space when empty.
        if (memberGoods.memberType == 1) {
            if (UserGroupTestManager.instance.isTestEnabled()){

                if (UserGroupTestManager.instance.matchesGroupId()){
                    protocolTextTv?.setVisibility(View.VISIBLE)
                    vProtocolSelect?.setVisibility(View.VISIBLE)
                    productDescTv?.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(memberGoods.subDesc)) {
                        productDescTv2?.text = memberGoods.subDesc
                        productDescTv2?.setVisibility(View.VISIBLE)
                    } else {
                        productDescTv2?.setVisibility(View.INVISIBLE)
                    }
                }else{
                    protocolTextTv?.setVisibility(View.GONE)
                    vProtocolSelect?.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(memberGoods.subDesc)) {
                        productDescTv?.text = memberGoods.subDesc
                        productDescTv?.setVisibility(View.VISIBLE)
                    } else {
                        productDescTv?.setVisibility(View.GONE)
                    }
                    productDescTv2?.setVisibility(View.INVISIBLE)
                }

            }else{
                protocolTextTv?.setVisibility(View.VISIBLE)
                vProtocolSelect?.setVisibility(View.VISIBLE)
                productDescTv?.setVisibility(View.GONE)
                if (!TextUtils.isEmpty(memberGoods.subDesc)) {
                    productDescTv2?.text = memberGoods.subDesc
                    productDescTv2?.setVisibility(View.VISIBLE)
                } else {
                    productDescTv2?.setVisibility(View.INVISIBLE)
                }
            }
            val wechatSpannable = DramaStringUtil.buildTwoLinkText()
            protocolTextTv?.text = wechatSpannable
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        } else {
            productDescTv?.setVisibility(View.GONE)
            productDescTv2?.setVisibility(View.INVISIBLE)
            protocolTextTv?.setVisibility(View.VISIBLE)
            vProtocolSelect?.setVisibility(View.GONE)
            val wechatSpannable = DramaStringUtil.buildLinkText()
            protocolTextTv?.text = wechatSpannable
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        }
        ComponentManager.getInstance().getMainService().execute {
            AnalyticsEventTracker.trackGoodsPurchase(activityPageEntry, memberGoods)
        }
    }

    private fun setUpViewPager() {
        viewPager?.let { view ->
            view.offscreenPageLimit = 1
            // ViewPager2 hosts its pages in a RecyclerView as its first child. The cast assumes
            // that and would throw otherwise. Equal side padding with clipToPadding false lets the
            // neighbouring pages show at both edges.
            viewPagerRecyclerView = view.getChildAt(0) as RecyclerView
            viewPagerRecyclerView?.apply {
                val paddingPx = DimenUtil.getPixelSize(R.dimen.gz_dp_92)
                this.setPadding(paddingPx, 0, paddingPx, 0)
                this.clipToPadding = false
            }
            view.setPageTransformer(InnerBuyViewPagerTransformerB())
            view.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Only the start of a drag records the touch time. Every other state clears
                    // the dragging flag, so the 3000 ms pause in startDramaLoop counts from the
                    // start of the drag.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // With at least six items, reaching an edge page and coming to rest jumps
                    // without animation to a page itemCount-4 positions away. For example, with 10
                    // items, 0 goes to 6, 1 to 7, 8 to 2 and 9 to 3. The jump looks seamless only
                    // when those pairs of positions hold matching dramas.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        if (dramaCurPosition == 0) {

                            view.setCurrentItem(itemCount - 4, false)
                        } else if (dramaCurPosition == 1) {
                            view.setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            view.setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            view.setCurrentItem(3, false)
                        }
                    }
                }

                // Moves the cover highlight from the previous page to the new one, then shows the
                // new drama's title, name and blurred background. Holders that are off screen are
                // not found and are simply skipped.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.let { recyclerView ->
                        val lastHolder = recyclerView.findViewHolderForAdapterPosition(lastPosition)
                        if (lastHolder is InnerBuyDramaHolder) {
                            lastHolder.hideCoverBg()
                        }
                         // On the first selection the holders may not exist yet, so the lookup is
                         // posted until after layout. Later selections look up the holder
                         // directly.
                         if (isInitSelected) {
                            recyclerView.post {
                                val currentHolder =
                                    recyclerView.findViewHolderForAdapterPosition(dramaCurPosition)
                                if (currentHolder is InnerBuyDramaHolder) {
                                    currentHolder.showCoverBg()
                                }
                            }
                        } else {
                            val currentHolder =
                                recyclerView.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (currentHolder is InnerBuyDramaHolder) {
                                currentHolder.showCoverBg()
                            }
                        }
                    }

                    // The bounds check guards against a selection arriving for a position outside
                    // the current list. An empty imageUrl leaves the background image unchanged.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val currentDramaItem = mDramaItemList[dramaCurPosition]

                        // 更新名字、描述和封面，并添加空值检查
                        dramaNameTv?.text = currentDramaItem?.title ?: ""
                        dramaDescTv?.text = currentDramaItem?.name ?: ""

                        dramaCoverBgIv?.let {
                            currentDramaItem?.imageUrl?.let { imageUrl ->
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    blurHelper?.showCached(it, imageUrl)
                                }
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount() = mDramaItemList.size

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    // Positions outside the list bind null, which leaves that holder's previous
                    // contents in place.
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.gz_drama_inner_buy_drama_holder,
                        parent,
                        false
                    )
                    return InnerBuyDramaHolder(itemView)
                }

            }
            view.adapter = viewPagerAdapter
            view.setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Every 3000 ms on the main thread the carousel advances one page with animation. A tick is
     * skipped while dragging or within 3000 ms of the last drag start. Because && binds tighter
     * than ||, the time test only applies once touchTimeMillis is set. At the last index no
     * advance happens. Disposing first prevents two loops from running together after repeated
     * callbacks.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isDramaDragging || touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                } else {
                    val currentItem = dramaCurPosition + 1
                    if (currentItem < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(currentItem, true)
                    }
                }
            }

    }

    private fun setUpUserCommentRecyclerView() {
        // DAY_OF_YEAR with -1 rolls back across month and year boundaries. On January 1, for
        // example, the date becomes December 31 of the previous year.
        val calendar = Calendar.getInstance() // 获取当前日期时间
        calendar.add(Calendar.DAY_OF_YEAR, -1) // 设置为前一天
        val formatter = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault()) // 定义日期格式
        val dateStr = formatter.format(calendar.time) // 获取前一天的日期字符串
        // The list is cleared and refilled with three fixed entries each time the view is created.
        // Each entry's time is yesterday's date followed by a decoded suffix.
        mCommentList.clear()
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dateStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dateStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dateStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        userCommentRecyclerView?.let {
            // Vertical scrolling is disabled on this list and on the goods grid, so the enclosing
            // layout does the scrolling.
            it.layoutManager = object : LinearLayoutManager(it.context) {
                override fun canScrollVertically(): Boolean = false
            }
            it.addItemDecoration(
                RecycleViewDivider(
                    it.context,
                    RecyclerView.VERTICAL,
                    DisplayHelper.dpToPx(1.0f),
                    DisplayHelper.dpToPx(16.0f),
                    DisplayHelper.dpToPx(16.0f),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            )
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun getItemCount() = mCommentList.size
                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_user_comment_holder, parent, false)
                    )
                }
            }
            it.adapter = commentAdapter
        }
    }

    /**
     * Static nested holder: it needs nothing from the fragment and binds the four fields of an
     * InnerBuyCommentBean.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userHeadIv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.user_head_iv) }
        private val userNameTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.user_name_tv) }
        private val userCommentTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.user_comment_tv) }
        private val timeTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.time_tv) }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }
    }

    /**
     * Declared inner so that onBind can reach the fragment's blurHelper. The cover background
     * toggled here marks the centred carousel page.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * A null item, or a missing or empty imageUrl, leaves the previous image in a recycled
         * holder. The play count is formatted from heatNum on every non-null bind.
         */
        fun onBind(dramaItem: DramaItem?) {
            dramaItem?.let {
                coverRiv?.let { riv ->
                    it.imageUrl?.let { imageUrl ->
                        if (!TextUtils.isEmpty(imageUrl)) {
                            blurHelper?.let { helper ->
                                helper.loadBlurred(itemView.context, riv, imageUrl)
                            }
                        }
                    }
                }
                playCountTv?.text = DecimalMath.formatCount(it.heatNum)
            }
        }
    }

    /**
     * Builds the goods grid with three columns and equal spacing in both directions, using the
     * gz_dp_12 dimension for each gap.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.let { recycler ->
            recycler.layoutManager = object : GridLayoutManager(recycler.context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            val itemSpace: Int = DimenUtil.getPixelSize(R.dimen.gz_dp_12)
            recycler.addItemDecoration(GridSpaceItemDecoration2(3, itemSpace, itemSpace))
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount() = mGoodsList.size
                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // The click listener is reinstalled on every bind. It selects this cell and
                    // reports the goods, then clears the previously selected cell if it is still
                    // on screen. Last, it stores this holder's current adapter position as the new
                    // selection.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(
                            mGoodsList[position]
                        )
                        TAG
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val lastHolder =
                                recycler.findViewHolderForAdapterPosition(
                                    mGoodsSelectedPosition
                                )
                            if (lastHolder is InnerBuyGoodsHolder) {
                                lastHolder.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    holder.onBind(mGoodsList[position])
                    if (UserGroupTestManager.instance.matchGroupTarget() && position == 0) {
                        holder.expireTimeCallback = { _ -> }
                    }
                    holder.expireTimeCallback = { _ -> }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_goods_holder_b, parent, false)
                    )
                }

                // Countdowns run only while a cell is attached to the window: attaching starts the
                // expiry check and detaching disposes the timer.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }

            }
            recycler.adapter = goodsAdapter
        }
    }

    /**
     * One cell of the goods grid. mBean is the goods last bound. timberDisposable is the running
     * one-second countdown that replaces the original price text while an offer is still valid.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var expireTimeCallback: ((String) -> Unit)? = null
        private var mBean: MemberGoods? = null
        private var timberDisposable: Disposable? = null
        private val goodsTagTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_origin_price_tv) }
        private val goodsPriceSignTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_price_sign_tv) }
        private val originPriceSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * Uses the goods' own expireTime, with a missing value treated as 0. An expired or missing
         * time stops the timer and shows the original price struck through, or a plain decoded
         * text when there is no original price. A future time starts the countdown.
         */
        private fun checkExpireTimber() {
            val timesTamp = mBean?.expireTime ?: 0
            if (timesTamp <= System.currentTimeMillis()) {
                // 过期
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = 0
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                startTimber(mBean?.expireTime ?: 0)
            }

        }


        /**
         * For memberType 1 the countdown target is the shared expiry time from AppPrefsCache, not
         * the goods' own. If 600000 ms (10 minutes) or less remain, or the time has already
         * passed, it is refreshed and read again before counting down. For example, 5 minutes left
         * triggers a refresh. Other types show the static original price, as in checkExpireTimber.
         */
        private fun checkExpireTimber2() {
            if (mBean?.memberType == 1) {
                val appPrefsCache = AppPrefsCache
                var expireTime = appPrefsCache.getExpireTime()

                // 剩余时间不足 10 分钟时刷新到期时间
                if ((expireTime - System.currentTimeMillis()) <= 600000 ){
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    appPrefsCache.refreshExpireTime()
                    expireTime = appPrefsCache.getExpireTime()

                }
                startTimber(expireTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = 0
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }

        @SuppressLint("")
        private fun startTimber(timesTamp: Long) {
            var day: Long = 0
            var hour: Long = 0
            var minute: Long = 0
            var second: Long = 0
            // interval(1, SECONDS) first emits after one second, so the old text stays visible for
            // that first second.
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Days are split off and not shown, so only hours, minutes and seconds appear.
                    // For example, 3,723,000 ms gives 0 days, 1 h, 2 min, 3 s and the text
                    // "01:02:03". 25 hours (90,000,000 ms) gives day 1 and shows "01:00:00".
                    val diff = timesTamp - System.currentTimeMillis()
                    // 有效
                    if (diff > 0) {
                        day = diff / (24 * 60 * 60 * 1000);
                        hour = (diff / (60 * 60 * 1000) - day * 24)
                        minute = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60)
                        second = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60)
                        val format =
                            "${if (hour < 10) "0${hour}" else hour}:${if (minute < 10) "0${minute}" else minute}:${if (second < 10) "0${second}" else second}"
                        goodsOriginPriceTv?.let {
                            it.paint.flags = 0
                            it.text = format
                        }
                        // The formatted text is passed to expireTimeCallback only for the matching
                        // test group or segment. Both branches pass the same text.
                        if (UserGroupTestManager.instance.matchGroupTarget()){
                            expireTimeCallback?.invoke(format)
                        }else if (UserGroupTestManager.instance.matchesSegment()) {
                            expireTimeCallback?.invoke(format)
                        }
                        
                    } else {
                        goodsOriginPriceTv?.let {
                            it.paint.flags = 0
                            it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (UserGroupTestManager.instance.matchGroupTarget()){
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }else if (UserGroupTestManager.instance.matchesSegment()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }

                        stopTimber()

                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Binds the static parts of a cell: the hot icon when bean.icon equals a decoded value,
         * the tag shown only when tips is non-empty, and the name with showCommodityName preferred
         * over commodityName. The price uses firstPrice, falling back to unitPrice, and a gradient
         * is applied to it. The selected background is not set here; only clicks change it through
         * setSelected.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(bean: MemberGoods) {

            mBean = bean

            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                    null,
                    null,
                    null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }

            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.showCommodityName))bean.showCommodityName else bean.commodityName
            val price = if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice
            goodsPriceTv?.text = price ?: ""
            HtmlGradientText.applyGradient(
                goodsPriceTv,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        /**
         * Chooses the shared-expiry countdown for the matching test group and the goods' own
         * expiry otherwise.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.instance.matchGroupTarget()){
                checkExpireTimber2()
            }else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Switches the cell background and the colour of the original-price or countdown text
         * between the selected and unselected styles.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Single exit point of the page. payFlag is true only from the pay-success dialog's close and
     * from a rewarded ad, and false from every back or leave path.
     */
    private fun onCloseCallback(payFlag: Boolean) {
        AnalyticsEventTracker.trackDialogShow(activityPageEntry)
         mInnerBuyCallback?.onResult(this, payFlag)
    }

    /**
     * Stops the blur cache, the button pulse, the carousel loop and the pay loading animation, and
     * dismisses the dialogs the fragment holds, so none of them runs past the fragment's life.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
        stayDialog?.dismiss()
        stayDialog = null
        dramaInnerPlayStayDialog?.dismiss()
        dramaInnerPlayStayDialog = null
    }

    /**
     * Handles the order result. A pending resume check is removed and the pay loading is hidden.
     * Success records isPaySuccess, closes the retention dialogs and shows the success dialog.
     * Failure shows msg, or a decoded default when msg is empty, as a toast. popupStatus records
     * which outcome happened for the final tracking call.
     */
    override fun orderWithCommodityCallback(success: Boolean, msg: String?) {
        if (onResumesCheckPayRunnable != null) {
            MainThreadHelper.removeCallbacks(onResumesCheckPayRunnable!!)
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var popupStatus: String
        hidePayLoading()

        if(success){
            isPaySuccess = true
            dramaInnerPlayStayDialog?.let {
                if (it.isShowing) {
                    it.dismissNoAnimation()
                }
            }
            hideStayDialog()
            showPaySuccessDialog()
            popupStatus = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }else {
            if (TextUtils.isEmpty(msg)) {
                ToastUtils2.showToastAsync(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                popupStatus = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils2.showToastAsync(context, msg)
                popupStatus = msg ?:""
            }

            // Only a new user in the matching segment whose selected goods are memberType 1 gets
            // the retention dialog after a failed order. The dialog and the ad loader are created
            // together on the first such failure.
            if (UserGroupTestManager.instance.matchesSegment() && isNewUser){
                selectedGoodsConfig?.let {
                    if (it.memberType == 1) {
                        if (dramaInnerPlayStayDialog == null ) {
                            activity?.let {
                                dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(it)
                            }
                            initDramaA()
                        }
                        // The price shown in the dialog comes from the first memberType 1 goods in
                        // the list, or the first goods if none has that type. The button text uses
                        // the selected goods' price instead.
                        var goods: MemberGoods? = null
                        for (goodsDO in mGoodsList) {
                            if (goodsDO.memberType == 1) {
                                goods = goodsDO
                                break
                            }
                        }
                        if (goods == null && mGoodsList.isNotEmpty()) {
                            goods = mGoodsList[0]
                        }

                        if (goods != null ){
                            val price = if (!TextUtils.isEmpty(goods.firstPrice)) goods.firstPrice else goods.unitPrice
                            dramaInnerPlayStayDialog!!.setOpenNowPrice(price ?: "")
                        }

                        val selectPrice = if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice

                        dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                            AnalyticsEventTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                        }
                        // Paying from this dialog always uses payTypeTwo with the selection
                        // current at tap time. It works because isPaying is cleared below before
                        // the user can tap.
                        dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                            AnalyticsEventTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                            onConfirmClick(MemberGoods.payTypeTwo, selectedGoodsConfig)
                        }
                        // Watching the ad first shows the animated loading dialog. showDramaA then
                        // hides it on failure or on reward.
                        dramaInnerPlayStayDialog?.setOnLookGGUseCallback{
                            AnalyticsEventTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                , StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                            showLoadingWithAni()
                            showDramaA()
                        }
                        dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                            AnalyticsEventTracker.trackPopupExposure(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                        }

                        dramaInnerPlayStayDialog?.setButtonDesc(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectPrice ?: ""))
                        dramaInnerPlayStayDialog?.show()


                    }
                }


            }

        }
        // Cleared on both success and failure, so a later confirm can place a new order.
        isPaying.set(false)
        //埋点事件上报
        AnalyticsEventTracker.trackSupplierReturn(activityPageEntry, selectedGoodsConfig, popupStatus)

    }

    /**
     * Always consumes the back key. An open customer dialog is dismissed first. The matching test
     * group then gets the stay dialog once while unpaid. Otherwise the page closes with payFlag
     * false.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.dismissWithAnimation() == true) {
            return true
        }
        if (UserGroupTestManager.instance.matchGroupTarget()){
            //展示挽留弹窗
            if (!isHadShowStayDialog && ! isPaySuccess){
                isHadShowStayDialog = true
                showStayDialog()
                return true
            }
        }
        onCloseCallback(false)
        return true
    }

    /**
     * The presenter gets this fragment both in its constructor and through its view property.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        val innerBuyPresenter = DramaInnerBuyPresenter(this)
        innerBuyPresenter.view = this
        return innerBuyPresenter
    }

    /**
     * The goods chosen here are captured when the dialog is first built: the first memberType 1
     * goods, or else the first goods. The pay button keeps ordering those goods with payTypeTwo
     * even if the list or selection changes later. With an empty goods list, the pay button does
     * nothing. Leaving closes the page, and closing the dialog only records the tap.
     */
    private fun showStayDialog(){
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)

                var goods: MemberGoods? = null
                for (goodsDO in mGoodsList) {
                    if (goodsDO.memberType == 1) {
                        goods = goodsDO
                        break
                    }
                }
                if (goods == null && mGoodsList.isNotEmpty()) {
                    goods = mGoodsList[0]
                }

                if (goods != null ){
                    val price = if (!TextUtils.isEmpty(goods.firstPrice)) goods.firstPrice else goods.unitPrice

                    stayDialog!!.setOpenNowPrice(price ?: "")
                }

                stayDialog!!.onPayCallback = Runnable {
                    AnalyticsEventTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    goods?.let { good ->
                        onConfirmClick(MemberGoods.payTypeTwo,good)

                    }
                }
                stayDialog!!.onLeaveCallback = Runnable {
                    AnalyticsEventTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                    onCloseCallback(false)
                }
                stayDialog!!.onCloseCallback = Runnable {
                    AnalyticsEventTracker.trackPopupButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                }
                stayDialog!!.onShowCallback = Runnable {
                    AnalyticsEventTracker.trackPopupExposure(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                }
            }
        }
        stayDialog?.show()

    }
    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }
    /**
     * 根据商品对象检查支付类型视图的显示状态。
     * @param goods 会员商品对象。
     */
    private fun checkPayTypeViewShow(goods: MemberGoods) {
        // Picks which pay-type row to show and selects a type by clicking a view, so the click
        // listeners both set selectedPayType and the indicators. If goods supports neither type,
        // no branch runs and the views and selectedPayType stay as they were.
        when {
            goods.supportsPayTypeTwo() && goods.supportsPayTypeOne() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.VISIBLE

                // A nonzero defaultPayType lets pickPayType choose. payTypeOne without the
                // float-window permission falls back to payTypeTwo when the goods lists it. If
                // defaultPayType is null or 0, the type chosen for the previously selected goods
                // carries over. Any value other than the two types, such as the initial 0, becomes
                // payTypeOne.
                if (selectedGoodsConfig != null) {
                    selectedGoodsConfig?.defaultPayType?.let {
                        if (it != 0) {
                            selectedPayType = selectedGoodsConfig!!.pickPayType()
                            if (selectedPayType == MemberGoods.payTypeOne && !AppActionUtils.hasFloatWindowPermission(
                                    context
                                )
                            ) {
                                val payTypeTwo = MemberGoods.payTypeTwo
                                if (selectedGoodsConfig!!.payTypes.contains(payTypeTwo)) {
                                    selectedPayType = payTypeTwo
                                }
                            }
                        }
                    }
                }
                if (selectedPayType != MemberGoods.payTypeTwo && selectedPayType != MemberGoods.payTypeOne ) {
                    selectedPayType = MemberGoods.payTypeOne
                }
                if (selectedPayType == MemberGoods.payTypeOne) {
                    payWayTwoWechatCl?.performClick()
                } else {
                    payWayTwoAlipayCl?.performClick()
                }
            }
            goods.supportsPayTypeTwo() -> {
                payWayOneAlipayCl?.visibility = View.VISIBLE
                payWayOneAlipayCl?.performClick()
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.GONE
            }
            goods.supportsPayTypeOne() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.VISIBLE
                payWayOneWechatCl?.performClick()

                payWayTwoLl?.visibility = View.GONE
            }
        }
    }

    private var loadingV2DialogTitleNew = ""
    private val loadingV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val loadingV2DialogNoADHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Created on first use and needs a non-null context at that moment, because of the !! on
     * context. The same is true for loadingPayV2Dialog.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(context!!, ContextCompat.getColor(context!!, R.color.color_000000)).apply {
            setCancelable(false)
        }
    }

    private var loadingV2PayDialogTitleNew = ""
    private val loadingPayV2Dialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }
    private val loadingPayV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Every 300 ms the hint either gets one more "." or, once it contains a decoded marker, is
     * reset to a decoded starting text. The dialog is shown and the step reposts itself, so it
     * keeps running until a removeCallbacksAndMessages on this handler stops it.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            loadingV2DialogTitleNew =
                if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else "$loadingV2DialogTitleNew."
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Sets the starting hint and starts the dot animation. Exceptions here are ignored.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (_: Exception) {
        }
    }

    /**
     * Clears anything pending on the handler, including a running dot animation, then shows the
     * dialog with a fixed hint after 300 ms.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (_: Exception) {
        }
    }

    /**
     * The dialog appears after 300 ms and hideLoading runs after 1000 ms, so it stays visible for
     * about 700 ms. A separate handler is used so that the hide survives the clearing done in
     * showLoading.
     */
    private fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000)
    }

    /**
     * Clearing the handler first keeps a pending show, or the next dot step, from reopening the
     * dialog after the dismiss.
     */
    private fun hideLoading() {
        try {
                loadingV2DialogHandler.removeCallbacksAndMessages(null)
                loadingV2Dialog.setHint("")
                loadingV2Dialog.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * Same self-reposting 300 ms dot animation as loadingV2DialogTitle, applied to the pay loading
     * dialog. It stops only in hidePayLoading or onDestroy.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({
            loadingV2PayDialogTitleNew =
                if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else "$loadingV2PayDialogTitleNew."
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300)
    }

    private fun showPayLoading(){
        showLoadingPayWithAni()
    }

    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (_: Exception) {
        }
    }

    private fun hidePayLoading(){
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Created once. Its close action reports a successful purchase to the caller.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog!!.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * The pulse scales from 1.0 to 1.05 around the centre in 300 ms and then reverses without end,
     * so one full pulse takes 600 ms. An animation that has already started is cancelled and
     * restarted.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (animation == null) {
                val scaleAnimation =
                    ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                scaleAnimation.duration = 300L
                scaleAnimation.repeatMode = ScaleAnimation.REVERSE
                scaleAnimation.repeatCount = ScaleAnimation.INFINITE
                animation = scaleAnimation
            }
            if (animation.hasStarted()) {
                animation.cancel()
            }
            animation.start()
        }
    }
    /**
     * Prepares the ad loader for the retention dialog's ad option, with the current activity and a
     * decoded placement id. It is called only once, together with the first creation of that
     * dialog.
     */
    private fun initDramaA() {

        val adRequest = AdRequest()
        adRequest.activity = activity
        adRequest.placementId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaA = AdLoader4(adRequest)

    }
    /**
     * Replaces the listener and loads with the default timeout. A failure swaps the animated
     * loading for a short auto-hiding notice. A reward hides the loading, calls show on the loader
     * and closes the page with payFlag true. Nothing happens if initDramaA never ran.
     */
    private fun showDramaA() {
        dramaA?.let { adLoader ->
            adLoader.setListener(object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                override fun onAdFailed(errorMessage: String?) {
                    super.onAdFailed(errorMessage)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdShown() {
                    super.onAdShown()
                }

                override fun onAdRewarded() {
                    super.onAdRewarded()
                    hideLoading()
                    adLoader.show(activity)
                    onCloseCallback(true)
                }
            })
            adLoader.loadWithDefaultTimeout()
        }
    }
}
