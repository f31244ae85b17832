package com.syvetor.drama.base

import android.os.Bundle
import android.view.View
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.BasePresenter

/**
 * A fragment whose view is [layoutResID] and whose work is done by the presenter that
 * [newBasePresenter] makes; the presenter follows the fragment's resume, pause and destroy.
 */
abstract class BasePresenterFragment<P : BasePresenter> : LayoutBaseFragment() {

    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensurePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ensurePresenter()
    }

    private fun ensurePresenter() {
        if (!this::presenter.isInitialized) {
            presenter = newBasePresenter()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::presenter.isInitialized) {
            presenter.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::presenter.isInitialized) {
            presenter.pause()
        }
    }

    override fun onDestroy() {
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
        super.onDestroy()
    }
}
