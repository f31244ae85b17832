/*
 * Base for animated dialogs that paint the system navigation bar with the color_000000 resource
 * when init runs; subclasses supply the theme through the constructor.
 */
package com.syvetor.drama.base

import android.content.Context
import android.view.Window

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

/**
 * 设置底栏黑色的dialog
 */
abstract class NavBarColor000000Dialog  : AnimationDialog {

    constructor(context: Context, theme: Int) : super(context, theme)

    override fun init() {
        // With no window, init returns without touching the navigation bar.
        val window: Window = window ?: return
        BarUtils.setNavBarColor(
            window,
            ContextCompat.getColor(
                window.context,
                R.color.color_000000
            )
        )
    }

}
