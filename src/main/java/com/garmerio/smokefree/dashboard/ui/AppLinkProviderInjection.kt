/*
 * Supplies an AppLinkProvider on demand as a no-argument function, resolving it from the Koin root
 * scope reachable through the given component callbacks.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.tools.AppLinkProvider
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppLinkProviderInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each call repeats the lookup with the stored qualifier and parameters.
        return callbacks.getKoin().scopeRegistry.rootScope.get(AppLinkProvider::class, qualifier, function)
    }
}
