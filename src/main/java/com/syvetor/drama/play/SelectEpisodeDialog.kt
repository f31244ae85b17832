/*
 * Shows a dialog that slides up and lets the user pick an episode of a drama, with the episodes
 * split into paged tabs of up to 21 each. init fills the header from the drama item according to
 * its sourceType and wires a ticket area that dismisses the dialog and navigates through ARouter.
 * It also hands views to callbacks for the operate mode and the user's ticket count. Each tab's
 * TabEpisodePageFragment is built up front and served by EpisodePagerAdapter, while
 * TabLayoutMediator builds the tab views and updateTabTextView restyles them as selection changes.
 * Episode picks, cancellation, ticket clicks and tab changes go back through the constructor
 * callbacks.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.greenrobot.eventbus.EventBus

import unnamed.DramaItem
import unnamed.ListPartitioner
import unnamed.PlayStatusEvent
import unnamed.StringDecoder
import unnamed.ViewAnimations

/**
 * The callbacks are var fields, so a caller can replace them after construction.
 * onEpisodeClickListener gets null when the dialog is cancelled and an episode when one is tapped.
 */
class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaItem,
    var onEpisodeClickListener: (episode: DramaItem.Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit,
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {

    companion object {

        /**
         * Builds the dialog and shows it at once, then returns the instance so the caller can keep
         * a handle to it.
         */
        fun show(
            activity: FragmentActivity,
            dramaItem: DramaItem,
            onEpisodeClickListener: (episode: DramaItem.Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener: () -> Unit,
        ): SelectEpisodeDialog {
            return SelectEpisodeDialog(
                activity, dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener,
                onTabChangeClickListener
            ).apply { show() }
        }
    }

    /**
     * Assigned once in init after the mediator is attached, so the mediator stays referenced for
     * the dialog's lifetime.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * The slide-up animation is used when showing and the slide-down one from getOutAnimation when
     * hiding.
     */
    override fun getInAnimation(): AnimationSet? {
        return ViewAnimations.createSlideUpAnimation(context)
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_detail_select_episode_dialog
    }

    override fun getOutAnimation(): AnimationSet? {
        return ViewAnimations.createSlideDownAnimation(context)
    }

    @SuppressLint("")
    override fun init() {
        // Makes the navigation bar white and hides it while this dialog's window is active.
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_ffffff))
            BarUtils.setNavBarVisibility(it, false)
        }

        val dramaTitleView = findViewById<TextView>(R.id.drama_title)
        val dramaEpisodeTotal = findViewById<TextView>(R.id.drama_episode_total)
        val currentTicketCountView = findViewById<TextView>(R.id.current_tickect_count)
        val tabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val viewPage = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val gTickect = findViewById<Group>(R.id.g_tickect)

        val title = findViewById<TextView?>(R.id.drama_mine_desc)
        title?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val title1 = findViewById<TextView>(R.id.tv_more_tickect_desc)
        title1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // These values are kept when sourceType is neither 1 nor 3, so the header texts are then
        // left as the layout sets them.
        var dramaId = ""
        var currentIndex = 1


        val sourceType = dramaItem.sourceType
        when {
            sourceType == 1 -> {
                dramaTitleView?.text = dramaItem.title
                // A finishedNum of 0 puts the max number first and a decoded suffix after it. Any
                // other value puts a decoded prefix first, then the number, then "集".
                dramaEpisodeTotal?.text = if (dramaItem.finishedNum == 0) {
                    StringBuilder().append(dramaItem.getFinishedMaxNum())
                        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    StringBuilder().append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .append(dramaItem.getFinishedMaxNum())
                        .append("集")
                }
                dramaId = dramaItem.dramaId
                // For sourceType 1 the highlighted episode comes from status. For sourceType 3 it
                // comes from zpDrama.currentEpisode.
                currentIndex = dramaItem.status
            }
            sourceType == 3 -> {
                dramaTitleView?.text = dramaItem.zpDrama.dramaName
                dramaEpisodeTotal?.text =
                    dramaItem.zpDrama.maxEpisodeNo.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                dramaId = dramaItem.zpDrama.dramaId
                currentIndex = dramaItem.zpDrama.currentEpisode
            }
        }


        // The order is: close the dialog, notify the caller, post PlayStatusEvent(1) on the
        // default EventBus, then open the page. The open callback supplies qd, which is joined
        // with dramaId into one string extra. trackViewOnClick records the click for Sensors
        // analytics.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
            dismiss()
            onTicketContentClickListener()
            EventBus.getDefault().post(PlayStatusEvent(1))
            DramaRouterPath.instance.openFuLiPage { qd ->
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "$qd${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$dramaId"
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // OperateModeCallback is given the ticket Group, so how that group is shown depends on the
        // mode it receives.
        OperateModeUtil.getRealMode().getOperateMode(OperateModeCallback(gTickect))

        // The ticket count text is filled in by TicketCountCallback when DataCenter answers, not
        // here.
        DataCenter.instance.requestUserMovieTicket(TicketCountCallback(currentTicketCountView))

        val dramaPageList = ArrayList<EpisodeTab>()
        val allEpisodes = dramaItem.episodes
        var curTabIndex = 0
        // If the chunks are consecutive runs of at most 21, then 50 episodes numbered 1 to 50 give
        // the tabs "1-21", "22-42" and "43-50". With currentIndex 30, only the first chunk ends
        // below 30, so curTabIndex ends at 1 and opens the second tab.
        ListPartitioner.partition(allEpisodes, 21)
            .forEach {
                // A one-episode chunk is titled with its single index instead of a range. Either
                // branch reads it[0], so every chunk must be non-empty.
                if (it.size > 1) {
                    dramaPageList.add(
                        EpisodeTab(
                            "${it[0].episodeIndex}-${it[it.size - 1].episodeIndex}",
                            TabEpisodePageFragment().also { fragment ->
                                fragment.episodes = (it.toCollection(ArrayList()))
                                fragment.currentIndex = (currentIndex)
                                // Tapping an episode closes the dialog without the out animation
                                // before the episode is passed on.
                                fragment.onItemClickListener = {
                                    dismissNoAnimation()
                                    onEpisodeClickListener(it)
                                }
                                // curTabIndex counts the chunks that end before currentIndex,
                                // which points to the first tab whose last episode is at or past
                                // it. This relies on episodes being sorted by ascending
                                // episodeIndex.
                                if (it[it.size - 1].episodeIndex < currentIndex) {
                                    curTabIndex++
                                }
                            }
                        ))
                } else {
                    dramaPageList.add(
                        EpisodeTab(
                            it[0].episodeIndex.toString(),
                            TabEpisodePageFragment().also { fragment ->
                                fragment.episodes = (
                                    it.toCollection(
                                        ArrayList()
                                    )
                                )
                                fragment.currentIndex = (currentIndex)
                                fragment.onItemClickListener = {
                                    dismissNoAnimation()
                                    onEpisodeClickListener(it)
                                }
                                if (it[it.size - 1].episodeIndex < currentIndex) {
                                    curTabIndex++
                                }
                            }
                        ))
                }
            }
        // The adapter hands out the fragment instances created above instead of making new ones
        // per position.
        val pageAdapter = EpisodePagerAdapter(activity, dramaPageList)
        viewPage?.adapter = pageAdapter
        // The !! calls make init throw if the layout has no tab layout or pager. The custom view
        // must be set before updateTabTextView, because that method reads tab.customView.
        // Returning true from the long-click listener consumes long presses on each tab.
        tabLayoutMediator =
            TabLayoutMediator(tabLayout!!, viewPage!!) { tab, position ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                updateTabTextView(tab, position == curTabIndex)
                tab.text = dramaPageList[position].title
                tab.view.setOnLongClickListener {
                    true
                }
                tab.view.setOnClickListener {
                }
            }.apply {
                attach()
            }



        // Runs after the pager has been laid out. Both the jump to curTabIndex and the listener
        // registration happen in this one posted runnable.
        viewPage.post {
            viewPage.currentItem = curTabIndex
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                @SensorsDataInstrumented
                override fun onTabSelected(p0: TabLayout.Tab?) {
                    // Restyles the newly selected tab and notifies the caller before the selection
                    // is tracked for analytics.
                    p0?.let { tab -> updateTabTextView(tab, true) }
                    onTabChangeClickListener()
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, p0)
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                    p0?.let { tab -> updateTabTextView(tab, false) }
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {
                }
            })
        }

        // Cancelling, for example by back press or an outside touch, reports null to the episode
        // callback, unlike a tap on an episode.
        setOnCancelListener {
            onEpisodeClickListener(null)
        }
    }

    /**
     * Needs the tab's custom view to contain android.R.id.text1 and R.id.under_line. The custom
     * view and text1 are forced with !!, so a missing one throws. Selected tabs get bold text and
     * a visible underline. Unselected tabs get normal text and an INVISIBLE underline, so the
     * underline still takes up space.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val textView = tab.customView!!.findViewById<TextView>(android.R.id.text1)!!
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.VISIBLE
        } else {
            val textView = tab.customView!!.findViewById<TextView>(android.R.id.text1)!!
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.INVISIBLE
        }
    }

    /**
     * Pairs a tab title with the page fragment shown under that tab, one per episode chunk.
     */
    class EpisodeTab(var title: String, var fragment: TabEpisodePageFragment)

    /**
     * The page count equals the number of tabs, and each position returns its prebuilt fragment.
     */
    class EpisodePagerAdapter(activity: FragmentActivity, var tabs: List<EpisodeTab>) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }

    }


}
