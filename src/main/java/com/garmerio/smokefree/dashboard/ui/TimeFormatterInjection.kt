/*
 * Resolves TimeFormatter from the Koin root scope of the supplied callbacks whenever this
 * no-argument function is invoked.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.tools.date.TimeFormatter
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimeFormatterInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Nothing is cached here, so every call repeats the lookup.
        return callbacks.getKoin().scopeRegistry.rootScope.get(TimeFormatter::class, qualifier, function)
    }
}
