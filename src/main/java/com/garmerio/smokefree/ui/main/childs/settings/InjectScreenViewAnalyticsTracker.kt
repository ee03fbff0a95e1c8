/*
 * Defers getting the ScreenViewAnalyticsTracker from Koin until invoke, which suits a lazy
 * delegate in any component implementing ComponentCallbacks.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.ComponentCallbacks
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectScreenViewAnalyticsTracker(val componentCallbacks: ComponentCallbacks,
                                       val qualifier: Qualifier?,
                                       val parameters: ParametersDefinition?
) : Function0<ScreenViewAnalyticsTracker> {
    override operator fun invoke(): ScreenViewAnalyticsTracker {
        // Every call queries Koin again, so any caching comes from the module's single or factory
        // declaration, not from this class.
        return componentCallbacks.getKoin().get(qualifier, parameters)
    }
}
