/*
 * Builds the dashboard card that previews the wall of fame and sends its taps to DashboardActions.
 * The init block clears the names container and wires the call-to-action, title and close button.
 * It then asks the actions for the wall items, passing displayResult as the callback. The title
 * tap reads DashboardViewModel to choose which info text to show. The card name "wall_of_fame" is
 * the key that hideCard receives.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.databinding.ViewDashboardWallOfFameBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.wall.ui.WallItem
import com.garmerio.smokefree.wall.ui.WallItemView

class DashboardWallOfFameViewHolder(
    private val binding: ViewDashboardWallOfFameBinding,
    private val dashboardViewModel: DashboardViewModel,
    private val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {
    init {
        // The container is cleared before loading starts, so only names added by displayResult
        // appear in it.
        binding.wofNamesContainer.removeAllViews()
        with(binding.wofCta) {
            contentDescription(R.string.cd_card_cta_access_description , R.string.wall_of_fame_dashboard_title)
            setOnClickListener {
                actions.navigateToWallOfFame()
            }
        }
        with(binding.wofTitle) {
            setOnClickListener {
                // Users already signed up get one text pair; others get the sign-up prompt, and
                // only that case passes true as the third argument.
                if (dashboardViewModel.hasSignedUpForCertificates())
                    actions.displayWallOfFameInfo(
                        R.string.wall_of_fame_info_1,
                        R.string.body_text_18,
                        false,
                    )
                else
                    actions.displayWallOfFameInfo(
                        R.string.wall_of_fame_info_2,
                        R.string.sign_up_to_earn_certificates,
                        true,
                    )
            }
        }
        with(binding.wofCloseBtn) {
            contentDescription(R.string.btn_close_card, R.string.wall_of_fame_dashboard_title)
            setOnClickListener {
                actions.hideCard("wall_of_fame")
            }
        }
        // The names list is loaded here, once per holder, and arrives through displayResult.
        actions.loadWallOfFame(::displayResult)
    }

    private fun displayResult(result: List<WallItem>) {
        // On an empty list the progress indicator is the only view that changes, so the header and
        // names container keep their layout visibility.
        binding.wofProgress.visibility = View.GONE
        if (result.isNotEmpty()) {
            val headerRoot = binding.wofHeader.rootView as ConstraintLayout
            headerRoot.visibility = View.VISIBLE
            binding.wofNamesContainer.visibility = View.VISIBLE
            binding.wofProgress.visibility = View.GONE
            // Each item becomes its own WallItemView, added to the container in list order.
            result.forEach {
                val view = WallItemView(itemView.context)
                view.bindView(it)
                binding.wofNamesContainer.addView(view)
            }
        }
    }
}
