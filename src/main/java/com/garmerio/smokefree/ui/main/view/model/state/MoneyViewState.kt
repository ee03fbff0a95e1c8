/*
 * Models the money screen as either pending or loaded, with most amounts carried as display
 * strings.
 */
package com.garmerio.smokefree.ui.main.view.model.state

import java.util.Currency

sealed interface MoneyViewState {
    /**
     * Declared on the interface so callers can read it without checking the variant.
     */
    val isLoading: Boolean

    data class PendingMoney(override val isLoading: Boolean) : MoneyViewState

    /**
     * Only totalSavedNumerical and moneySavedPerSecond stay numeric Floats.
     */
    data class LoadedMoney(
        override val isLoading: Boolean,
        val currency: Currency,
        val totalSavedNumerical: Float,
        val totalSaved: String,
        val moneySavedPerSecond: Float,
        val moneySavedPerDay: String,
        val moneySavedPerWeek: String,
        val moneySavedPerMonth: String,
        val moneySavedPerYear: String,
        val moneySavedSinceQuit: String,
        val totalCigSpend: String,
        val totalNrtSpend: String,
    ) : MoneyViewState
}
