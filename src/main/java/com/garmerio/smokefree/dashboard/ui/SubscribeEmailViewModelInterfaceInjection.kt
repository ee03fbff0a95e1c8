/*
 * Gives a no-argument function that, each time it is called, resolves
 * SubscribeEmailViewModelInterface from the Koin root scope of the given callbacks.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.ui.main.view.interfaces.SubscribeEmailViewModelInterface
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SubscribeEmailViewModelInterfaceInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The optional qualifier and parameters are forwarded to the lookup as given.
        return callbacks.getKoin().scopeRegistry.rootScope.get(SubscribeEmailViewModelInterface::class, qualifier, function)
    }
}
