/*
 * Builds the main screen's ordered tab list and hands it to the presenter's view. The home tab is
 * chosen first. If sourceType is 2 it is DramaKSHomeFragment. Otherwise the level decides: 5 gives
 * DramaHomeFragmentB, and 4 delegates to DataCenter with a HomeTabSelector that appends into the
 * same list. An optional channel-specific video tab comes next, then the Fuli and Mine tabs.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AppActionUtils
import unnamed.ChannelUtils
import unnamed.FragmentState
import unnamed.StringDecoder

/**
 * sourceType is fixed for each instance and takes priority over level, which arrives with each
 * invoke call.
 */
class TabListBuilder(private val presenter: DramaMainPresenter, private val sourceType: Int) :
    Function1<Int, Unit> {
    override fun invoke(level: Int) {
        // With no view attached, nothing is built and showTabPage is not called.
        presenter.view?.let {
            val fragmentList = mutableListOf<FragmentState>()
            // A sourceType of 2 skips the level switch entirely, whatever level is passed.
            if (sourceType == 2) {
                fragmentList.add(FragmentState(DramaKSHomeFragment()).apply {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    loading = true
                    endIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    totalCount = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    pageCount = R.drawable.drama_main_tab_icon_home_selected
                    startIndex = R.drawable.drama_main_tab_icon_home_unselected
                })
            } else {
                // Worked cases: a level of 5 adds DramaHomeFragmentB, a level of 3 or 0 adds
                // DramaHomeFragment, and a level of 4 adds nothing directly.
                when (level) {
                    4 -> {
                        // The home entry comes first only if DataCenter calls the selector before
                        // this call returns. Otherwise it is appended after the tabs below,
                        // possibly after showTabPage has already received the list.
                        DataCenter.getInstance().getLotteryAndLevelWithdrawVersion(HomeTabSelector(fragmentList))
                    }
                    5 -> {
                        fragmentList.add(FragmentState(DramaHomeFragmentB()).apply {
                            tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            loading = true
                            endIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            totalCount = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            pageCount = R.drawable.drama_main_tab_icon_home_selected
                            startIndex = R.drawable.drama_main_tab_icon_home_unselected
                        })
                    }
                    else -> {
                        fragmentList.add(FragmentState(DramaHomeFragment()).apply {
                            tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            loading = true
                            endIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            totalCount = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            pageCount = R.drawable.drama_main_tab_icon_home_selected
                            startIndex = R.drawable.drama_main_tab_icon_home_unselected
                        })
                    }
                }
            }

            // The running app's channel is compared against a decoded constant to decide on the
            // extra tab.
            val currentChannel = ChannelUtils.getChannel(AppActionUtils.getApplication())
            // the video tab is only added for one specific channel
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == currentChannel) {
                // The fragment is resolved through an ARouter path. The cast throws if navigation
                // returns null or an object that is not a LayoutBaseFragment.
                fragmentList.add(
                    FragmentState(
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .navigation() as LayoutBaseFragment
                    ).apply {
                        // Unlike the home entries, this tab and the ones after it leave loading at
                        // FragmentState's default.
                        tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        endIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        totalCount = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // In every entry, pageCount holds the selected icon and startIndex holds
                        // the unselected one.
                        pageCount = R.drawable.drama_main_tab_icon_video_selected
                        startIndex = R.drawable.drama_main_tab_icon_video_unselected
                    })
            }

            // Fuli and then Mine are always appended last, in this order, whatever the sourceType,
            // level or channel.
            fragmentList.add(FragmentState(DramaFuliFragment()).apply {
                tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                endIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                totalCount = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                pageCount = R.drawable.drama_main_tab_icon_tixian_selected
                startIndex = R.drawable.drama_main_tab_icon_tixian_unselected
            })
            fragmentList.add(FragmentState(DramaMineFragment()).apply {
                tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                endIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                totalCount = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                pageCount = R.drawable.drama_main_tab_icon_mine_selected
                startIndex = R.drawable.drama_main_tab_icon_mine_unselected
            })
            // The view receives the same mutable list that a pending HomeTabSelector may still
            // append to.
            it.showTabPage(fragmentList)
        }
    }
}
