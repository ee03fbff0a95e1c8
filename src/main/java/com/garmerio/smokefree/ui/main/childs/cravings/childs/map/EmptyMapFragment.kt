/*
 * Empty state for the cravings map. It counts only craving entries that have a location. It
 * navigates to the map screen once at least one such entry exists, and otherwise reveals itself
 * with the add prompt. The view stays hidden until the shared view model's flow first emits.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.map

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.cravings.childs.AbstractAnalyseEmptyFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EmptyMapFragment : AbstractAnalyseEmptyFragment() {

    override val titleResId: Int = R.string.your_cravings_map_title
    override val descriptionResId: Int = R.string.analyse_empty_text
    override val imageResId: Int = R.drawable.img_empty_map
    override val addTextId: Int = R.string.cravings_add_add_cravings_button
    /**
     * Passes null to the shared view model's edit callback, the same add action as the list's
     * empty state.
     */
    override val onAdd = { cravingsViewModel.editCravingCallBack.invoke(null) }


    /**
     * Activity-scoped through Koin's sharedViewModel, so entries added elsewhere reach this flow.
     */
    private val cravingsViewModel by sharedViewModel<CravingsViewModel>()

    companion object {
        const val MINIMUM_CRAVINGS_COUNT = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden first so that users with located cravings go straight to the map without seeing
        // this screen.
        view.visibility = View.INVISIBLE
        viewLifecycleOwner.launchWhenCreated {
            cravingsViewModel.fetchCravingEntries().collectLatest { cravings ->
                val filteredCravings = cravings.filter { it.location != null }
                // The threshold is 1, so a single located entry is enough: size 1 navigates and
                // size 0 shows the view.
                val hasMinimumCravings = filteredCravings.size >= MINIMUM_CRAVINGS_COUNT
                if (hasMinimumCravings) {
                    val directions = EmptyMapFragmentDirections.mapFragment()
                    navigateTo(directions)
                } else {
                    view.visibility = View.VISIBLE
                }
            }
        }
    }

}
