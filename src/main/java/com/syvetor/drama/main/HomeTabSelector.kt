/*
 * Appends one home-tab entry to a list owned by the caller, and chooses the fragment class from
 * the integer it is invoked with. TabListBuilder passes it as the callback for DataCenter's
 * level-4 version lookup, so it fills that builder's list.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.FragmentState
import unnamed.StringDecoder

/**
 * tabs is the same list TabListBuilder later hands to the view, so entries added here show up as
 * tabs.
 */
class HomeTabSelector(private val tabs: MutableList<FragmentState>) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        // Only the value 2 selects DramaHomeFragmentB; any other value, including 0 or a negative,
        // falls back to DramaHomeFragment.
        if (i == 2) {
            tabs.add(FragmentState(DramaHomeFragmentB()).apply {
                tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                loading = true
                // Color.parseColor throws IllegalArgumentException if the decoded text is not a
                // valid colour string.
                endIndex = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                totalCount = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                pageCount = R.drawable.drama_main_tab_icon_home_selected
                startIndex = R.drawable.drama_main_tab_icon_home_unselected
            })
        } else {
            // Apart from the fragment class, both branches set the same tag, loading flag, colours
            // and icon ids.
            tabs.add(FragmentState(DramaHomeFragment()).apply {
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
