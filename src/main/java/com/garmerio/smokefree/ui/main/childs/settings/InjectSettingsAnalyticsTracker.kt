/*
 * Function that obtains a SettingsAnalyticsTracker from Koin through the given component callbacks
 * on every invoke, passing the optional qualifier and parameters, so the dependency is only
 * resolved when something actually calls it.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.ComponentCallbacks

import com.garmerio.smokefree.settings.analytics.SettingsAnalyticsTracker

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class InjectSettingsAnalyticsTracker(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<SettingsAnalyticsTracker> {
    override fun invoke(): SettingsAnalyticsTracker =
        componentCallbacks.getKoin().get(
            qualifier = qualifier,
            parameters = parameters
        )
}
