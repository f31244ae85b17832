package com.syvetor.drama.base

import android.os.Bundle
import android.view.View
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.BasePresenter

/**
 * A play page: its view is [layoutResID], its presenter comes from [newBasePresenter], and its data is
 * fetched once, by [lazyFetchData], the first time the page is resumed after its view was made.
 */
abstract class BasePresenterFragment2<P : BasePresenter> : LayoutBaseFragment() {

    lateinit var presenter: P

    private var viewPrepared = false
    private var dataFetched = false

    abstract fun newBasePresenter(): P

    abstract fun lazyFetchData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!this::presenter.isInitialized) {
            presenter = newBasePresenter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this::presenter.isInitialized) {
            presenter = newBasePresenter()
        }
        viewPrepared = true
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
        if (viewPrepared && !dataFetched) {
            dataFetched = true
            lazyFetchData()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroyView() {
        viewPrepared = false
        dataFetched = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (this::presenter.isInitialized) {
            presenter.destroy()
        }
        super.onDestroy()
    }
}
