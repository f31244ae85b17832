package unnamed

/** The same bean as RadarRedpacketBean (callers use both names). */
typealias RadarRedPacketBean = RadarRedpacketBean
