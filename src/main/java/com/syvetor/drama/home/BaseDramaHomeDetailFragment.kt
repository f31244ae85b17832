/*
 * Shared base for home detail lists of DramaItem entries. When the case-number service flag is on,
 * an empty placeholder item appended to mDramaList acts as a footer: the span lookup makes it fill
 * the whole row, the view-type method gives it its own type, and DramaCaseNumberHolder shows the
 * user id in it. Both rules treat the item at mDramaList.size - 1 as the footer, so
 * checkCaseNumberItemAdd has to run after the real items are in the list.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import unnamed.DramaHomeDetailView
import unnamed.DramaItem
import unnamed.LaunchConfig
import unnamed.StringDecoder

abstract class BaseDramaHomeDetailFragment: BasePresenterFragment<DramaHomeDetailPresenter>(), DramaHomeDetailView {

    val mDramaList = mutableListOf<DramaItem>()
    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2

    /**
     * Each call appends another placeholder, so calling it twice yields two footer-like items, of
     * which only the last is treated as the footer.
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentManager.getInstance().getSyhService().isCaseNumberEnabled()) {
            mDramaList.add(DramaItem())
        }
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        return DramaCaseNumberHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false))
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.getInstance().getSyhService().isCaseNumberEnabled()) {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With spanCount 3 and 7 items, position 6 returns 3 and fills its row, while
                    // positions 0 to 5 return 1 each.
                    return if (mDramaList.size > 0 && mDramaList.size - 1 == position) gridLayoutManager.spanCount else 1
                }
            }
        }
        return gridLayoutManager
    }

    /**
     * With the flag on and 5 items, position 4 gives holderTypeCaseNumber and positions 0 to 3
     * give holderTypeDefault; with the flag off, every position is default.
     */
    fun getRecyclerViewItemViewType(position: Int): Int {
        return if (ComponentManager.getInstance().getSyhService().isCaseNumberEnabled()) {
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                return holderTypeCaseNumber
            } else {
                return holderTypeDefault
            }
        } else {
            return holderTypeDefault
        }
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    /**
     * 案件号码Holder
     */
    inner class DramaCaseNumberHolder(itemView: View): BaseViewHolder(itemView) {
        /**
         * The lookup runs once on first access; the result is null if the inflated layout lacks
         * caseNumberTv.
         */
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById(R.id.caseNumberTv)
        }

        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            // Text and click listener are set only when getUserId delivers the id, which is placed
            // between two decoded strings.
            LaunchConfig.getInstance().getUserId {
                caseNumberTv?.setText("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$it${StringDecoder.decode(byteArrayOf(), byteArrayOf())}")
                caseNumberTv?.setOnClickListener {
                    LaunchConfig.getInstance().navigate()
                }
            }
        }
    }
}
