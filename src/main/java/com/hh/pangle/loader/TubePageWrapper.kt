package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * A Kuaishou tube list page as the app's content page; an empty fragment when the SDK gave none.
 */
class TubePageWrapper(private val tubePage: KsTubePage?) : GZKsContentPage.ContentPage {

    private val emptyFragment by lazy { Fragment() }

    override fun getFragment(): Fragment = tubePage?.fragment ?: emptyFragment
}
