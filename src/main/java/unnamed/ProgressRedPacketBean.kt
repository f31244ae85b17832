package unnamed

/** The same bean as ProgressRedpackBean (callers use both names). */
typealias ProgressRedPacketBean = ProgressRedpackBean
