package unnamed

/** A page's presenter: follows the page's resume, pause and destroy. */
interface BasePresenter {
    fun resume() {
    }

    fun pause() {
    }

    fun destroy() {
    }
}
