package unnamed

/** A page that shows a loading state while its data loads. */
interface LoadingView {
    fun showLoading()

    fun hideLoading()
}
