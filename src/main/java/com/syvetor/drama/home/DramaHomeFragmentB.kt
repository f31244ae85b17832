/*
 * Drives a drama home screen. When the view is created it sets up the views, shows a loading view
 * and asks the presenter for data. The presenter answers through callbacks: one fills a horizontal
 * recent-watch list, and one fills the category list behind a TabLayout paired with a ViewPager2
 * of detail fragments. Pull-to-refresh asks for data again and sets isRefresh, which each data
 * callback clears by finishing the refresh animation. Bound recent-watch holders are kept in
 * pageItemViewHolder so they can be told when scrolling stops and when the fragment resumes.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.AppEventTracker
import unnamed.DimenUtil
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.DramaTracker
import unnamed.DramaHomeView
import unnamed.MediaLoader
import unnamed.PlaybackInfo
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.LoadingView

class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView,
    LoadingView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view is looked up on first access from the fragment's root view. If it is read before
     * the view exists, lazy caches null, and every later read then also returns null.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy {
        view?.findViewById<SmartRefreshLayout>(
            R.id.refresh_layout
        )
    }
    private val searchIconV: View? by lazy {
        view?.findViewById<View>(
            R.id.search_icon_v
        )
    }
    private val recentWatchTitleTv: TextView? by lazy {
        view?.findViewById<TextView>(
            R.id.recent_watch_title_tv
        )
    }
    private val recentWatchRecyclerView: RecyclerView? by lazy {
        view?.findViewById<RecyclerView>(
            R.id.recent_watch_recycler_view
        )
    }
    private val dramaViewPager: ViewPager2? by lazy {
        view?.findViewById<ViewPager2>(
            R.id.drama_view_pager
        )
    }

    private val tabLayout: TabLayout? by lazy {
        view?.findViewById<TabLayout>(
            R.id.drama_tab_layout
        )
    }
    private val pageLoadingView: View? by lazy {
        view?.findViewById<View>(
            R.id.page_loading
        )
    }
    private val dramaBalanceView: DramaBalanceView? by lazy {
        view?.findViewById<DramaBalanceView>(
            R.id.drama_balance_view
        )
    }
    /**
     * Backs the recent-watch adapter. It is changed in place, followed by range notifications, so
     * its size must match what the adapter was last told.
     */
    private val recentWatchList = mutableListOf<DramaItem>()
    /**
     * Category list shared by tabs and pager: index n is both tab n and page n, and
     * getCacheFragment hands this same instance to each detail fragment.
     */
    private val dramaListByHeatList = mutableListOf<DramaItem2>()
    /**
     * Keyed by pager position and read by getCacheFragment before it creates a new detail
     * fragment.
     */
    private var fragments = HashMap<Int, DramaHomeDetailFragmentB>()
    /**
     * Set when a pull-to-refresh starts, and reset by checkRefresh once any data callback arrives.
     */
    private var isRefresh = false
    /**
     * Fixed tab widths for the uneven layout in initTabLayout: dp73 for the first tab and dp56 for
     * the others.
     */
    private val dp73 = DimenUtil.toPx(R.dimen.gz_dp_73)
    private val dp56 = DimenUtil.toPx(R.dimen.gz_dp_56)
    private val dp49 = DimenUtil.toPx(R.dimen.gz_dp_49)

    //用户观看拖动recycleView 停止时
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Starts at -1 rather than a real scroll state, so the first IDLE event after creation also
     * counts as a change into idle.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Called at the start of each data callback, so the refresh header stops only after fresh data
     * arrives and not when the request is sent.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Binds one DramaItem to the cover, title, last viewed episode and highest finished episode; a
     * click records a tracking event and opens the player for that drama.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {
            itemView.findViewById<ImageView>(
                R.id.cover_riv
            )
        }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy {
            itemView.findViewById<TextView>(
                R.id.watched_no_tv
            )
        }
        val totalNoTv: TextView? by lazy {
            itemView.findViewById<TextView>(
                R.id.total_no_tv
            )
        }

        @SuppressLint("")
        override fun onBind(ii: DramaItem, i: Int) {
            super.onBind(ii, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Position is stored 1-based, matching the i + 1 passed to tracking and to the player
            // on click.
            moduleOrder = i + 1
            MediaLoader.loadImage(itemView.context, coverRiv, ii.imageUrl)
            titleTv?.text = ii.title
            watchedNoTv?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ii.lastViewNo}"
            totalNoTv?.text = "${ii.getFinishedMaxNum()}"
            itemView.tag = i
            itemView.setOnClickListener {
                DramaTracker.trackEventNoKeywords2(ii, StringDecoder.decode(byteArrayOf(), byteArrayOf()), i + 1)
                // The player opens only when the click listener receives a non-null view; the
                // click tracking call below runs either way.
                if (it != null) {
                    DramaPlayActivity.openDramaPlay(
                        ii.dramaId,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        i + 1, "", itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Looks up the page fragment in the map. If there is none, it builds a detail fragment from
     * the category name and position and gives it the whole shared category list. position must be
     * below dramaListByHeatList.size, and the pager only asks for positions below getItemCount.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments.get(position)
        if (fragment == null) {
            val title = dramaListByHeatList[position].name
            fragment =
                DramaHomeDetailFragmentB.newInstance(title, position)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }

    /**
     * 初始化最近观看视频Recyclerview
     */
    private fun initRecentWatchRecyclerView() {
        // Sets up a horizontal list. Its adapter reads recentWatchList directly, and holders
        // register in pageItemViewHolder when created or bound and leave it when recycled.
        recentWatchRecyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun getItemCount(): Int = recentWatchList.size
                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps a rebound holder in the list exactly once and
                    // moves it to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    return DramaHomeFragment.RecentWatchHolder(itemView).also {
                        // The holder is registered and given its RecyclerView as soon as it is
                        // created, before its first bind.
                        pageItemViewHolder.add(it)
                        it.recyclerView = rv
                    }
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders leave the list, so they get no more scroll-stop or resume
                    // calls.
                    pageItemViewHolder.remove(holder)
                }
            }
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on a change into idle. For example DRAGGING, then SETTLING, then
                    // IDLE notifies the holders once, and a repeated IDLE does not notify them
                    // again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        for (holder in pageItemViewHolder) {
                            holder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            rv.adapter = recentWatchAdapter
            rv.setHasFixedSize(true)
            rv.addItemDecoration(
                SpaceItemDecoration(
                    DimenUtil.toPx(R.dimen.gz_dp_8),
                    DimenUtil.toPx(R.dimen.gz_dp_12),
                    DimenUtil.toPx(R.dimen.gz_dp_8)
                )
            )
        }
    }

    /**
     * Null until initRecentWatchRecyclerView runs. The history callback notifies it with ?., so
     * changes made before then are not announced.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null

    /**
     * 初始化视频类型TabLayout
     */
    fun initTabLayout() {
        // Adds one tab per category. Returning true from the long-click listener consumes long
        // presses, and the click listener only records tracking.
        tabLayout?.let { tabLayout ->
            var i = 0
            while (i < dramaListByHeatList.size) {
                val newTab =
                    tabLayout.newTab()
                newTab.view.setOnLongClickListener { true }
                newTab.view.setOnClickListener { v ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                tabLayout.addTab(newTab)
                i++
            }
        }
        // Restyles the custom tab view on selection changes; reselecting a tab does nothing.
        val onTabLayoutSelected =
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        updateTabTextView(this, isSelect = true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        updateTabTextView(this, isSelect = false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            };
        }
        // Spreads the tabs evenly only when there are five or fewer categories. Example: a tab bar
        // 1080 px wide with names measuring 90, 120 and 150 px gives a total of 360 and a gap of
        // (1080 − 360) / 3 = 240, used as the left margin of tabs 1 and 2. If the bar has no width
        // yet, the gap is negative and the fixed-width branch is used instead.
        if (tabLayout != null && dramaViewPager != null) {
            val count = dramaListByHeatList.size

            //获取视频数量 如果数量比较少 要平均分配tab
            var averageWidth = 0
            var tabLayoutWidth = 0
            tabLayoutWidth = tabLayout?.width ?: 0
            var allTabTextViewWidth = 0f
            if (count <= 5) {
                // Text is measured at the gz_dp_15 size so the measured widths can be subtracted
                // from the bar width.
                val gz_sp_15: Int = DimenUtil.toPx(R.dimen.gz_dp_15)
                val textPaint = TextPaint()
                textPaint.textSize = gz_sp_15.toFloat()
                for (tab in dramaListByHeatList) {
                    allTabTextViewWidth += textPaint.measureText(tab.name)
                }
                if (count > 0) {
                    averageWidth = ((tabLayoutWidth - allTabTextViewWidth) / count).toInt()
                }
            }
            // Builds each tab from its category name and a custom layout whose line view is always
            // hidden; the selection look is then applied to the first tab.
            TabLayoutMediator(
                tabLayout!!,
                dramaViewPager!!
            ) { tab, position ->
                tab.text = dramaListByHeatList[position].name
                tab.setCustomView(R.layout.gz_drama_home_tab)
                val customView = tab.customView
                if (customView != null) {
                    val contentView =
                        customView.findViewById<RelativeLayout>(R.id.tab_content)
                    val lineView = customView.findViewById<View>(R.id.line)
                    lineView.visibility = View.GONE
                    // Even layout: tabs keep their natural width, and every tab after the first is
                    // shifted by the computed gap.
                    if (count <= 5 && averageWidth > 0 && allTabTextViewWidth > 0) {
                        if (position == 0) {
                            val layoutParams =
                                contentView.layoutParams as FrameLayout.LayoutParams
                            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            val layoutParams =
                                contentView.layoutParams as FrameLayout.LayoutParams
                            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
                            layoutParams.leftMargin = averageWidth
                        }
                    } else {
                        // Fixed layout: the first tab is dp73 wide with its content aligned left,
                        // and the others are dp56 wide and centered.
                        if (position == 0) {
                            val layoutParams =
                                contentView.layoutParams as FrameLayout.LayoutParams
                            layoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                            customView.layoutParams.width = dp73
                        } else {
                            val layoutParams =
                                contentView.layoutParams as FrameLayout.LayoutParams
                            layoutParams.gravity = Gravity.CENTER
                            customView.layoutParams.width = dp56
                        }
                    }
                    customView.requestLayout()
                }

                // Page 0 is the initially selected page, so only its tab starts in the selected
                // style.
                updateTabTextView(tab, position == 0)
            }.attach()


            // The listener is added after attach, so it only reacts to later selection changes;
            // the initial look comes from the mediator block.
            tabLayout?.addOnTabSelectedListener(onTabLayoutSelected)

        }
    }

    /**
     * Sets up the title, the refresh header and action, the search entry, the recent-watch list,
     * and the balance view offset.
     */
    private fun initView() {
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // Pull-to-refresh reloads all data; isRefresh lets the next callback finish the refresh
        // animation.
        refreshLayout?.setOnRefreshListener { p ->
            requestData()
            isRefresh = true
        }
        searchIconV?.setOnClickListener { v ->
            DramaEventTracker.trackPlayStart()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        initRecentWatchRecyclerView()
        // Moves the balance view down by the status bar height so it sits below the status bar.
        dramaBalanceView?.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(activity)
            this.requestLayout()
        }
    }

    private fun requestData() {
        presenter.loadData()
    }

    /**
     * Selected tabs get bold text, the selected colour and a visible underline. Unselected tabs
     * get normal text and an INVISIBLE underline, which still takes up layout space, so the tab
     * does not change size when toggled.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            if (isSelect) {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                customView.findViewById<View>(R.id.under_line).visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Replaces the category list, then builds the tabs and hides loading inside the operate-mode
     * callback. Every branch does both; when to is 5 the work is deferred through DataCenter's
     * pending callback.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaItem2>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        OperateModeUtil.getRealMode().getAllOperateMode { from, to ->
            if (to == 5) {
                DataCenter.getInstance().invokePendingCallback {
                    initTabLayout()
                    hideLoading()
                }
            } else {
                if (from == 4) {
                    initTabLayout()
                    hideLoading()
                } else {
                    //默认策略
                    initTabLayout()
                    hideLoading()
                }
            }
        }
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }


    /**
     * Ignores the update when the first item has the same dramaId and status as before. Otherwise
     * it clears the list and reports the removed range, then inserts the new items and reports
     * that range. Example: 3 old items and 5 new ones give remove(0, 3) and then insert(0, 5).
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        if (dramaList.isNotEmpty() && recentWatchList.size > 0
            && recentWatchList[0].dramaId == dramaList[0].dramaId
        ) {
            if (recentWatchList[0].status == dramaList[0].status) {
                return
            }
        }
        if (!recentWatchList.isEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // The section header and list are hidden together whenever there is nothing to show.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun userModeCallback(userMode: String?) {

    }

    override fun balanceInfoCallback(priceInfo: PlaybackInfo.BalanceInfo) {

    }

    override fun userLevelCallback(userLevel: Int) {
    }

    /**
     * Adds the refresh layout's top to the title's top; a missing view adds 0. Example: tops of
     * 120 and 40 give 160.
     */
    override fun getDramaDataTop(): Int {
        var result = 0
        refreshLayout?.top?.let {
            result += it
        }
        recentWatchTitleTv?.top?.let {
            result += it
        }
        return result
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    /**
     * Stores the presenter in the field and attaches this view before returning it, so callbacks
     * can reach this fragment.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.attachView(this)
        return presenter
    }

    /**
     * Asks the presenter to refresh, forwards resume to every tracked recent-watch holder, and
     * refreshes the balance view.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.refreshOnResume()
        for (item in pageItemViewHolder) {
            item.onResume()
        }
        dramaBalanceView?.refresh()
    }

    /**
     * Views and the recent-watch adapter are set up before data is requested, so the callbacks
     * find their targets. markReady is run through the main service's execute call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
        ComponentManager.getInstance().getMainService().apply {
            execute {
                DramaEventTracker2.markReady()
            }
        }
        AppEventTracker.markHomeViewCreated()
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }
}
