/*
 * Provides ExternalLinkHandler through a function that, when invoked, resolves it from the Koin
 * root scope of the given callbacks.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ExternalLinkHandlerInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Every invocation performs the lookup again with the same qualifier and parameters.
        return callbacks.getKoin().scopeRegistry.rootScope.get(ExternalLinkHandler::class, qualifier, function)
    }
}
