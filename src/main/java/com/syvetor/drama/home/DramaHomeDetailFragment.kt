/*
 * Shows the dramas of one type name in a two-column grid whose background fades in as the list
 * scrolls. onViewCreated reads the type name from the arguments, builds the RecyclerView, then
 * calls requestData, which either reuses a preset dramaList or asks the presenter. Both paths end
 * in allDramaListByHeatTypeCallback, which fills the inherited mDramaList and refreshes the
 * adapter. pageItemViewHolder tracks live holders so that scroll-stop and resume events can be
 * forwarded to them.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.DramaTracker
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    /**
     * Preset data; when it is non-null before the view is created, requestData uses it and makes
     * no presenter request.
     */
    var dramaList: List<DramaItem2>? = null

    /**
     * Running sum of every dy since the view was set up, in pixels; it drives the background
     * alpha.
     */
    private var recyclerViewScrollY = 0

    /**
     * Starts at -1 so the first idle state reported counts as a transition into idle.
     */
    var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Holders that are created or bound and not yet recycled.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    override fun newBasePresenter(): DramaHomeDetailPresenter {
        // The presenter gets its view reference before it is returned, so callbacks can reach this
        // fragment.
        presenter = DramaHomeDetailPresenter()
        (presenter as DramaHomeDetailPresenter).view = this
        return presenter as DramaHomeDetailPresenter
    }

    private val mRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    private var mTypeName = ""

    /**
     * Scroll distance over which the background goes from transparent to opaque.
     */
    private val gradientHeight = DimenUtil.getDimen(R.dimen.gz_dp_584)

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        mRecyclerView?.apply {
            layoutManager = getGridLayoutManager(2)

            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtil.getDimen(R.dimen.gz_dp_10),
                    DimenUtil.getDimen(R.dimen.gz_dp_4),
                    DimenUtil.getDimen(R.dimen.gz_dp_12),
                    DimenUtil.getDimen(R.dimen.gz_dp_12)
                )
            )

            // The view type picks between the inherited case-number holder and DramaHolder;
            // binding casts every list entry to DramaItem.
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position] as DramaItem, mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position] as DramaItem, position)
                    }
                    // Removing before adding keeps each holder in the list once, because
                    // onCreateViewHolder has already added it.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)

                    } else {
                        DramaHolder(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                        )
                    }
                    pageItemViewHolder.add(holder)

                    // Gives the holder a reference to the RecyclerView it belongs to.
                    holder.recyclerView = this@apply
                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders stop receiving scroll-stop and resume calls.
                    pageItemViewHolder.remove(holder)
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires once per settle: only a change from a non-idle state into idle
                    // notifies the holders, so repeated idle reports are ignored.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy//累计滑动的距离

                    //用透明度作为渐变形式，最大就是255，所以需要把高度渐变转换为透明度渐变
                    var alpha: Int
                    // Integer math maps distance to alpha. For example, a gradient height of 600
                    // and a scroll of 300 give 300*255/600 = 127; at 600 or more the alpha stays
                    // 255.
                    if (recyclerViewScrollY <= gradientHeight) {//如果不大于渐变高度
                        alpha =
                            recyclerViewScrollY * 255 / gradientHeight //透明度渐变：(滚动的高度*255)/渐变高度
                    } else {//如果大于渐变高度，透明度为255
                        alpha = 255
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    recyclerView.background?.alpha = alpha

                }
            })

            // Starts fully transparent to match a scroll offset of 0.
            mRecyclerView?.background?.alpha = 0

            adapter = mAdapter
        }
    }

    private fun requestData() {
        // Preset data goes through the same callback, so the type-name filter still applies to it.
        if (dramaList != null) {
            dramaList?.let {
                allDramaListByHeatTypeCallback(it)
            }
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestAllDramaListByHeatType()
    }

    override fun allDramaListByHeatTypeCallback(dataList: List<DramaItem2>) {
        // Each group whose typeName matches and has dramas replaces the whole list, so the last
        // such group wins. With no match, or only empty groups, the list and adapter are left as
        // they were.
        dataList.filter {
            it.typeName == mTypeName
        }.forEach {
            if (!it.dramas.isNullOrEmpty()) {
                mDramaList.clear()
                mDramaList.addAll(it.dramas)
                // Runs after the list is refilled so that any case-number entry is checked against
                // the new data.
                checkCaseNumberItemAdd()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    companion object {

        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The type name travels in the arguments bundle, so it survives fragment recreation.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val args = Bundle()

            args.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        val message = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Every holder still tracked gets the resume event.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing argument falls back to an empty string instead of null.
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        // The adapter must exist before requestData, because preset data is delivered
        // synchronously and calls notifyDataSetChanged.
        initRecyclerView()
        requestData()
    }


    /**
     * Binds one drama card. Views are looked up lazily and are nullable, so an id absent from the
     * layout leaves that view untouched.
     */
    inner class DramaHolder constructor(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val hotTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.hot_tv) }
        val noV: View? by lazy { itemView.findViewById<View>(R.id.no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        @SuppressLint("")
        fun onBind(ii: DramaItem, typeName: String, position: Int) {
            super.onBind(ii, position)

            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Order is 1-based; position 0 becomes 1.
            moduleOrder = position + 1

            if (position < 3) noV?.background
            noV?.let {
                // The badge receives the zero-based position.
                DramaUtil.applyRankBadge(it, position)
            }

            tipTv?.let {
                DramaUtil.bindTypeTip(it, ii.gzType, ii.subtitle)
            }

            MediaLoader.loadImage(itemView.context, coverRiv, ii.imageUrl)
            // The heat number is shown through DecimalMath.formatCount, not as a raw value.
            hotTv?.text = DecimalMath.formatCount(ii.heatNum)
            titleTv?.text = ii.title
            // When the name contains the decoded substring, the title is shown instead of the
            // name.
            descTv?.text =
                if (ii.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) ii.title else ii.name

            // The listener is replaced on every bind, so it always captures the current item and
            // position. It uses the fragment's mTypeName rather than the typeName argument, logs
            // the click, and then opens playback with the same 1-based order.
            itemView.setOnClickListener {
                DramaTracker.trackEventNoKeywords2(
                    ii,
                    mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                it?.let {
                    DramaPlayActivity.openDramaPlay(
                        ii.dramaId,
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }

    }
}
