/*
 * Visibility flags for the premium features title, body and button.
 */
package com.garmerio.smokefree.auth.ui.model

data class ConnectedScreenState(
    val isPremiumFeaturesTitleVisible: Boolean,
    val isPremiumFeaturesBodyVisible: Boolean,
    val isPremiumFeaturesButtonVisible: Boolean
)
