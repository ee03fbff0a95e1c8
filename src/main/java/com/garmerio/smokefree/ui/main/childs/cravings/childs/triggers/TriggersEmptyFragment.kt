/*
 * Chooses between an empty placeholder and the triggers screen. It watches the shared craving
 * entries and moves on once enough of them carry trigger data.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.triggers

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.cravings.childs.AbstractAnalyseEmptyFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TriggersEmptyFragment : AbstractAnalyseEmptyFragment() {

    companion object {
        /**
         * With a value of 1, a single entry that has even one feeling is enough to leave the empty
         * screen.
         */
        const val MINIMUM_CRAVINGS_COUNT = 1
    }

    override val titleResId = R.string.triggers_empty_title
    override val descriptionResId = R.string.triggers_empty_desc
    override val imageResId = R.drawable.tile_triggers
    override val addTextId = R.string.cravings_add_text
    /**
     * Passes null rather than an existing entry to the shared edit callback.
     */
    override val onAdd = {
        cravingsViewModel.editCravingCallBack(null)
    }

    private val cravingsViewModel by sharedViewModel<CravingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until we know whether there is enough trigger data to skip the empty state
        view.visibility = View.INVISIBLE
        // collectLatest drops work for an older list when a newer one arrives, so each emission
        // re-runs the filter and the decision below.
        viewLifecycleOwner.launchWhenCreated {
            cravingsViewModel.fetchCravingEntries().collectLatest {
                // Only entries with at least one occupation, feeling or environment count as trigger
                // data.
                val cravings = it.filter { c ->
                    c.occupations.isNotEmpty()
                            || c.feelings.isNotEmpty()
                            || c.environments.isNotEmpty()
                }
                // For example, three entries with all lists empty plus one with a single
                // environment give a size of 1, which meets the minimum and navigates. Three fully
                // empty entries give 0 and keep the empty screen.
                if (cravings.size >= MINIMUM_CRAVINGS_COUNT) {
                    navigateTo(TriggersEmptyFragmentDirections.triggersFragment())
                } else {
                    // The view is only made visible here, so the empty state shows only when the
                    // data falls short.
                    view.visibility = View.VISIBLE
                }
            }
        }
    }
}
