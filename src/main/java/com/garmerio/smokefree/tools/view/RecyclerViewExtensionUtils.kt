package com.garmerio.smokefree.tools.view

import androidx.recyclerview.widget.RecyclerView

/** Helper functions for RecyclerViews
 *
 */
object RecyclerViewExtensionUtils {
    /** Clear the adapter from a [RecyclerView] when its view is destroyed
     */
    fun RecyclerView.clearOnDestroyView() {
        // Detaches the adapter so the RecyclerView no longer holds it once the view is gone.
        adapter = null
    }
}
