/*
 * Returns a view's window position and size as [x, y, width, height], or null while either
 * dimension is not positive, as before layout.
 */
package unnamed

import android.view.View

object ViewBounds {
    fun getWindowBounds(view: View): IntArray? {
        val loc = IntArray(2)
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        view.getLocationInWindow(loc)
        return intArrayOf(loc[0], loc[1], view.width, view.height)
    }
}
