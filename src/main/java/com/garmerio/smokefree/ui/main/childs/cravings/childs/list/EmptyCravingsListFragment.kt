/*
 * Empty state for the cravings list. It starts hidden and watches the shared view model's craving
 * entries. Once at least one entry exists it navigates on to the list screen; otherwise it shows
 * itself with the add prompt. The overridden resource ids and onAdd fill in the members of
 * AbstractAnalyseEmptyFragment.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.list

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.childs.cravings.childs.AbstractAnalyseEmptyFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EmptyCravingsListFragment : AbstractAnalyseEmptyFragment() {

    override val titleResId: Int = R.string.your_cravings_title
    override val descriptionResId: Int = R.string.analyse_empty_text
    override val imageResId: Int = R.drawable.promo_img_cravings
    override val addTextId: Int = R.string.cravings_add_add_cravings_button
    /**
     * Passes null to the edit callback instead of an existing entry. The lambda reads
     * cravingsViewModel only when invoked, so declaring that property below is fine.
     */
    override val onAdd = { cravingsViewModel.editCravingCallBack.invoke(null) }


    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so this screen reads the
     * same craving data as its sibling screens.
     */
    private val cravingsViewModel by sharedViewModel<CravingsViewModel>()

    companion object {
        const val MINIMUM_CRAVINGS_COUNT = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the screen hidden until the first emission decides, so the empty state does not
        // flash before navigating away.
        view.visibility = View.INVISIBLE

        viewLifecycleOwner.launchWhenCreated {
            // collectLatest re-runs the check on every emission. For example, 0 entries shows the
            // view, and a later emission with 1 entry navigates.
            cravingsViewModel.fetchCravingEntries().collectLatest { cravings ->
                val hasMinimumCravings = cravings.size >= MINIMUM_CRAVINGS_COUNT
                if (hasMinimumCravings) {
                    val directions =
                        EmptyCravingsListFragmentDirections.cravingsListFragment()
                    navigateTo(directions)
                } else {
                    view.visibility = View.VISIBLE
                }
            }
        }
    }
}
