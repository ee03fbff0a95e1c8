/*
 * Watches the current event status for the fragment's view lifetime, refreshing a status that is
 * not settled or passing the relevant event to the badge view model.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DashboardFragment.observeEventStatus() {
    joinableEventViewModel.currentEventStatus.observe(viewLifecycleOwner) { status ->
        if (status == null) return@observe
        when {
            // Status not settled yet: ask the view model to refresh it in the background
            status.isLoading || status.isPendingConfirmation -> {
                // The refresh runs on the IO dispatcher and is cancelled with the view lifecycle.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    joinableEventViewModel.updateParticipationStatus()
                }
            }

            status.isParticipating -> status.participatingEvent?.let { event ->
                badgeViewModel.updateEvents(listOf(event))
            }

            // Nothing reaches the badge view model when the matching event value is null.
            status.hasParticipated -> status.pastEvents?.let { event ->
                badgeViewModel.updateEvents(listOf(event))
            }
        }
    }
}
