/*
 * Ends a voucher link request: a success shares the URL with the text, an error shows a generic
 * snackbar.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.custom.struct.Outcome

internal class VoucherLinkLoaded(
    private val dashboard: DashboardFragment,
    private val result: Outcome<String>,
    private val text: String,
) {
    operator fun invoke() {
        // Loading stops before the outcome is checked, so it also ends when the else branch
        // throws.
        dashboard.stopLoading()
        when (val result = result) {
            is Outcome.Success ->
                dashboard.shareUrl(result.data, text)
            is Outcome.Error ->
                dashboard.displaySnackbarError(R.string.error_something_went_wrong)
            else ->
                throw NoWhenBranchMatchedException()
        }
    }
}
