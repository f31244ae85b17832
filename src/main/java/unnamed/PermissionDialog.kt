package unnamed

import android.app.Activity
import com.syvetor.drama.R

abstract class PermissionDialog(activity: Activity) : NavBarColorDialog(activity, R.style.drama_common_animation_dialog2) {

    var helper: UserInfo5? = null
    var grantCallback: ((permissions: IntArray, grantResults: IntArray) -> Unit)? = null
    var denyCallback: ((permissions: IntArray, grantResults: IntArray) -> Unit)? = null

}
