/*
 * Binds each FragmentState to one tab row, using its tag as the label and its loading flag to pick
 * the text colour and icon.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R
import unnamed.FragmentState

class MainTabAdapter : BaseQuickAdapter<FragmentState, BaseViewHolder>(
    R.layout.gz_drama_main_tab_item
) {
    public override fun convert(helper: BaseViewHolder, item: FragmentState) {
        // When loading is true, endIndex becomes the text colour and pageCount the icon resource;
        // otherwise totalCount and startIndex are used.
        helper.setText(R.id.drama_tab_text, item.tag)
            .setTextColor(
                R.id.drama_tab_text,
                if (item.loading) item.endIndex else item.totalCount
            )
            .setImageResource(
                R.id.drama_tab_icon,
                if (item.loading) item.pageCount else item.startIndex
            )
    }
}
