package com.garmerio.smokefree.ui.custom.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spaceSize above and below every item, and spaceSize times edgeFactor before the first and
 * after the last one (0 leaves the list's ends flush).
 */
class CoachVerticalSpaceItemDecorator(
    private val spaceSize: Int,
    private val edgeFactor: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) spaceSize * edgeFactor else spaceSize
        outRect.bottom = if (position == state.itemCount - 1) spaceSize * edgeFactor else spaceSize
    }
}
