/*
 * Builds a draw-feed widget through DPSdk and wraps it in a DrawFragment, which holds the widget,
 * its fragment and a page index and turns the pager's next and previous calls into setCurrentPage
 * requests. The same DrawFragment goes to the widget's DrawListener together with the
 * PagerController before its widget and fragment fields are filled in.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

class DrawFragmentLoader {


    class DrawFragment : PagerController.PageListener {
        var fragment: Fragment? = null
        /**
         * Starts at -1; nextPage and prevPage step from it, so with page 3 they request page 4 and
         * page 2.
         */
        var page: Int = -1
        var widget: IDPWidget? = null

        override fun pause() {
        }
        override fun resume() {

        }

        override fun nextPage() {
            // A null widget does nothing, and any exception thrown while changing page is caught
            // and ignored.
            try {
                widget?.let {
                    it.setCurrentPage(page + 1)
                }
            } catch (e: Exception) {

            }

        }

        override fun prevPage() {
            try {
                widget?.let {
                    it.setCurrentPage(page - 1)
                }
            } catch (e: Exception) {

            }
        }
    }


    fun createDrawFragment(
        enableRefresh: Boolean = true,
        progressBarStyle: Int = 2,
        listener: PagerController
    ): DrawFragment {

        // Created before the widget so the DrawListener built below can hold a reference to it.
        val drawFragment = DrawFragment()
        val widget = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain()
                .enableRefresh(enableRefresh)
                .progressBarStyle(progressBarStyle)
                .drawContentType(1)
                .drawChannelType(1)
                .showGuide(false)
                .hideFollow(true)
                .hideChannelName(true)
                .hideClose(true, null)
                .listener(DrawListener(listener, drawFragment))
                .adListener(DrawAdListener())
        )

        drawFragment.widget = widget
        // createDraw may give null here, and then fragment stays null as well.
        drawFragment.fragment = widget?.fragment
        return drawFragment
    }
}
