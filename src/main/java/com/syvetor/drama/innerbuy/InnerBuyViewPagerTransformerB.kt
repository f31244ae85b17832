/*
 * Scales ViewPager2 pages by their offset from the center slot, with a 90% floor, so neighbors
 * shrink only slightly. Left-side pages pivot on their right edge and right-side pages on their
 * left edge, which keeps them against the center page as they shrink.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformerB : ViewPager2.PageTransformer {

    private val mMinScale: Float = 0.9f
    private val mDefaultScale: Float = 1f

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height
        // Vertical pivot is always the middle. Every branch below sets its own pivotX.
        page.pivotY = (pageHeight / 2).toFloat()
        page.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            page.pivotX = pageWidth.toFloat()
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1, 0)
                // Position -1 gives 1 + 0.1 × -1 = 0.9, and -0.5 gives 0.95.
                val factor = mDefaultScale + (mDefaultScale - mMinScale) * position
                page.scaleX = factor
                page.scaleY = factor
                page.pivotX = pageWidth.toFloat()
            } else { // [0, 1]
                // Position 0.5 gives 0.1 × 0.5 + 0.9 = 0.95, and 1 gives 0.9.
                val factor = (mDefaultScale - mMinScale) * (1 - position) + mMinScale
                page.scaleX = factor
                page.scaleY = factor
                page.pivotX = 0f
            }
        } else { // (1, +Infinity]
            // This page is way off-screen to the right.
            page.pivotX = 0f
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }

}
