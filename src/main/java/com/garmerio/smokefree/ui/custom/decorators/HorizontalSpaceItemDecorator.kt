/*
 * Adds horizontal spacing around RecyclerView items. Every item gets spaceSize on the right. In a
 * grid with more than one span, only items that start a row also get it on the left; otherwise
 * every item does.
 */
package com.garmerio.smokefree.ui.custom.decorators

import android.graphics.Rect

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecorator(
    private val spaceSize: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
    ) {
        val layoutManager = parent.layoutManager
        val spanCount =
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount
            } else {
                // Layout managers other than GridLayoutManager are treated as one span, so every
                // item gets both gaps.
                1
            }

        with(outRect) {
            if (spanCount > 1) {
                // Adds up the span sizes of all earlier items, so the work grows with the
                // position. With spanCount 3 and every size 1, item 3 sums to 3 and starts a row,
                // so it gets a left gap. Item 4 sums to 4 and does not.
                val spanSize =
                    (0 until itemPosition).sumOf {
                        (layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(it)
                    }

                if (spanSize % spanCount == 0) {
                    left = spaceSize
                }
            } else {
                left = spaceSize
            }

            right = spaceSize
        }
    }
}
