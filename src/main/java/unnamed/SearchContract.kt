package unnamed

/** The search page as its presenter sees it: the lists the presenter hands back. */
interface SearchContract {
    fun searchDramaResultCallback(list: List<DramaItem>)

    fun searchDramaTipCallback(list: List<DramaItem>)

    fun allSeeDramaListCallback(list: List<DramaItem>)

    fun guestYouLikeDramaListCallback(list: List<DramaItem>)

    fun searchRecordListCallback(list: List<String>)
}
