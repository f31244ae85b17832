package unnamed

/** The Kuaishou tube play page as its presenter sees it. */
interface DramaPlayView2
