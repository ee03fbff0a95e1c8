/*
 * Contract a list adapter implements to move an item between positions.
 */
package com.garmerio.smokefree.ui.preferences.order;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
}
