/*
 * Shows the diary dashboard: a grid of diary entries collected from the shared view model, an add
 * button, an emergency menu when enabled, and a confirmation sheet before any entry is removed.
 * onViewCreated wires the button and recycler before it starts collecting, so the adapter and grid
 * lookup are in place when the first list arrives. Each emitted list hides the progress view,
 * shows the add button, switches between the recycler and the empty view, and submits the list to
 * the adapter. The adapter calls back into remove, which deletes only after the user confirms.
 */
package com.garmerio.smokefree.diary.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.diary.viewmodel.DiaryViewModel
import com.garmerio.smokefree.emergency.ui.EmergencyBottomSheetFragment
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.custom.touch.helper.ItemTouchHelperCallback
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.android.synthetic.main.fragment_diary.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiaryDashboardFragment : MainFragment(R.layout.fragment_diary) {
    /**
     * Obtained through Koin's sharedViewModel, so the instance is scoped to the host activity and
     * shared with other fragments of that activity.
     */
    private val diaryViewModel: DiaryViewModel by sharedViewModel()
    /**
     * Created with the fragment rather than the view, and given remove as its callback for entry
     * removal.
     */
    private val diaryAdapter = DiaryAdapter(::remove)
    private val featureAccessManager by inject<FeatureAccessManager>()
    private val analyticsTracker by inject<ScreenViewAnalyticsTracker>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initButtons()
        initRecycler()
        doSilently {
            analyticsTracker.logDiaryView()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Identical consecutive lists are skipped, and a newer list cancels a pending update.
            // Collection only runs while the fragment's view is at least started.
            diaryViewModel.fetchDiaryEntries().distinctUntilChanged().collectLatest {
                // A null emission is treated as an empty list, which shows the empty view.
                updateDiaryList(it.orEmpty())
            }
        }
    }

    private fun updateDiaryList(entries: List<DiaryEntity>) {
        // Runs on the main dispatcher in the fragment's own lifecycle scope, not the view's.
        lifecycleScope.launch(Dispatchers.Main) {
            diary_progress_view.visibility = View.GONE

            diary_fab_add.show()

            val hasEntries = entries.isNotEmpty()

            diary_recycler.visibility = if (hasEntries) View.VISIBLE else View.GONE
            diary_empty_view.visibility = if (!hasEntries) View.VISIBLE else View.GONE

            diaryAdapter.submitList(entries)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
        // The emergency item exists only when this flag is on, so the R.id.emergency branch below
        // is reachable only then.
        if (featureAccessManager.hasEmergencyMenuEnabled()) inflater.inflate(R.menu.emergency, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.emergency -> {
                val sheet = EmergencyBottomSheetFragment()
                sheet.show(
                    childFragmentManager,
                    getString(R.string.emergency_dialog_title)
                )
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initButtons() {
        diary_fab_add.setOnClickListener { view: View ->
            openAddDiary(view)
        }
    }

    private fun initRecycler() {
        val touchCallback = ItemTouchHelperCallback(diaryAdapter)
        val touchHelper = ItemTouchHelper(touchCallback)
        touchHelper.attachToRecyclerView(diary_recycler)

        // The first item spans the full grid width; all others take one cell.
        val gridLayoutManagerSpanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0 takes every column, so with a base span count of 3 it fills a
                    // full row and later items take one cell each.
                    return if (position == 0) requireContext().resources.getInteger(R.integer.base_span_count) else 1
                }
            }

        // The cast requires the layout to declare a GridLayoutManager on diary_recycler, or it
        // throws.
        diary_recycler.adapter = diaryAdapter
        (diary_recycler.layoutManager as GridLayoutManager).spanSizeLookup =
            gridLayoutManagerSpanSizeLookup
        // Scrolling down hides the button: oldScrollY 100 and scrollY 140 give -40, so it hides; a
        // difference of zero or more shows it.
        diary_recycler.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (oldScrollY - scrollY < 0) {
                diary_fab_add?.hide()
            } else {
                diary_fab_add?.show()
            }
        }
    }

    private fun openAddDiary(view: View) {
        // The view's transition name must match the name in the extras so the shared-element
        // transition can pair it with the destination.
        view.transitionName = getString(R.string.diary_fab_transition)
        val navigatorExtras =
            FragmentNavigatorExtras(view to getString(R.string.diary_fab_transition))
        val action = DiaryDashboardFragmentDirections.editDiaryFragment()
        navigateTo(action, navigatorExtras)
    }

    /**
     * Nothing is deleted until the positive button is pressed. Cancel refreshes adapter position
     * index + 1, so positions are one ahead of list indexes; if the entity is no longer in the
     * list, indexOf gives -1 and position 0 is refreshed.
     */
    private fun remove(diaryEntity: DiaryEntity) {
        BaseBottomSheetDialog(
            _titleId = R.string.remove_entry_dialog_title,
            _positiveButtonTitleId = R.string.remove, _positiveAsDanger = true, _positiveButtonClick = {
                diaryViewModel.deleteEntry(diaryEntity)
            },
            _negativeButtonTitleId = R.string.cancel, _negativeButtonClick = {
                diaryAdapter.notifyItemChanged(
                    diaryAdapter.currentList.indexOf(diaryEntity) + 1
                )
            }).show(childFragmentManager, "Remove diary dialog")
    }
}
