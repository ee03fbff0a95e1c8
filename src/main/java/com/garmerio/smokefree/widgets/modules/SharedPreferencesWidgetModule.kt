package com.garmerio.smokefree.widgets.modules

import android.content.Context

class SharedPreferencesWidgetModule {
    /*
      Changes the display state of a specific instance of a widget and stores the inverse of the
      current value.
     */
    fun changeDisplayStateForTimeSmokeFreeWidget(
        widgetId: Int,
        context: Context,
    ) {
        // Writes the negation of the stored value, so an unset key (read as true) becomes false on
        // the first toggle.
        try {
            // Keys are per widget id: widget 7 uses "7_widget_show_time_smoke_free".
            context
                .getSharedPreferences(
                    "smokefreeprefs",
                    Context.MODE_PRIVATE,
                )
                .edit()
                .putBoolean(
                    "${widgetId}_widget_show_time_smoke_free",
                    !getDisplayStateForTimeSmokeFreeWidget(widgetId, context),
                )
                .apply()
        } catch (e: IllegalStateException) {
            // The failure is only logged; the stored state is left unchanged.
            e.printStackTrace()
        }
    }

    /*
      Retrieves the display state of the time smoke free widget with the given id.
     */
    fun getDisplayStateForTimeSmokeFreeWidget(
        widgetId: Int,
        context: Context,
    ): Boolean =
        context
            .getSharedPreferences(
                "smokefreeprefs",
                Context.MODE_PRIVATE,
            )
            .getBoolean("${widgetId}_widget_show_time_smoke_free", true)
}
