/*
 * Supplies a DeeplinkHelper on demand by asking Koin's root scope each time it is invoked.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks

import com.garmerio.smokefree.data.DeeplinkHelper

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DashboardFragmentVoucherDeeplinkInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DeeplinkHelper> {
    override fun invoke(): DeeplinkHelper {
        // The qualifier and parameters are forwarded as given and may be null. Whether repeated
        // calls return the same instance depends on how DeeplinkHelper is declared in Koin.
        return callbacks.getKoin().scopeRegistry.rootScope.get(DeeplinkHelper::class, qualifier, parameters)
    }
}
