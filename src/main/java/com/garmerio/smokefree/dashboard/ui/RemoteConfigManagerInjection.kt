/*
 * Exposes a lazily callable lookup that fetches RemoteConfigManager from the Koin root scope
 * reached through the supplied component callbacks.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RemoteConfigManagerInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The lookup repeats on each invocation, using the stored qualifier and parameter
        // supplier.
        return callbacks.getKoin().scopeRegistry.rootScope.get(RemoteConfigManager::class, qualifier, function)
    }
}
