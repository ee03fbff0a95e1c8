/*
 * Shows vape offers in a bottom sheet. onCreateView inflates the layout and builds the binding by
 * hand. onViewCreated then sets up an adapter, shows the progress bar and, once the fragment is
 * started, asks the activity-scoped view model's interactor for offers. A successful result fills
 * the list and, for a single offer, reports it through onVapeSelected; an error shows a snackbar.
 * The adapter writes back into binding and selectedItem when a row is tapped, so binding must be
 * set before any row is bound.
 */
package com.garmerio.smokefree.vape.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainNrtBinding
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.tools.extensions.launchWhenStarted
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.BaseBottomSheetFragment
import com.garmerio.smokefree.vape.interactor.VapeOfferInteractorInterface
import com.garmerio.smokefree.vape.model.VapeOfferItem

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that lists vape offers. onVapeSelected runs when exactly one offer loads, or when
 * an item's pack-size view is tapped. A sheet the fragment manager recreates (turned screen,
 * restored process) lists the offers again but has no onVapeSelected, so choosing one does nothing.
 */
class VapeOfferBottomDialog(val onVapeSelected: ((VapeOfferItem) -> Unit)? = null) : BaseBottomSheetFragment(R.layout.fragment_vape_offer) {
    /**
     * The view model is scoped to the activity, so a recreated sheet gets the same instance and
     * interactor as long as the activity lives.
     */
    private val viewModel: VapeOfferViewModel by viewModel(owner = { ViewModelOwner.from(requireActivity()) })
    lateinit var binding: FragmentMainNrtBinding
    private lateinit var itemAdapter: VapeOfferItemAdapter

    private val externalLinkHandler: ExternalLinkHandler by inject()

    /**
     * Set by the adapter when a row is tapped; stays null until then.
     */
    var selectedItem: VapeOfferItem? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vape_offer, container, false)
        // id of the first required child that could not be found
        var missingId = R.id.vape_claim_offer_btn
        val claimButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.vape_claim_offer_btn)
        if (claimButton != null) {
            val root = view as NestedScrollView
            missingId = R.id.vape_offer_progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.vape_offer_progress_bar)
            if (progressBar != null) {
                missingId = R.id.vape_offer_recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.vape_offer_recycler_view)
                if (recyclerView != null) {
                    missingId = R.id.vape_offer_title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.vape_offer_title)
                    if (title != null) {
                        // The NestedScrollView root fills two slots of the binding.
                        binding = FragmentMainNrtBinding(root, claimButton, root, progressBar, recyclerView, title)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup failed, and names the first absent child: for example
        // vape_offer_recycler_view when the button and progress bar were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        itemAdapter = VapeOfferItemAdapter(this)
        (binding.nrtContainer as RecyclerView).adapter = itemAdapter

        // The progress bar stays visible until loadOffers returns, whatever the outcome.
        binding.nrtLoading.visibility = View.VISIBLE
        launchWhenStarted {
            val vapeInteractor: VapeOfferInteractorInterface = viewModel.vapeInteractor
            val result = vapeInteractor.loadOffers()
            // The progress bar hides and the button and list show on both success and error.
            binding.nrtLoading.visibility = View.GONE
            binding.nrtItemAdd.visibility = View.VISIBLE
            (binding.fragmentNrtList as View).visibility = View.VISIBLE

            when (result) {
                is Outcome.Success -> {
                    itemAdapter.submitList(result.data)
                    // The callback runs from a posted runnable and reads the adapter's
                    // currentList, not result.data, so it fires on a later main-thread pass after
                    // submitList.
                    if(result.data.size == 1) (binding.nrtContainer as RecyclerView).post { onVapeSelected?.invoke(itemAdapter.currentList[0]) }
                }
                is Outcome.Error -> Snackbar.make(binding.fragmentNrtListEmpty as View, result.messageId, Snackbar.LENGTH_SHORT).show()
            }
        }

        ((binding.nrtContainer as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        // claim offer click
        (binding.fragmentNrtList as View).setOnClickListener {
            // Closing the sheet is all this listener does; the chosen offer stays in selectedItem.
            dismiss()
        }
    }
}
