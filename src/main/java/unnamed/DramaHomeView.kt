package unnamed

/** A home drama tab page: the home results, the user's level, its loading state and its content top. */
interface DramaHomeView : HomeView, LoadingView, DramaDataTopProvider {
    fun userLevelCallback(userLevel: Int) {
    }
}
