package unnamed

/** The app's own drama player page as its presenter sees it: the loaded drama detail. */
interface DramaDetailView {
    fun requestDramaDetailResult(dramaItem: DramaItem?)
}
