package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * A Kuaishou episode page as the app's content page; an empty fragment when the SDK gave none.
 */
class ContentPageHolder(private val contentPage: KsContentPage?) : GZKsContentPage.ContentPage {

    private val emptyFragment by lazy { Fragment() }

    override fun getFragment(): Fragment = contentPage?.fragment ?: emptyFragment
}
