/*
 * Shows the ad controller's content when an activity comes to the foreground, and does nothing in
 * any other lifecycle callback. On each resume the controller decides first; if it declines, a
 * title-bar activity is still shown content when its class name contains a decoded string.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity

class BannerActivityCallbacks(
    private val adController: WebActionHandler
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // When shouldShow agrees, the method returns at once, so show is called at most once per
        // resume.
        if (adController.shouldShow(activity)) {
            adController.show(activity)
            return
        }
        if (activity is BaseTitleBarActivity<*>) {
            val name = activity.javaClass.name
            // The true argument makes the name match ignore case.
            if (name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)) {
                adController.show(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
