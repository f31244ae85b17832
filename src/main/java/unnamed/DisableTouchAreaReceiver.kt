package unnamed

import com.syvetor.drama.web.DisableTouchAreaBean

/** A web view host that the H5 page tells which areas must not take touches, and whether back is handled. */
interface DisableTouchAreaReceiver {
    fun enableOnBackPressed(enable: Boolean)

    fun onDisableTouchAreas(disableTouchAreas: List<DisableTouchAreaBean>)

    /** Hands the page's areas to [onDisableTouchAreas]. */
    fun disableTouchArea(disableTouchAreas: List<DisableTouchAreaBean>) {
        onDisableTouchAreas(disableTouchAreas)
    }
}
