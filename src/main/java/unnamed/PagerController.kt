package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * The app's side of a draw (vertical video) widget: it makes and binds the overlay view of each page and
 * hears the page's life (shown, changed, released). PageListener lets the host turn pages and pause / resume.
 */
interface PagerController {
    fun onInit(params: Map<String, Any>)

    fun createView(parent: ViewGroup): View

    fun onBind(
        view: View,
        keys: List<String>,
        position: Int,
        totalCount: Int,
        pageListener: PageListener,
        params: Map<String, Any>
    )

    fun onReset()

    fun onShow(params: Map<String, Any>)

    fun onChanged(position: Int, params: Map<String, Any>?)

    fun onRelease(params: Map<String, Any>?)

    interface PageListener {
        fun pause()

        fun resume()

        fun nextPage()

        fun prevPage()
    }
}
