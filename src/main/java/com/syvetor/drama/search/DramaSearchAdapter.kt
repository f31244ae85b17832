/*
 * Binds search results to rows showing a cover, title, description and episode count, optionally
 * colouring the first case-sensitive match of the search key in the title. The adapter tracks live
 * holders, adding them on creation and on each bind and dropping them on recycle, so onResume and
 * onScrollStop reach every holder not yet recycled. Tapping a row reports a click event and opens
 * the play screen with the drama id, module name, 1-based order and search key.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.DramaItem
import unnamed.DramaTracker
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {
    private var mList = mutableListOf<DramaItem>()
    var mSearchKey: String = ""
    var adapterModuleName: String = ""
    /**
     * Holders to broadcast to; kept free of duplicates by the remove-then-add in onBindViewHolder.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    var recyclerView: RecyclerView? = null
    var recyclerViewOnScrollStateChangedLastState = -1
    var needSpannableString: Boolean = false

    fun clearData() {
        // Notifies only when something was removed, so clearing an empty list triggers no rebind.
        if (!mList.isEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    companion object {

    }

    fun onResume() {
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    /**
     * Replaces the contents and always notifies, so passing an empty list clears the rows.
     */
    fun setNewData(list: List<DramaItem>) {
        if (!mList.isEmpty()) {
            mList.clear()
        }
        if (list.isNotEmpty()) {
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val itemData = mList[position]
        itemData?.let {
            holder.onBind(itemData, position)
            // Removing first avoids a second entry, since onCreateViewHolder has already added
            // this holder.
            pageItemViewHolder.remove(holder)
            pageItemViewHolder.add(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gz_drama_search_holder, parent, false)
        val searchHolder = SearchHolder(view)
        pageItemViewHolder.add(searchHolder)
        // The holder copies the reference once here; assigning recyclerView later does not reach
        // holders already created.
        searchHolder.recyclerView = recyclerView
        return searchHolder
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: RoundImageView by lazy { itemView.findViewById<RoundImageView>(R.id.coverRiv) }
        val titleTv: TextView by lazy { itemView.findViewById<TextView>(R.id.titleTv) }
        val descTv: TextView by lazy {
            itemView.findViewById<TextView>(R.id.descTv)

        }
        val totalNoTv: TextView by lazy { itemView.findViewById<TextView>(R.id.totalNoTv) }
        val goToWatchTv: TextView by lazy { itemView.findViewById<TextView>(R.id.goToWatchTv) }
        override fun onBind(record: DramaItem, position: Int) {
            super.onBind(record, position)
            goToWatchTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleName = adapterModuleName
            // 1-based order, matching the value sent when the row is clicked.
            moduleOrder = position + 1

            MediaLoader.loadImage(itemView.context, coverRiv, record.imageUrl)
            var title = record.title
            if (needSpannableString) {
                // The third argument false makes the search case-sensitive; an empty key matches
                // at index 0 and gives a zero-length span.
                val hitIndex = title.indexOf(mSearchKey, 0, false)
                if (hitIndex == -1) {
                    titleTv.text = title
                } else {
                    val spannableString = SpannableString(title)
                    val colorSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    // Example: title "Moonlight" with key "light" gives hitIndex 4 and colours
                    // characters 4 to 8, the end index 9 being exclusive.
                    spannableString.setSpan(
                        colorSpan,
                        hitIndex,
                        hitIndex + mSearchKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = spannableString
                }
            } else {
                titleTv.text = title
            }
            // Falls back to the title when the name contains the decoded string.
            descTv.text = if(record.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) record.title else record.name
            val status: String
            // status picks between two decoded texts by whether finishedNum is zero; the non-zero
            // case appends getFinishedMaxNum.
            if (record.finishedNum == 0) {
                status = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                status = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + record.getFinishedMaxNum() + ""

            }
            totalNoTv.text = "" + record.getFinishedMaxNum() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status
            // A new listener is set on every bind, so it captures this row's record and position
            // rather than those of an earlier row using the same holder.
            itemView.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    DramaTracker.trackEventNoKeywords2(record, adapterModuleName, position + 1)

                    v?.let { viewNoNulls ->
                        DramaPlayActivity.openDramaPlay(
                            record.dramaId,
                            adapterModuleName,
                            position + 1,
                            mSearchKey,
                            viewNoNulls.context
                        )
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

        }
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        // Dropping recycled holders stops onResume and onScrollStop reaching rows that are off
        // screen.
        pageItemViewHolder.remove(holder)
    }
}
