/*
 * Produces connected-screen state with all three premium-feature views visible, regardless of
 * input.
 */
package com.garmerio.smokefree.auth.ui.model

import com.garmerio.smokefree.FlavourProvider

class ConnectedScreenStateBuilder(
    private val flavourProvider: FlavourProvider
) {

    fun connectedScreenState(): ConnectedScreenState {
        return ConnectedScreenState(
            isPremiumFeaturesTitleVisible = true,
            isPremiumFeaturesBodyVisible = true,
            isPremiumFeaturesButtonVisible = true
        )
    }
}
