/*
 * Shows the graph empty state only while fewer than two diary entries exist, and otherwise moves
 * straight on to the graph screen. It collects diary entries from the shared cravings view model
 * in the view lifecycle scope, and each emission either navigates away or reveals the empty state.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.graph

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.cravings.childs.AbstractAnalyseEmptyFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EmptyGraphFragment : AbstractAnalyseEmptyFragment() {
    private val cravingsViewModel by sharedViewModel<CravingsViewModel>()

    companion object {
        private const val MINIMUM_DIARY_COUNT = 2
    }

    override val titleResId = R.string.empty_whereNow_title
    override val descriptionResId = R.string.empty_whereNow_description
    override val imageResId = R.drawable.img_stoptober_laptop
    override val addTextId = R.string.cravings_add_entry
    override val onAdd: () -> Unit = { cravingsViewModel.editDiaryCallback.invoke() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept hidden until the first emission, so the empty state does not flash before a
        // redirect to the graph.
        view.visibility = View.INVISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older list when a newer one arrives, and
            // collection stops when the view is destroyed.
            cravingsViewModel.fetchDiaryEntries().collectLatest { entries ->
                // Enough entries to draw a graph: leave the empty state
                if (entries.size >= MINIMUM_DIARY_COUNT) {
                    // For example, 2 entries navigate to the graph, while 0 or 1 entries reveal
                    // this screen.
                    navigateTo(EmptyGraphFragmentDirections.graphFragment())
                } else {
                    view.visibility = View.VISIBLE
                }
            }
        }
    }
}
