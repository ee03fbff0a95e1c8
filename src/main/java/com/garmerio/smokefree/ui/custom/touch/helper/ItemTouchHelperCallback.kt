/*
 * Drives drag-to-reorder and swipe-to-delete for RecyclerView rows. ItemTouchHelper asks it which
 * directions each row may move, passes moves and swipes on to the optional adapters, and calls it
 * to draw the row during a gesture. Drawing sets the card elevation by state: 4dp while dragged,
 * 1dp while swiped off-centre and 2dp otherwise. During a swipe it also paints a background and a
 * delete icon behind the row, from drawables that are loaded once and then cached. clearView
 * undoes the gesture's visual effects when the interaction ends.
 */
package com.garmerio.smokefree.ui.custom.touch.helper

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.utils.ScreenUtils
import androidx.recyclerview.R as RecyclerViewR

class ItemTouchHelperCallback : ItemTouchHelper.Callback {

    private val mDefaultSwipeDirs: Int
    private val mDefaultDragDirs: Int
    /**
     * Both adapters are optional; without them a move is refused and a swipe does nothing.
     */
    private var _touchAdapter: ItemTouchHelperAdapter? = null
    private var _swipeAdapter: ItemSwipeHelperAdapter? = null

    /**
     * Pixel sizes are computed once per instance: the icon's inset from the row's right edge and
     * the three card elevations.
     */
    private val _iconMargin: Int = ScreenUtils.dpToPx(16f)
    private val _4dp: Float = ScreenUtils.dpToPx(4f).toFloat()
    private val _2dp: Float = ScreenUtils.dpToPx(2f).toFloat()
    private val _1dp: Float = ScreenUtils.dpToPx(1f).toFloat()

    /**
     * Loaded on the first swipe draw and reused for every row afterwards, so the resources are
     * read only once per callback.
     */
    private var _swipeBackground: Drawable? = null
    private var _swipeIcon: Drawable? = null

    /**
     * Rows may be dragged up or down and swiped only toward START; the other constructors chain
     * here.
     */
    constructor() {
        mDefaultDragDirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        mDefaultSwipeDirs = ItemTouchHelper.START
    }

    constructor(swipeAdapter: ItemSwipeHelperAdapter) : this() {
        _swipeAdapter = swipeAdapter
    }

    constructor(touchAdapter: ItemTouchHelperAdapter, swipeAdapter: ItemSwipeHelperAdapter) : this(
        swipeAdapter = swipeAdapter) {
        _touchAdapter = touchAdapter
    }

    /**
     * Runs when a drag or swipe ends. It resets the card elevation to 2dp, restores the elevation
     * ItemTouchHelper saved in the view tag, clears that tag and removes any leftover translation,
     * so a recycled view starts flat and in place.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder.itemView as? MaterialCardView)?.apply {
            cardElevation = _2dp
        }

        val view = viewHolder.itemView
        val tag = view.getTag(RecyclerViewR.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            ViewCompat.setElevation(view, tag)
        }
        view.setTag(RecyclerViewR.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0f
        view.translationY = 0f
    }

    //region Drag and move Logic

    override fun getMovementFlags(recyclerView: RecyclerView,
                                  viewHolder: RecyclerView.ViewHolder): Int {

        // UnmovedViewHolder rows (list headers) get 0 for both flags, so they can neither be dragged nor
        // swiped.
        val dragFlags = if (viewHolder is UnmovedViewHolder) {
            0
        } else {
            mDefaultDragDirs
        }
        val swipeFlags = if (viewHolder is UnmovedViewHolder) {
            0
        } else {
            mDefaultSwipeDirs
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * Passes on the adapter's answer; true tells ItemTouchHelper the move happened, while false
     * keeps the row where it is.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean =
        _touchAdapter?.onItemMove(viewHolder.adapterPosition, target.adapterPosition) ?: false
    //endregion

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only the adapter position is passed on; the direction is not needed, because START is
        // the only swipe direction enabled.
        _swipeAdapter?.onSwiped(viewHolder.adapterPosition)
    }

    //region Item swipe Logic

    override fun onChildDraw(c: Canvas,
                             recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder,
                             dX: Float,
                             dY: Float,
                             actionState: Int,
                             isCurrentlyActive: Boolean) {

        val view = viewHolder.itemView

        // An active drag raises the card to 4dp and leaves the drawing to the default translation.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            (viewHolder.itemView as? MaterialCardView)?.apply {
                cardElevation = _4dp
            }
            super.onChildDraw(
                c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
            )
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            if (_swipeBackground == null) {
                _swipeBackground = view.resources.getDrawable(
                    R.drawable.background_swipe_to_delete, view.context.theme
                )
            }

            if (_swipeIcon == null) {
                _swipeIcon = view.resources.getDrawable(
                    R.drawable.ic_delete_white_36dp, view.context.theme
                )
            }

            // Centres the icon vertically and pins it 16dp from the right edge: with top 200,
            // height 120 and a 96 px icon, it spans 212 to 308.
            val iconTop = view.top + (view.height - _swipeIcon!!.intrinsicHeight) / 2
            val iconBottom = iconTop + _swipeIcon!!.intrinsicHeight
            val iconLeft = view.right - _iconMargin - _swipeIcon!!.intrinsicWidth
            val iconRight = view.right - _iconMargin

            // With no horizontal offset the row is at rest, so both drawables get empty bounds and
            // paint nothing.
            if (dX == 0f) {

                (viewHolder.itemView as? MaterialCardView)?.apply {
                    cardElevation = _2dp
                }

                _swipeBackground?.setBounds(0, 0, 0, 0)
                _swipeIcon?.setBounds(0, 0, 0, 0)

            } else {

                (viewHolder.itemView as? MaterialCardView)?.apply {
                    cardElevation = _1dp
                }

                // The background fills the row's full bounds, and the icon sits inside it near the
                // right edge.
                _swipeBackground?.setBounds(
                    view.left, view.top, view.right, view.bottom
                )
                _swipeIcon?.setBounds(
                    iconLeft, iconTop, iconRight, iconBottom
                )
            }

            // Both are painted on the RecyclerView canvas before the default handling moves the
            // row by dX, so the sliding row uncovers them.
            _swipeBackground?.draw(c)
            _swipeIcon?.draw(c)

            super.onChildDraw(
                c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
            )

        } else {
            (viewHolder.itemView as? MaterialCardView)?.apply {
                // Any other state, including a drag that is no longer active, returns the card to
                // its resting 2dp.
                cardElevation = _2dp
            }
            super.onChildDraw(
                c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
            )
        }
    }
    //endregion
}
