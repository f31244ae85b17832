/*
 * Updates a NewUserTipView's video icon, countdown suffix and subtitle text from a guide code. The
 * class is an (Int)->Unit, so callers invoke it directly with the code. Each call tests the code
 * against UserUtil predicates and writes through nullable view references, so any view that is
 * null is skipped.
 */
package com.syvetor.drama.view

import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class GuideTipUpdater(private val view: NewUserTipView):(Int)->Unit {
    override fun invoke(guideCode:Int) {
        //刷新界面
        if (UserUtil.isGuideCode1101(guideCode)
            || UserUtil.isGuideCode1102(guideCode)
            || UserUtil.isGuideCode1103(guideCode)
            || UserUtil.isGuideCode1106(guideCode)
            || UserUtil.isGuideCode1104(guideCode)
        ) {
            // Only codes 1101, 1102, 1103, 1104 and 1106 swap the icon and set the countdown
            // suffix; every other code leaves both unchanged.
            view.videoIconOf?.setImageResource(R.drawable.drama_video_icon2)
            view.countdownSuffix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Code 1004 joins this set for the subtitle only, so it gets the first subtitle text but
        // keeps the old icon; any code outside the set takes the else text.
        if (UserUtil.isGuideCode1004(guideCode)
            || UserUtil.isGuideCode1101(guideCode)
            || UserUtil.isGuideCode1102(guideCode)
            || UserUtil.isGuideCode1103(guideCode)
            || UserUtil.isGuideCode1106(guideCode)
            || UserUtil.isGuideCode1104(guideCode)
        ) {
            view.subtitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            view.subtitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
