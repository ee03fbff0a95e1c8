/*
 * Function that, on each invoke, asks the Koin container reached from the given component
 * callbacks for an ExternalLinkHandler, passing the optional qualifier and parameters through, so
 * the lookup happens at call time rather than at construction.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.ComponentCallbacks

import com.garmerio.smokefree.tools.links.ExternalLinkHandler

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class InjectExternalLinkHandler(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<ExternalLinkHandler> {
    override fun invoke(): ExternalLinkHandler =
        componentCallbacks.getKoin().get(
            qualifier = qualifier,
            parameters = parameters
        )
}
