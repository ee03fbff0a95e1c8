/*
 * Gives widget code the TimeFormatter registered in Koin; get() fails if no such definition
 * exists.
 */
package com.garmerio.smokefree.widgets.modules

import com.garmerio.smokefree.tools.date.TimeFormatter

import org.koin.core.component.get

class CalculationWidgetModule : AbstractWidgetModule() {
    fun providesCalculationManager(): TimeFormatter = get()
}
