/*
 * Drives the drama home screen: a header with avatar, level and balance, a horizontal recent-watch
 * list, and category tabs paired with a ViewPager2 of DramaHomeDetailFragment pages. On view
 * creation it wires the views, shows the loading overlay and asks the presenter for the
 * heat-ranked category list and the watch history. The presenter answers through the DramaHomeView
 * callbacks, each of which calls checkRefresh so the first result after a pull-to-refresh closes
 * the refresh header. dramaListByHeatList is one shared list read by the tab builder, the pager
 * adapter and every detail page. Bound recent-watch holders are tracked in pageItemViewHolder so
 * that scroll-stop and resume events can be forwarded to them.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppEventTracker
import unnamed.BalanceEvent
import unnamed.DimenUtil
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.DramaTracker
import unnamed.GlideRequestProvider
import unnamed.LoadingView
import unnamed.MediaLoader
import unnamed.StringDecoder
import unnamed.PlaybackInfo
import unnamed.WhitelistChecker
import unnamed.DramaHomeView

class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView, LoadingView {
    private val TAG = StringDecoder.decode(byteArrayOf(-44, -83, -29, -95, -117, 94, 30, -127, 93, -128, -95, 7, -120, -90, 14, -6, 88, -65, -116, 99, -118, -79, 89, 105, -126, 71, -100, -84, 44, -122, -108, -30, -2, 67, -28, 121, -60, 97, 25, -80, -9, -51, 83, 30, -27, -59, 21, -94, 87, 19, 114, 114, 63, -72, 72, 53, -67, -124, 118, -8, 79, -52, 31, 70, -111, 67, 81, -64, -37, 43, 108, -73, 65, 11, 88, -24, -50, -34, -46, -120, -6, -44, 99, 106, -90, 77, 64, 115), byteArrayOf(64, -28, -103, -60, -98, -40, -75, 31, 29, -8, 45, 107, -67, 3, -56, -87, 63, 10, -61, 74, 65, 12, -78, -102, 106, 28, -16, -33, 39, -112, -45, -110, 102, 103, -91, -21, -91, -24, -79, 59, -120, -93, 44, -12, -44, -38, 1, 39, -112, 19, 20, -17, -90, 89, 86, -74, -86, 103, 121, -3, -82, -82, 11, 104, -23, 108, -108, 124, -120, -63, -25, -55, 69, 101, -113, 104, 9, 46, -9, -91, 14, -73, -14, -101, 46, -128, -33, 22))
    
    /**
     * Previous scroll state of the recent-watch list; -1 means no state seen yet, so the first
     * IDLE report still counts as a transition into idle.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Each lazy lookup runs once, on first access, so it must first be read after the fragment's
     * view exists; whatever it finds then, including null, stays cached for the fragment's
     * lifetime.
     */
    private val refreshLayout by lazy {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }
    private val searchLl by lazy {
        view?.findViewById<LinearLayout>(R.id.search_ll)
    }

    private val searchTv by lazy {
        view?.findViewById<TextView>(R.id.search_tv)
    }
    private val amountTv by lazy {
        view?.findViewById<TextView>(R.id.amount_tv)
    }
    private val recentWatchTitleTv by lazy {
        view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    }
    private val recentWatchRecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    }
    private val dramaViewPager by lazy {
        view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    }
    private val tabLayout by lazy {
        view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    }
    private val withdrawTv by lazy {
        view?.findViewById<TextView>(R.id.withdraw_tv)
    }
    private val pageLoadingView by lazy {
        view?.findViewById<View>(R.id.page_loading)
    }
    private val userLevelCl by lazy {
        view?.findViewById<ViewGroup>(R.id.user_level_cl)
    }
    private val userHeadIv by lazy {
        view?.findViewById<ImageView>(R.id.user_head_iv)
    }
    private val userLevelNumTv by lazy {
        view?.findViewById<TextView>(R.id.user_level_num_tv)
    }
    private val userLevelTextTv by lazy {
        view?.findViewById<TextView>(R.id.user_level_text_tv)
    }
    private val myPocketTextTv by lazy {
        view?.findViewById<TextView>(R.id.my_pocket_text_tv)
    }
    private val amountUnitTv by lazy {
        view?.findViewById<TextView>(R.id.amount_unit_tv)
    }

    /**
     * Backing data for recentWatchAdapter; it is read directly by the adapter, so every change
     * must be followed by a notify call, as dramaListHistoryCallback does.
     */
    private val recentWatchList = mutableListOf<DramaItem>()
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null
    /**
     * Filled in place, never reassigned, so detail fragments holding this same instance see the
     * contents replaced on each category reload.
     */
    private val dramaListByHeatList = mutableListOf<DramaItem2>()
    /**
     * Page position to detail fragment, consulted by getCacheFragment before a new page is built.
     */
    private var fragments = HashMap<Int, DramaHomeDetailFragment>()

    /**
     * Tab widths: dp80 for the first tab, dp69 for middle tabs and dp49 for the last one.
     */
    private val dp80 = DimenUtil.getDimenPx(R.dimen.gz_dp_80)
    private val dp69 = DimenUtil.getDimenPx(R.dimen.gz_dp_69)
    private val dp49 = DimenUtil.getDimenPx(R.dimen.gz_dp_49)

    /**
     * Set by the pull-to-refresh listener and cleared by checkRefresh.
     */
    private var isRefresh = false

    /**
     * Recent-watch holders currently bound, used to fan out onScrollStop and onResume; recycled
     * holders are removed.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    /**
     * The presenter gets this fragment attached as its view before being returned, so its
     * callbacks can reach the methods below.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.attachView(this)
        return presenter
    }

    override fun layoutResID() = R.layout.gz_drama_home_fragment

    /**
     * EventBus registration and initView come before requestData, so BalanceEvent posts are
     * received and the views and recentWatchAdapter exist when the data callbacks write into them;
     * the loading overlay shown here is hidden by allDramaListByHeatTypeCallback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        showLoading()
        requestData()

        AppEventTracker.STAGE_5_2()

        ComponentManager.getInstance().getSyhService().runAfterInit {
            DramaEventTracker2.markReady()
        }
    }

    /**
     * Called at the start of each result callback; the first one after a pull-to-refresh finishes
     * the header and clears the flag, so later callbacks do nothing here. Example: history arrives
     * first and closes the header, then the category list arrives and skips this step.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Sets the fixed label texts, installs click handlers and builds the recent-watch list;
     * amountTv's text is replaced later by balanceInfoCallback.
     */
    private fun initView() {
        userLevelTextTv?.text = StringDecoder.decode(byteArrayOf(58, -46, 118, -34, -100, -44, 111, 84), byteArrayOf(19, -66, 21, -78, -8, -125, 26, 55))
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(96, 31, 28, 26, -41, 26, -122, -72, 127, -93), byteArrayOf(21, 71, 74, 112, -97, 116, -8, -37, 23, -33))
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(41), byteArrayOf(83, -72, -102, -114, 73, -16, 20, -104))
        amountTv?.text = StringDecoder.decode(byteArrayOf(109, -92, 33, 34), byteArrayOf(4, -28, 115, 76, -80, -67, 31, 35))
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(-20, -75, -85, -66, -14, -27), byteArrayOf(-117, -57, -54, -52, -106, -116, -3, 92))
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(-18, -37, -45, 30, -77, 66), byteArrayOf(-116, -73, -92, 114, -58, 39, 67, -77))

        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull reloads only the category list and the history; balance, user info and config are
        // reloaded in onResume.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }

        searchLl?.setOnClickListener {
            DramaEventTracker.trackPlayStart()
            
            // The tracking call above runs even when no activity is attached; only the navigation
            // is skipped.
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
        }
        // The user-level screen is opened through the presenter unless the app runs as the main
        // package and the service's app type equals the decoded constant, in which case the tap
        // does nothing.
        userLevelCl?.setOnClickListener {
            var shouldOpenUserLevel = true

            activity?.let {
                val appType = ComponentManager.getInstance().getSyhService().getAppType()
                if (WhitelistChecker.isMainPackage(it) &&
                    StringDecoder.decode(byteArrayOf(-105, -33), byteArrayOf(-3, -79, 109, -100, 99, 62, -39, -49)) == appType
                ) {
                    StringDecoder.decode(byteArrayOf(-11, -9, -51, 9, -117, -88), byteArrayOf(99, -116, -65, 124, -7, -48, -117, 28))
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    shouldOpenUserLevel = false
                }
            }

            if (shouldOpenUserLevel) {
                presenter.openUserLevel()
            }
        }

        withdrawTv?.setOnClickListener {
            // The user-mode value is not inspected: any success opens the user album, and any
            // failure shows the permission dialog instead.
            DataCenter.getInstance().getUserMode(object : IResultCallback<String?> {
                override fun onSuccess(userMode: String?) {
                    presenter.openUserAlbum()
                }

                override fun onFail(code: Int, message: String?) {
                    DramaPermissionDialog(this@DramaHomeFragment.context).show()
                }
            })
        }
        initRecentWatchRecyclerView()
    }

    private fun requestData() {
        presenter.loadAllDramaListByHeat()
        presenter.loadDramaListHistory()
    }

    /**
     * Returns the page stored for this position if there is one, otherwise a new detail fragment
     * named after that category and given the shared category list. Position must be below
     * dramaListByHeatList.size.
     */
    private fun getCacheFragment(position: Int): Fragment {
        val fragment = fragments[position]
        if (fragment == null) {
            return DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].name).apply {
                dramaList = dramaListByHeatList
            }
        }

        return fragment
    }

    /**
     * Horizontal recent-watch list whose adapter reads recentWatchList and keeps
     * pageItemViewHolder in step with bound and recycled holders.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)

                    // Remove-then-add keeps a holder in the list once even though
                    // onCreateViewHolder already added it and a holder can be rebound many times.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    return RecentWatchHolder(view).apply {
                        pageItemViewHolder.add(this)
                        recyclerView = it
                    }
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Holders are told to stop only on a change into IDLE from another state, so
                    // repeated IDLE reports fire once per scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }

                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })

            it.adapter = recentWatchAdapter
            // Declares that content changes do not resize the RecyclerView itself.
            it.setHasFixedSize(true)
            val space = DimenUtil.getDimenPx(R.dimen.gz_dp_8)
            it.addItemDecoration(SpaceItemDecoration(space, DimenUtil.getDimenPx(R.dimen.gz_dp_12), space))
        }
    }

    /**
     * One recent-watch card; the module name and 1-based order are set for the base holder, and a
     * click tracks the event and opens the player.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.holder_item_cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.holder_item_title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.pv_watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.pv_total_no_tv) }

        @SuppressLint("")
        override fun onBind(ii: DramaItem, i: Int) {
            super.onBind(ii, i)
            moduleName = (StringDecoder.decode(byteArrayOf(25, 68, -6, -87, 52, 92, 7, 104, 73, 92), byteArrayOf(111, 40, -106, -97, 81, 10, 97, -109)))
            // Positions are 0-based, order is 1-based: the third card (i = 2) gets order 3, and
            // the same i + 1 is passed to tracking and to openDramaPlay.
            moduleOrder = (i + 1)

            MediaLoader.loadImage(itemView.context, coverRiv, ii.imageUrl)
            titleTv?.text = ii.title
            // The watched label is a decoded prefix followed by lastViewNo, and the total label is
            // getFinishedMaxNum as text.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(-70, 117, -43, 44, -109), byteArrayOf(-43, 58, -109, 69, -18, 24, -4, -68)) + ii.lastViewNo + ""
            totalNoTv?.text = ii.getFinishedMaxNum().toString() + ""

            itemView.tag = i
            // The click lambda captures i and ii from this bind, so a rebound holder reports its
            // latest position.
            itemView.setOnClickListener { view ->
                val action = StringDecoder.decode(byteArrayOf(0, 104, -66, 42, 97, 20, 117, 83), byteArrayOf(96, -65, -46, 12, -82, 107, -120, -91))
                DramaTracker.trackEventNoKeywords2(ii, action, i + 1)
                if (view != null) {
                    DramaPlayActivity.openDramaPlay(
                        ii.dramaId,
                        StringDecoder.decode(byteArrayOf(35, -46, -14, -116, -57, -69, -48, 75), byteArrayOf(75, -72, -120, -2, -94, -51, -70, 104)),
                        i + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }

    /**
     * Builds the tabs and the pager for the current category list and links them with
     * TabLayoutMediator; it runs on every category-list callback.
     */
    private fun initTabLayout() {
        tabLayout?.let {
            for (i in dramaListByHeatList.indices) {
                val newTab = it.newTab()
                // Returning true consumes the long press on the tab view.
                newTab.view.setOnLongClickListener {
                    true
                }
                newTab.view.setOnClickListener { }
                it.addTab(newTab)
            }
        }

        dramaViewPager?.let {
            // Keeps one page on each side of the current one alive.
            it.offscreenPageLimit = 1
            // Passing this fragment scopes the pages to its child FragmentManager and lifecycle.
            it.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int) = getCacheFragment(position)
                override fun getItemCount() = dramaListByHeatList.size
            }
        }
        if (tabLayout != null && dramaViewPager != null) {
            // For each tab it sets the category name and a custom layout, then sizes it by
            // position. With three categories the widths are dp80, dp69 and dp49; with a single
            // category, position 0 takes the first branch. The cast assumes tab_content sits in a
            // FrameLayout in gz_drama_home_tab.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = dramaListByHeatList[position].name
                tab.setCustomView(R.layout.gz_drama_home_tab)
                val customView = tab.customView
                customView?.run {
                    val tabContent = findViewById<RelativeLayout>(R.id.tab_content)
                    val line = findViewById<View>(R.id.line)

                    if (position == 0) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT // 左对齐
                        customView.layoutParams.width = dp80
                        line.visibility = View.VISIBLE
                    } else if (position == dramaListByHeatList.size - 1) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT // 右对齐
                        customView.layoutParams.width = dp49
                        line.visibility = View.INVISIBLE
                    } else {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER // 居中对齐
                        customView.layoutParams.width = dp69
                        line.visibility = View.VISIBLE
                    }
                    requestLayout() // 刷新布局更新
                }
                // Position 0 is styled as selected at setup because the pager starts on page 0;
                // later changes come from the listener below.
                updateTabTextView(tab, position == 0)
            })
                    .attach()

            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, true) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * The selected tab gets bold text, one parsed color and a visible under_line; an unselected
     * tab gets normal text, the other color and a hidden under_line. Color.parseColor throws
     * IllegalArgumentException if the decoded string is not a valid color.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView: View? = tab.customView
        if (customView != null) {
            val tvTabTitle = customView.findViewById<TextView>(android.R.id.text1)
            val line = customView.findViewById<View>(R.id.under_line)
            if (isSelect) {
                tvTabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tvTabTitle.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(-65, -69, -7, -97, 38, -105, 67), byteArrayOf(-29, -55, -112, -15, 76, -25, 30, 115))))
                line.visibility = View.VISIBLE
            } else {
                tvTabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tvTabTitle.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(22, -75, -18, -118, -90, 19, 40, -24, 96), byteArrayOf(-90, -44, -50, -61, 35, 30, 77, 30))))
                line.visibility = View.INVISIBLE
            }
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    /**
     * The shared list is replaced in place before the tabs are rebuilt, so the pager adapter and
     * the mediator read the new categories; the loading overlay is hidden only here.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaItem2>) {
        StringDecoder.decode(byteArrayOf(86, -50, 100, 127, -105, 10, 12, -90, 38, -2, 102, 72, -83, 11, 63, 56, -1, 65, 9, -94, -95, -120, 42), byteArrayOf(99, -89, 5, 8, -30, 97, 76, -102))
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()

        setNumOneDramaName(dramaTypeList)
    }

    /**
     * Delivered on the main thread; it only starts a balance reload, whose result comes back
     * through balanceInfoCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceEvent) {
        presenter?.loadBalance()
    }

    override fun balanceInfoCallback(info: PlaybackInfo.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(48, 118, 48, -108, 56, -98, -93, 66, -92, -77, -121, 98, 87), byteArrayOf(-95, -30, -59, -110, -14, 30, 77, -88))
        checkRefresh()
        amountTv?.text = info.showBalance
    }

    /**
     * Skips the update when the first new item has the same dramaId and status as the current
     * first item; only the first items are compared.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(101, -40, -40, 48, 24, -85, 102, -32, -43, -80, 88, -126, -3, -19, 60, -64, 79, -66, -36, -106), byteArrayOf(-120, -76, -75, 88, 122, -41, 94, -121))
        checkRefresh()
        if (dramaList.isNotEmpty() &&
            recentWatchList.size > 0 &&
            recentWatchList[0].dramaId == dramaList[0].dramaId &&
            recentWatchList[0].status == dramaList[0].status
        ) {
            return
        }

        // Old rows are removed and new ones inserted with range notifications: three old items and
        // five new ones give notifyItemRangeRemoved(0, 3) then notifyItemRangeInserted(0, 5).
        if (recentWatchList.isNotEmpty()) {
            val itemCount = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, itemCount)
        }

        val newItemCount = dramaList.size
        if (newItemCount != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, newItemCount)
        }

        // An empty result hides both the title and the list; they are shown again once any history
        // arrives.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Sums the refresh layout's top within its parent and the title's top within its parent, using
     * 0 for a missing view; tops of 100 and 240 give 340.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * A null or empty URL shows the default avatar; otherwise Glide loads the image with a circle
     * crop into the avatar view.
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            userHeadIv?.let {
                GlideRequestProvider.getRequestManager(it.context).load(userIconUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(it)
            }
        }
    }

    /**
     * Each resume reloads balance, user info, config and page state, then forwards onResume to
     * every tracked recent-watch holder.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(25, -88, -118, -116, -60, 24, -113, -33, 87, -58, -2, 6, -90), byteArrayOf(109, -118, -28, -40, -63, 120, -50, -80))
        presenter.loadBalance()
        presenter.loadUserInfo()
        presenter.loadConfig(true)
        presenter.refreshPageState()
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * The level block is shown only when DataCenter.containsSubstring accepts this user mode, and
     * gone otherwise, null included.
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getInstance().containsSubstring(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    /**
     * Takes the title of the first drama in the first category, stores it in DramaUtil.sourceTag
     * and shows it in the search box. It returns without changes when there are no categories,
     * when that category has no dramas, or when the title is null or empty.
     */
    private fun setNumOneDramaName(dramaTypeList: List<DramaItem2>) {
        if (dramaTypeList.isEmpty()) {
            return
        }
        val dramaList = dramaTypeList[0].dramaList
        if (dramaList.isNullOrEmpty()) {
            return
        }
        val title = dramaTypeList[0].dramaList!![0].title
        if (title.isNullOrEmpty()) {
            return
        }
        DramaUtil.sourceTag = title
        searchTv?.text = title
    }

}
