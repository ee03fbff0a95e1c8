/*
 * Shows the user's cravings as a swipeable list, fed by a flow from the shared cravings view
 * model. The view is inflated through view binding in onCreateView, and onViewCreated then wires
 * the add button, analytics, data collection and swipe handling. Swipes come back here through
 * removeItem, which asks for confirmation before deleting through the view model. Adding and
 * editing both go through the view model's editCravingCallBack, with null for a new entry and the
 * item for an edit.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.databinding.FragmentMainCravingsListBinding
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.hideFabOnScroll
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.custom.touch.helper.ItemTouchHelperCallback
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CravingsListFragment : MainFragment(R.layout.fragment_main_cravings_list), CravingsListViewHolder.CravingsListInterface {

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the host activity rather than this
     * fragment.
     */
    private val cravingsViewModel: CravingsViewModel by sharedViewModel()
    private lateinit var binding: FragmentMainCravingsListBinding
    /**
     * The adapter gets this fragment as its CravingsListInterface, which is how swipe and edit
     * actions reach removeItem and editItem.
     */
    private val listAdapter = CravingsListAdapter(true, this)

    private val analyticsTracker by inject<ScreenViewAnalyticsTracker>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainCravingsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cravingListFabAdd.setOnClickListener {
            cravingsViewModel.editCravingCallBack.invoke(null)
        }
        binding.cravingsList.hideFabOnScroll(binding.cravingListFabAdd)
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("craving_list")
        }

        // collectLatest drops work for an older emission as soon as a newer list arrives.
        viewLifecycleOwner.launchWhenCreated {
            // With no entries left, switch to the empty state screen; otherwise show newest first.
            cravingsViewModel.fetchCravingEntries().collectLatest { cravings ->
                if (cravings.size < 1) {
                    navigateTo(CravingsListFragmentDirections.emptyCravingsListFragment())
                } else {
                    // Sorts by the seconds of each entry's date, so an entry at 200 seconds is
                    // listed before one at 100.
                    listAdapter.submitList(cravings.sortedByDescending { it.date.seconds })
                }
            }
        }

        binding.cravingsList.adapter = listAdapter
        // The touch helper callback works on the same adapter that fills the list.
        val callback = ItemTouchHelperCallback(listAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.cravingsList)
    }

    /**
     * index is the adapter position of the swiped row, kept so that cancelling can redraw it.
     */
    override fun removeItem(item: CravingEntity, index: Int) {
        val removeCravingDialog = BaseBottomSheetDialog(
            BaseBottomSheetDialog.DialogType.DEFAULT,
            com.garmerio.smokefree.R.string.dialog_remove_craving_title,
            null,
            null,
            R.string.delete,
            {
                // Only the confirm action deletes anything.
                cravingsViewModel.deleteCraving(item)
            },
            true,
            com.garmerio.smokefree.R.string.dialog_cancel,
            {
                // Restore the swiped row when the removal is cancelled
                listAdapter.notifyItemChanged(index)
            },
            true
        )
        removeCravingDialog.show(childFragmentManager, "RemoveCravingDialog")
    }

    /**
     * Passes the item to the same callback as the add button, but non-null, so the entry is opened
     * for editing.
     */
    override fun editItem(item: CravingEntity, view: View) {
        cravingsViewModel.editCravingCallBack.invoke(item)
    }

}
