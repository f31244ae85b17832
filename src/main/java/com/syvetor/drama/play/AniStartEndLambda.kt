/*
 * Runs the radar red packet display callback, then resets the animation container's background to
 * a decoded color string and removes all its child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import unnamed.StringDecoder

internal class AniStartEndLambda(
    private val showRadarRedPacket: () -> Unit,
    private val view: RadarRedPacketsView
) : () -> Unit {
    override fun invoke() {
        showRadarRedPacket()
        view.flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        )))
        view.flAni.removeAllViews()
    }
}
