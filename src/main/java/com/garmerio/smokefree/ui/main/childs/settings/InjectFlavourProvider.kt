/*
 * Function that resolves a FlavourProvider from the Koin container of the given component
 * callbacks whenever it is invoked; a null qualifier selects the unqualified definition, and
 * parameters are forwarded unchanged.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.ComponentCallbacks

import com.garmerio.smokefree.FlavourProvider

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class InjectFlavourProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<FlavourProvider> {
    override fun invoke(): FlavourProvider =
        componentCallbacks.getKoin().get(
            qualifier = qualifier,
            parameters = parameters
        )
}
