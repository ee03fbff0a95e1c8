/*
 * Raw inputs for the money screen, defaulting to loading with no quit, no currency and zero spend.
 */
package com.garmerio.smokefree.ui.main.view.model.state

import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import java.util.Currency

data class MoneyViewModelState(
    val isLoading: Boolean = true,
    val lastQuit: QuitEntity? = null,
    val currency: Currency? = null,
    val totalDiaryCigSpend: Float = 0f,
    val totalNrtSpend: Float = 0f,
    val cigaretteCost: Float = 0f,
)
