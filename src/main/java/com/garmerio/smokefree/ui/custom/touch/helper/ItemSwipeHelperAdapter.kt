package com.garmerio.smokefree.ui.custom.touch.helper

/** Adapter of a list whose rows are removed by swiping. */
interface ItemSwipeHelperAdapter {
    fun onSwiped(position: Int)
}

/** The drag adapter of ui.preferences.order, under the name these lists use. */
typealias ItemTouchHelperAdapter = com.garmerio.smokefree.ui.preferences.order.ItemTouchHelperAdapter
