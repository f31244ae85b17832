package com.hh.pangle.center

import androidx.fragment.app.Fragment
import com.talratra.guang.content.base.model.ContentConfig

/**
 * Once the Pangle SDK has started: makes the news page of one channel and hands it over.
 */
class NewsOneTabCallback(
    private val callBack: (Fragment) -> Unit,
    private val helper: PangleContentADHelper,
    private val channelCategory: String,
    private val config: ContentConfig
) : () -> Unit {

    override fun invoke() {
        callBack(helper.createNewsOneTabFragment(channelCategory, config))
    }
}
