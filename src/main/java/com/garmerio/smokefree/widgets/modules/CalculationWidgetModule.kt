package com.garmerio.smokefree.widgets.modules

import com.garmerio.smokefree.tools.date.TimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Hands the widget the app's time formatter, which works out and words the time since the quit.
 */
class CalculationWidgetModule : KoinComponent {
    fun providesCalculationManager(): TimeFormatter = get()
}
