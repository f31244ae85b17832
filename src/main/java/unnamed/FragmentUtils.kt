package unnamed

import androidx.fragment.app.Fragment

/** True when the fragment is missing, has no activity, or its activity is destroyed or it is detached or not added. */
fun isFragmentGone(fragment: Fragment, dramaFragment: Fragment?): Boolean {
    if (dramaFragment?.activity?.isDestroyed != false) {
        return true
    }
    if (dramaFragment.isDetached) {
        return true
    }
    if (!dramaFragment.isAdded) {
        return true
    }
    return false
}
