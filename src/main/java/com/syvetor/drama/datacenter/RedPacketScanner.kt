package com.syvetor.drama.datacenter

import com.syvetor.drama.play.RadarRedPacketsCenter

/** The radar red packet scan as the play page pauses and resumes it (RadarRedPacketsCenter). */
object RedPacketScanner {
    fun pause() = RadarRedPacketsCenter.getInstance().pauseScan()

    fun resume() = RadarRedPacketsCenter.getInstance().resumeScanLater()
}
