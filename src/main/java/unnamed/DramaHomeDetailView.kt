package unnamed

/** A home detail list (one drama type) as its presenter sees it. */
interface DramaHomeDetailView {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaItem2>)
}
