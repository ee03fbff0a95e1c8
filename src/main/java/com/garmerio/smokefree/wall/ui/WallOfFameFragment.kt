/*
 * Builds the wall screen by inflating fragment_wall by hand and checking that three required views
 * exist before wrapping them in a FragmentWallBinding. onViewCreated relies on that binding, so
 * onCreateView must finish first. It then creates a paging adapter with load-state header and
 * footer adapters and ties the progress bar to the refresh state. Finally it feeds each PagingData
 * from the view model's items flow into the adapter.
 */
package com.garmerio.smokefree.wall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ClinicsEmptyViewBinding
import com.garmerio.smokefree.databinding.FragmentWallBinding
import com.garmerio.smokefree.ui.custom.adapters.LoadStateAdapter
import com.garmerio.smokefree.ui.custom.decorators.CoachVerticalSpaceItemDecorator
import com.garmerio.smokefree.ui.custom.decorators.HorizontalSpaceItemDecorator
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.wall.viewmodel.WallOfFameViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WallOfFameFragment : MainFragment(R.layout.fragment_wall) {

    private lateinit var binding: FragmentWallBinding
    private val viewModel: WallOfFameViewModel by viewModel()
    private lateinit var itemAdapter: WallOfFameAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves the fragment to attach the returned view to its
        // container.
        val view = inflater.inflate(R.layout.fragment_wall, container, false)
        // Tracks which view is being looked up, for the error message if it is missing
        var missingId = R.id.recycler_wall_of_fame
        val recyclerWallOfFame =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_wall_of_fame)
        if (recyclerWallOfFame != null) {
            // missingId moves forward before each lookup, so if that lookup fails it names the
            // view that is missing.
            missingId = R.id.wof_header
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.wof_header)
            if (headerView != null) {
                // The header binding is made but not stored, so nothing in binding gives access to
                // the header's views.
                ClinicsEmptyViewBinding.bind(headerView)
                missingId = R.id.wof_progress_bar
                val progressBar =
                    ViewBindings.findChildViewById<ProgressBar>(view, R.id.wof_progress_bar)
                if (progressBar != null) {
                    // The cast assumes the layout's root is a ConstraintLayout, and any other root
                    // throws ClassCastException.
                    binding = FragmentWallBinding(
                        view as ConstraintLayout, recyclerWallOfFame, progressBar
                    )
                    return binding.root
                }
            }
        }
        // This is reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemAdapter = WallOfFameAdapter()
        // The bar shows only while a refresh is loading, and append or prepend loading is shown by
        // the header and footer adapters instead.
        itemAdapter.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.Loading) {
                binding.wofProgressBar.visibility = View.VISIBLE
            } else {
                binding.wofProgressBar.visibility = View.GONE
            }
        }

        // getDimension returns pixels as a float, and toInt truncates them, so 16.5 becomes 16.
        val space =
            resources.getDimension(R.dimen.margin_base_4)
                .toInt()
        binding.recyclerWallOfFame.apply {
            addItemDecoration(HorizontalSpaceItemDecorator(space))
            addItemDecoration(CoachVerticalSpaceItemDecorator(space, 1))
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // The RecyclerView shows the combined adapter, but pages are still submitted to
            // itemAdapter.
            adapter = itemAdapter.withLoadStateHeaderAndFooter(
                LoadStateAdapter(),
                LoadStateAdapter(),
            )
        }

        // The view lifecycle scope ends collection when the view is destroyed, so binding is not
        // touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives.
            viewModel.items.collectLatest {
                binding.wofProgressBar.visibility = View.GONE
                itemAdapter.submitData(it)
            }
        }
    }
}
