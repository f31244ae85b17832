package com.hh.pangle.center

import unnamed.DrawFragmentLoader
import unnamed.PagerController

/**
 * Lets the video feed's host turn pages of the Pangle draw widget and pause / resume it.
 */
class DrawPageListener(private val drawFragment: DrawFragmentLoader.DrawFragment) : PagerController.PageListener {

    override fun pause() {
        drawFragment.pause()
    }

    override fun resume() {
        drawFragment.resume()
    }

    override fun nextPage() {
        drawFragment.nextPage()
    }

    override fun prevPage() {
        drawFragment.prevPage()
    }
}
