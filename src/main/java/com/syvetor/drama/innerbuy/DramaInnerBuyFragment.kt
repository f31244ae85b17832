/*
 * Wires the back, pay-way and confirm clicks when the view is made, shows the goods in a
 * horizontal list and asks the presenter for them; goodsListCallback fills the shared list and
 * preselects the first goods. Confirm sends one order at a time through the presenter, and the
 * isPaying flag is released when orderWithCommodityCallback answers. On success the pay-success
 * dialog opens, and closing it reports a paid result to the host. The first back press with goods
 * loaded and nothing paid offers the stay dialog; any later back press closes the page through the
 * host.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.drama.R
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaInnerBuyView
import unnamed.DramaItem
import unnamed.PlaybackInfo.MemberInfo.MemberGoods
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * 会员购买页 A 版：商品列表、支付方式（微信 / 支付宝）与确认支付；支付结果以会员状态刷新为准
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {

    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    @Autowired(name = "isNewUser")
    @JvmField
    var isNewUser: Boolean = false

    /**
     * Built once by showStayDialog and then reused; dismissed when payment succeeds and again in
     * onDestroy.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null

    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Each lookup runs against the fragment's view on first read, which happens in onViewCreated
     * once the view exists.
     */
    private val backView: View? by lazy { view?.findViewById<View>(R.id.back_view) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    private val payWayAlipay: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_cl) }
    private val payWayWechat: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_cl) }
    private val confirmTv: TextView? by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }

    /**
     * Shared by the adapter, the stay dialog and the back logic; goodsListCallback replaces its
     * whole content.
     */
    private val mGoodsList: MutableList<MemberGoods> = ArrayList()
    private var selectedGoods: MemberGoods? = null
    /**
     * The default is the Alipay option, since the Alipay view selects payTypeTwo.
     */
    private var selectedPayType: Int = MemberGoods.payTypeTwo
    /**
     * True while an order is in flight; set in onConfirmClick and cleared when the order callback
     * arrives.
     */
    private val isPaying = AtomicBoolean(false)
    /**
     * The stay dialog is offered at most once per page instance.
     */
    private var isHadShowStayDialog = false
    private var isPaySuccess = false

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The on-screen back view takes the same path as the back key.
        backView?.setOnClickListener { onBackPressed() }
        payWayAlipay?.setOnClickListener { selectPayType(MemberGoods.payTypeTwo) }
        payWayWechat?.setOnClickListener { selectPayType(MemberGoods.payTypeOne) }
        confirmTv?.setOnClickListener { onConfirmClick() }
        goodsRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        goodsRecyclerView?.adapter = GoodsAdapter()
        // Applies the current pay type to the selected state of both pay-way views.
        selectPayType(selectedPayType)
        // The answer arrives in goodsListCallback.
        presenter.fetchGoodsList()
    }

    private fun selectPayType(payType: Int) {
        selectedPayType = payType
        payWayAlipay?.isSelected = payType == MemberGoods.payTypeTwo
        payWayWechat?.isSelected = payType == MemberGoods.payTypeOne
    }

    private fun onConfirmClick() {
        // Before any goods arrive, or without an activity, the tap does nothing.
        val goods = selectedGoods ?: return
        val act = activity ?: return
        // 1 微信 2 支付宝
        val payMode = if (selectedPayType == MemberGoods.payTypeOne) 1 else 2
        // A second tap while an order is pending fails compareAndSet and is dropped.
        if (isPaying.compareAndSet(false, true)) {
            presenter.payOrder(act, goods.commodityId, payMode)
        }
    }

    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        mGoodsList.clear()
        mGoodsList.addAll(goodsList)
        // An empty list leaves no selection, so confirm does nothing.
        selectedGoods = mGoodsList.firstOrNull()
        selectedGoods?.let {
            // The goods picks its own pay type only when it supports at least one; otherwise the
            // user's current choice stays.
            if (it.supportsPayTypeTwo() || it.supportsPayTypeOne()) {
                selectPayType(it.pickPayType())
            }
        }
        // A full refresh also redraws the selection highlight.
        goodsRecyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
    }

    override fun orderWithCommodityCallback(success: Boolean, msg: String?) {
        // Released first so that a failed order can be tried again.
        isPaying.set(false)
        if (success) {
            isPaySuccess = true
            // Closes the stay dialog in case the payment was started from it.
            stayDialog?.dismiss()
            showPaySuccessDialog()
        } else {
            // A null or empty message falls back to a fixed decoded message.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils2.showToastAsync(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                ToastUtils2.showToastAsync(context, msg)
            }
        }
    }

    private fun showPaySuccessDialog() {
        val act = activity ?: return
        // Created once; its close reports a paid result to the host.
        if (paySuccessDialog == null) {
            paySuccessDialog = DramaPaySuccessDialog(act).also {
                it.closeRunnable = Runnable { onCloseCallback(true) }
            }
        }
        paySuccessDialog?.show()
    }

    private fun showStayDialog() {
        val act = activity ?: return
        if (stayDialog == null) {
            stayDialog = DramaInnerBuyStayDialog(act).also { dialog ->
                val goods = mGoodsList.firstOrNull { it.memberType == 1 } ?: mGoodsList.firstOrNull()
                goods?.let {
                    // Shows firstPrice when it is non-empty, else unitPrice, and an empty string
                    // when both are null.
                    dialog.setOpenNowPrice((if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice) ?: "")
                }
                // Paying from the dialog selects that goods and goes through onConfirmClick, so
                // the same one-order guard applies.
                dialog.onPayCallback = Runnable {
                    goods?.let {
                        selectedGoods = it
                        onConfirmClick()
                    }
                }
                // Leaving from the dialog reports an unpaid close.
                dialog.onLeaveCallback = Runnable { onCloseCallback(false) }
            }
        }
        stayDialog?.show()
    }

    private fun onCloseCallback(payFlag: Boolean) {
        // With the interface's default onResult, the host gets onFinish with payFlag and then
        // onFragmentClosed with its opposite, so the retention offer is allowed only when nothing
        // was paid.
        mInnerBuyCallback?.onResult(this, payFlag)
    }

    override fun onBackPressed(): Boolean {
        // Example: goods loaded and no payment, the first press shows the stay dialog; the second
        // press reports the close. With an empty list the page closes at once.
        if (!isHadShowStayDialog && !isPaySuccess && mGoodsList.isNotEmpty()) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(isPaySuccess)
        // Always true: the back key never falls through to the host.
        return true
    }

    /**
     * Both dialogs are dismissed and dropped so neither stays on screen after the page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
        stayDialog?.dismiss()
        stayDialog = null
    }

    private inner class GoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView? = itemView.findViewById(R.id.goods_name_tv)
        val priceTv: TextView? = itemView.findViewById(R.id.goods_price_tv)
    }

    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsHolder {
            return GoodsHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_goods_item, parent, false)
            )
        }

        override fun getItemCount(): Int = mGoodsList.size

        override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
            val goods = mGoodsList[position]
            // Falls back to commodityName when no display name is set.
            holder.nameTv?.text = goods.showCommodityName ?: goods.commodityName
            holder.priceTv?.text = if (!TextUtils.isEmpty(goods.firstPrice)) goods.firstPrice else goods.unitPrice
            // Compared by identity, so only the exact selected object is highlighted.
            holder.itemView.isSelected = goods === selectedGoods
            holder.itemView.setOnClickListener {
                selectedGoods = goods
                // A full refresh moves the highlight from the old item to the new one.
                notifyDataSetChanged()
            }
        }
    }
}
