/*
 * Pulls a DateFormatter from the global Koin container on each invoke, using any
 * ComponentCallbacks, such as an activity or fragment, as the entry point.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.ComponentCallbacks
import com.garmerio.smokefree.tools.date.DateFormatter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectDateFormatter(val componentCallbacks: ComponentCallbacks,
                          val qualifier: Qualifier?,
                          val parameters: ParametersDefinition?
) : Function0<DateFormatter> {
    override operator fun invoke(): DateFormatter {
        // Fails if no matching definition exists.
        return componentCallbacks.getKoin().get(qualifier, parameters)
    }
}
