/*
 * Shows health progress items in a RecyclerView and lets the user share a screenshot of one panel.
 * When the view is created, a coroutine tied to the view's lifecycle first reads whether a penalty
 * label applies. It then collects item lists from the view model, and each list goes through
 * displayItems, which puts a title row first. The adapter reaches back into this fragment through
 * HealthActions, which is how shareHealthProgress is called.
 */
package com.garmerio.smokefree.health.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.AppSharingAnalyticsTracker
import com.garmerio.smokefree.databinding.FragmentHealthBinding
import com.garmerio.smokefree.health.model.HealthItem
import com.garmerio.smokefree.survey.interactor.SmokingStatusInteractor
import com.garmerio.smokefree.tools.extensions.getScreenshot
import com.garmerio.smokefree.tools.extensions.share
import com.garmerio.smokefree.ui.custom.decorators.CoachVerticalSpaceItemDecorator
import com.garmerio.smokefree.ui.custom.decorators.HorizontalSpaceItemDecorator
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthFragment : MainFragment(R.layout.fragment_health), HealthActions {

    lateinit var binding: FragmentHealthBinding

    private val healthViewModel: HealthViewModel by viewModel()
    private val appSharingAnalyticsTracker: AppSharingAnalyticsTracker by inject()
    private val smokingStatusInteractor: SmokingStatusInteractor by inject()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    private lateinit var itemAdapter: HealthItemAdapter
    /**
     * Set once at the start of the view coroutine, before any list is collected, so every list
     * shown while that view exists uses the same title variant.
     */
    private var showPenalty: Boolean = false

    enum class HealthTitle {
        ADJUSTED, DEFAULT
    }

    companion object {
        const val TAG = "HealthFragment"
    }

    /**
     * Builds a mixed list where position 0 is always a HealthTitle and the health items follow.
     * For example, three items give four rows, and an empty list gives only the title row.
     */
    private fun displayItems(items: List<HealthItem>) {
        val updatedList = mutableListOf<Any>()
        val healthTitle = if (showPenalty) HealthTitle.ADJUSTED else HealthTitle.DEFAULT
        updatedList.add(healthTitle)
        updatedList.addAll(items)

        itemAdapter.submitList(updatedList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, and onViewCreated and shareHealthProgress depend on it.
        return FragmentHealthBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("health_list")
        }
        setHasOptionsMenu(true)
        val margin = resources.getDimension(R.dimen.margin_8_hard).toInt()
        binding.recyclerHealth.addItemDecoration(HorizontalSpaceItemDecorator(margin))
        binding.recyclerHealth.addItemDecoration(CoachVerticalSpaceItemDecorator(margin, 1))

        itemAdapter = HealthItemAdapter(this)
        binding.recyclerHealth.adapter = itemAdapter
        binding.recyclerHealth.itemAnimator = null
        // The penalty flag is read before collection starts, so displayItems never builds a list
        // before showPenalty is set. The collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            showPenalty = smokingStatusInteractor.shouldShowPenaltyLabel()
            healthViewModel.refreshingHealthItems()
                .collectLatest { items ->
                    displayItems(items)
                }
        }
    }

    override fun shareHealthProgress(panelToShare: View) {
        appSharingAnalyticsTracker.logShare("Health")
        // The screenshot is taken on the IO dispatcher. The code then switches back to Main for
        // getString, the activity share and the Snackbar. A null screenshot shows the failure
        // Snackbar and shares nothing.
        lifecycleScope.launch(Dispatchers.IO) {
            val screenshot = panelToShare.getScreenshot()
            withContext(Dispatchers.Main) {
                screenshot?.let {
                    val shareMessage = getString(R.string.share_message) + "\n" +
                            getString(R.string.app_url)
                    // The shared text is the share message, then a newline, then the app URL.
                    requireActivity().share(it, shareMessage)
                }
                    ?: Snackbar.make(binding.recyclerHealth, getString(R.string.share_failed_toast), Snackbar.LENGTH_LONG)
                        .show()
            }
        }
    }
}
