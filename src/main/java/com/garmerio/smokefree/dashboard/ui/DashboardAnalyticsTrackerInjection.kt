/*
 * Wraps a Koin root-scope lookup of DashboardAnalyticsTracker in a no-argument function, so the
 * tracker is resolved only when invoked.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.dashboard.analytics.DashboardAnalyticsTracker
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DashboardAnalyticsTrackerInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The qualifier and parameter supplier may be null and are passed through unchanged to the
        // lookup.
        return callbacks.getKoin().scopeRegistry.rootScope.get(DashboardAnalyticsTracker::class, qualifier, function)
    }
}
