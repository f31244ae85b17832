/*
 * Shows one drama category as a two-column grid. The drama items come either from a list handed in
 * before the view is created or from the presenter. The fragment reads its category name and order
 * from the arguments, builds the grid, then fills the shared mDramaList from the group whose
 * typeName matches. Every created or bound holder is kept in pageItemViewHolder, so resume and
 * scroll-stop events can reach each visible card. Scrolling fades the grid background in. Each
 * DramaHolderB card binds its cover, texts, rank badge, reward amount and click-to-play.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DimenUtil
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.DramaTracker
import unnamed.MainEvent
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {

    companion object {
        /**
         * Puts the category name and order into the arguments bundle, which onViewCreated reads
         * back into mTypeName and mTypeOrder.
         */
        fun newInstance(typeName: String, typeOrder: Int): DramaHomeDetailFragmentB {
            val bundle = Bundle()
            bundle.putString(TYPE_NAME, typeName)
            bundle.putInt(TYPE_ORDER, typeOrder)
            val fragment = DramaHomeDetailFragmentB()
            fragment.arguments = bundle
            return fragment
        }

        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Lives in the companion, so it is shared by every fragment instance in the process; once
         * set, no holder anywhere checks the new-user guide again.
         */
        var isCheckNewUserAnimator = false
    }

    private val mRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * Holds the holders currently created or bound, so that onResume and onScrollStop can be sent
     * to each of them.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()
    private var mTypeName: String = ""
    private var mTypeOrder = 0
    /**
     * When set before onViewCreated, requestData uses this list and skips the presenter request.
     */
    var dramaList: List<DramaItem2>? = null
    /**
     * Starts at -1, so the first transition to state 0 still notifies holders.
     */
    var recyclerViewOnScrollStateChangedLastState = -1
    private var recyclerViewScrollY = 0
    private val gradientHeight = DimenUtil.getDimenPx(R.dimen.gz_dp_584)
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    /**
     * Only a group whose typeName equals mTypeName replaces the list, and only if its items are
     * non-null and non-empty; otherwise the current items stay. If several groups match, each
     * clears and refills the list, so the last non-empty one wins. checkCaseNumberItemAdd runs
     * before notifyDataSetChanged so the adapter sees the final list.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaItem2>) {
        for (l in dramaList) {
            if (l.typeName == mTypeName) {
                if (l.dramaItems != null && l.dramaItems!!.isNotEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(l.dramaItems!!)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sends onResume to every tracked holder, so visible cards can refresh when the page returns.
     */
    override fun onResume() {
        super.onResume()
        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }
        // The grid must exist before requestData, because the callback calls
        // mAdapter?.notifyDataSetChanged and would do nothing while mAdapter is null.
        initRecyclerView()
        requestData()
    }

    private fun requestData() {
        if (dramaList != null) {
            allDramaListByHeatTypeCallback(dramaList!!)
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            presenter.requestAllDramaListByHeatType()
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.let {

            it.layoutManager = getGridLayoutManager(2)
            it.addItemDecoration(GridSpaceItemDecoration(
                2,
                DimenUtil.getDimenPx(R.dimen.gz_dp_10),
                DimenUtil.getDimenPx(R.dimen.gz_dp_4),
                DimenUtil.getDimenPx(R.dimen.gz_dp_12),
                DimenUtil.getDimenPx(R.dimen.gz_dp_12)
            ))
            // Item count and view types come from mDramaList, which is filled by
            // allDramaListByHeatTypeCallback.
            mAdapter =  object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
        }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    // Casts each entry to DramaItem, so every entry in mDramaList must be a
                    // DramaItem or the cast throws. Category cards also get the type name; the
                    // other holder type gets only the item and position.
                    if (holder is DramaHolderB) {
                        holder.onBind(mDramaList[position] as DramaItem, mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position] as DramaItem, position)
                    }
                    // Removing first keeps a rebound holder in the list only once, and moves it to
                    // the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
        } else {
                        DramaHolderB(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_b, parent, false))
}
                    pageItemViewHolder.add(holder)
                    // Gives each holder a reference to the grid it lives in.
                    holder.recyclerView = it

                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders stop getting resume and scroll-stop events.
                    pageItemViewHolder.remove(holder)
                }
            }
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView's idle state. Holders are told only on a transition
                    // into idle, not on repeated idle reports.
                    if (newState == 0) {
                        if (recyclerViewOnScrollStateChangedLastState != 0) {
                            for (i in pageItemViewHolder) {
                                i.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Keeps a running offset by adding each dy; it is not read back from the view.
                    recyclerViewScrollY += dy
                    // background fades in over the first gradientHeight pixels of scrolling
                    val alpha = if (recyclerViewScrollY > gradientHeight) {
                        255
                    } else {
                        // Integer math. For example, with gradientHeight 1000 px and a scroll of
                        // 250, alpha is 250*255/1000 = 63. Past gradientHeight, alpha stays at
                        // 255.
                        recyclerViewScrollY * 255 / gradientHeight
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    recyclerView.background?.alpha = alpha
                }
            })
            // The background starts fully transparent, matching a scroll offset of 0.
            mRecyclerView?.background?.alpha = 0
            it.adapter = mAdapter
            
        }
    }

    /**
     * Links presenter and view both ways before the base class uses the presenter.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        val presenter = DramaHomeDetailPresenter()
        this.presenter = presenter
        presenter.view = this
        return presenter
    }

    /**
     * Built on first use from the host activity, not cancelable by back press, with a white color
     * argument.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(activity!!, ContextCompat.getColor(activity!!,R.color.color_ffffff)).apply {
            setCancelable(false)
        }
    }

    private val loadingV2DialogHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Delays the dialog by 300 ms and first clears any pending show. If hideLoading runs within
     * that window, it removes the posted show, so quick loads never flash the dialog.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed(
                {
                    loadingV2Dialog.setHint(hint)
                    loadingV2Dialog.show()
                },
                300L
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Clears a pending delayed show before dismissing, so a late runnable cannot reopen the
     * dialog.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.ciRiv_cover) }
        val noV: View? by lazy { itemView.findViewById<View>(R.id.v_no) }
        val getMoneyDescTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.get_money_desc_tv) }
        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        /**
         * Sets the shared flag on its first call whatever the position, so only the first card
         * bound in the process is checked. The guide event is posted only when that card is
         * position 0 of the first category and the user lookup reports level 2.
         */
        private fun checkNewUserAnimator(position: Int) {
            if (isCheckNewUserAnimator) {
                return
            }
            isCheckNewUserAnimator = true
            if (mTypeOrder == 0 && position == 0) {
                UserUtil.needShowNewUserGuide { needShow, level ->
                    if (needShow) {
                        when(level) {
                            2 -> {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // Posts the card view and an 8 dp value on the default EventBus
                                // for whoever shows the guide.
                                EventBus.getDefault().post(
                                    MainEvent(
                                        this.itemView,
                                        DimenUtil.getDimen(R.dimen.gz_dp_8).toInt()
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        @SuppressLint("")
        fun onBind(drama: DramaItem, typeName: String, position: Int) {
            super.onBind(drama, position)
            if (mTypeOrder == 0 && position == 0) {
                // The first card of the first category is stored together with its category name
                // as a pending pair for DramaUtil.
                DramaUtil.setPendingPair(Pair(drama, typeName))
            }
            moduleName = (typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Tracking order is 1-based, so position 0 is reported as 1.
            moduleOrder = (position + 1)
            if (position < 3) {
                noV?.background
            }
            // The rank badge is chosen from the 0-based position.
            noV?.let { DramaUtil.applyRankBadge(it, position) }

            tipTv?.let { DramaUtil.bindTypeTip(it, drama.gzType, drama.subtitle) }
            MediaLoader.loadImage(itemView.context, coverRiv, drama.imageUrl)
            titleTv?.text = drama.title
            // Shows the title instead of the name when the name contains the decoded marker
            // string.
            descTv?.text = if (drama.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) drama.title else drama.name

            // Tracking runs before navigation. The play screen gets the same 1-based position used
            // for tracking.
            itemView.setOnClickListener { v ->
                DramaTracker.trackEventNoKeywords2(drama, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                DramaEventTracker2.trackDramaItem(drama)
                if (v != null) {
                    DramaPlayActivity.openDramaPlay(
                        drama.dramaId,
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
            }
            // The amount is the item's finished maximum count times the balance, truncated to Int.
            // For example, 10 × 0.35 = 3.5 is shown as 3.
            DataCenter.getInstance().getEpisodeBalance { episodeBalance: Double ->
                getMoneyDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (drama.getFinishedMaxNum() * episodeBalance).toInt() + ""
            }

            checkNewUserAnimator(position)
        }
    }
}
