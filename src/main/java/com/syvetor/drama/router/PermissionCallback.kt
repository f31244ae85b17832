package com.syvetor.drama.router

import com.syvetor.drama.permission.DramaCheckPermissionActivity
import unnamed.BusinessCallback

/** The permission screen is done (granted or not): nothing is left to request, the caller goes on. */
class PermissionCallback(private val callback: BusinessCallback?) :
    DramaCheckPermissionActivity.DramaPermissionCallback {

    override fun onRejected() {
        callback?.onNoNeedRequest()
    }

    override fun onAllowed() {
        callback?.onNoNeedRequest()
    }
}
