package com.garmerio.smokefree.ui.custom.decorators

import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical twin of HorizontalSpaceItemDecorator: every item gets spaceSize below it; with mode 1
 * the first item also gets spaceSize above it.
 */
class CoachVerticalSpaceItemDecorator(
    private val spaceSize: Int,
    private val mode: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
    ) {
        with(outRect) {
            if (mode == 1 && itemPosition == 0) {
                top = spaceSize
            }
            bottom = spaceSize
        }
    }
}
