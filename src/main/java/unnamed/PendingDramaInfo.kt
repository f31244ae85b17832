package unnamed

/** The Kuaishou drama picked on the KS home page, handed to the play page through DataCenter: a TubeInfo. */
typealias PendingDramaInfo = TubeInfo
