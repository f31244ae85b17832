/*
 * Reports a default Sensors event only when the url equals DramaRouterPath.getSensorsPath(); any
 * other url is ignored.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.EventTracker

/**
 * desc : 检查神策埋点事件是否需要默认上报
 */
class CheckSensorsTrackAction:  (String) -> Unit{
    override fun invoke(url: String) {
        if (url == DramaRouterPath.getSensorsPath()){
            EventTracker.trackDefault()
        }
    }
}
