package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of [spanCount] columns: [columnSpace] between columns, [rowSpace] between rows,
 * [leftEdge] / [rightEdge] at the outer left and right.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val columnSpace: Int,
    private val rowSpace: Int,
    private val leftEdge: Int,
    private val rightEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || spanCount <= 0) {
            return
        }
        val column = position % spanCount
        // each column gets the same width: spread the edges and gaps over the columns
        val total = leftEdge + rightEdge + columnSpace * (spanCount - 1)
        val perItem = total / spanCount
        // left(0) = leftEdge, right(c) + left(c + 1) = columnSpace, left(c) + right(c) = perItem
        val left = leftEdge + column * (columnSpace - perItem)
        outRect.left = left
        outRect.right = perItem - left
        outRect.top = if (position < spanCount) 0 else rowSpace
    }
}
