package com.garmerio.smokefree.ui.custom.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts spaceSize above and below each row, leaving the first skipFirst rows without the top space. */
class CoachVerticalSpaceItemDecorator(
    private val spaceSize: Int,
    private val skipFirst: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) >= skipFirst) outRect.top = spaceSize
        outRect.bottom = spaceSize
    }
}
