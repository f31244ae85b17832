package com.syvetor.drama.base

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.activity.BaseActivity
import com.syvetor.drama.R
import unnamed.BasePresenter
import unnamed.TitleBarOptions

/**
 * A screen whose content is [layoutResID] and whose work is done by the presenter that
 * [newBasePresenter] makes: [initBeforeContentView], then the content, the status bar and [initView].
 */
abstract class BasePresenterActivity2<P : BasePresenter> : BaseActivity() {

    lateinit var presenter: P

    abstract fun layoutResID(): Int

    abstract fun newBasePresenter(): P

    abstract fun initView()

    abstract fun titleBarOptions(): TitleBarOptions?

    open fun getActivity(): Activity = this

    /** True: the content is drawn under a transparent status bar. */
    open fun isNeedTranslateBar(): Boolean = true

    open fun statusBarColor(): Int = statusBarMColor()

    open fun statusBarMColor(): Int = R.color.color_000000

    open fun initBeforeContentView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBeforeContentView()
        presenter = newBasePresenter()
        setContentView(layoutResID())
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this)
        } else {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, statusBarColor()))
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
        super.onDestroy()
    }
}
