/*
 * Each call builds a new Handler bound to the main thread's looper.
 */
package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper

/**
 * 播放状态切换用的主线程 Handler
 */
internal object VideoStatusChangeHandlerInit : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
