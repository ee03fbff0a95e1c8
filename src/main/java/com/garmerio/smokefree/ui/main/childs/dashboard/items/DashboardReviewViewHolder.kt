/*
 * Dashboard list card that asks the user to review the app. Yes navigates to the review
 * destination, and No navigates to the feedback destination with the negative flag set. Close and
 * Later both hide the card through the caller's callback, but only Close first calls
 * setLeaveReview(true) on the view model.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.databinding.FragmentMainDashboardReviewBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.navigateTo

class DashboardReviewViewHolder(
    binding: FragmentMainDashboardReviewBinding,
    viewModel: DashboardViewModel,
    private val _hide: () -> Unit,
) : RecyclerView.ViewHolder(binding.rootView) {
    init {
        binding.buttonYes.setOnClickListener { openReview(it) }
        binding.buttonNo.setOnClickListener { openNegativeFeedback(it) }
        binding.buttonClose.apply {
            contentDescription(R.string.btn_generic_close, R.string.a11y_desc_dsh_review_card)
            setOnClickListener {
                // The flag is set before the card is hidden; the Later button skips this call and
                // only hides the card.
                viewModel.setLeaveReview(true)
                _hide()
            }
        }
        binding.btnLater.setOnClickListener { _hide() }
    }

    private fun openReview(view: View) {
        val openReview = DashboardFragmentDirections.reviewFragment()
        view.navigateTo(openReview)
    }

    private fun openNegativeFeedback(view: View) {
        // The negative flag is passed as a navigation argument to the feedback destination.
        val openNegativeFeedback = DashboardFragmentDirections.feedbackFragment().setIsNegative(true)
        view.navigateTo(openNegativeFeedback)
    }
}
