/*
 * Handles the result of a join-event attempt on the dashboard. The loading state is cleared first,
 * and then either the event status is updated or the error is shown in a Snackbar.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardFragmentJoinEvent(
    private val fragment: DashboardFragment,
    private val joinedSuccessFully: Boolean,
    private val errorMessage: String?
) {
    suspend fun joinEvent() {
        // Runs before the branch, so the spinner stops whether the join succeeded or failed.
        fragment.stopLoading()

        if (joinedSuccessFully) {
            val viewLifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
            // The launch is tied to the view lifecycle scope, so the coroutine is cancelled when
            // the fragment's view is destroyed.
            viewLifecycleScope.launch(Dispatchers.IO) {
                val currentEventStatus = fragment.joinableEventViewModel.currentEventStatus
                val current = currentEventStatus.value
                // Mark the event as joined: the status waits for the participation record to confirm it
                val updated = current?.copy(isPendingConfirmation = true)
                // postValue hands the value to the main thread, which is needed because this runs
                // on Dispatchers.IO. If no status was held, null is posted.
                currentEventStatus.postValue(updated)
            }
        } else {
            // A failed join with a null message shows nothing.
            errorMessage?.let {
                Snackbar.make(fragment.binding.dashboardContainer, it, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
