package com.hh.pangle.center

import androidx.fragment.app.Fragment
import com.talratra.guang.content.base.model.ContentConfig

/**
 * Once the Pangle SDK has started: makes the news page with its channel tabs and hands it over.
 */
class NewsTabsCallback(
    private val callBack: (Fragment) -> Unit,
    private val helper: PangleContentADHelper,
    private val config: ContentConfig
) : () -> Unit {

    override fun invoke() {
        callBack(helper.createNewsTabsFragment(config))
    }
}
