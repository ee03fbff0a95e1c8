/*
 * Renders a home-screen widget that shows the time elapsed since a stored start date, a quote, and
 * a tap target that opens the app. The system update callback and the custom "action.change_mode"
 * broadcast both store a context, a manager and widget IDs in fields, then call updateWidget.
 * updateWidget reads those fields and builds a fresh RemoteViews for each ID. The fields must
 * therefore be set before the call, and updateWidget does nothing when the context or the ID array
 * is null.
 */
package com.garmerio.smokefree.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.quotes.QuotesRepository
import com.garmerio.smokefree.tools.extensions.getLocalizedContext
import com.garmerio.smokefree.widgets.modules.CalculationWidgetModule
import com.garmerio.smokefree.widgets.modules.DeepLinkWidgetModule
import com.garmerio.smokefree.widgets.modules.SharedPreferencesWidgetModule
import org.joda.time.DateTime
import org.joda.time.Period

class WidgetLegacy : AppWidgetProvider() {

    val _calculationModule = CalculationWidgetModule()
    val _deepLinkModule = DeepLinkWidgetModule()
    val _sharedPreferenceModule = SharedPreferencesWidgetModule()
    val quotesRepository = QuotesRepository()

    /**
     * Filled in by onUpdate or onReceive just before updateWidget reads them.
     */
    var widgetIds: IntArray? = null
    var widgetManager: AppWidgetManager? = null
    var widgetContext: Context? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        when (intent?.action) {
            "action.change_mode" -> {
                // Int.MIN_VALUE marks a null intent or a missing extra; otherwise the broadcast
                // refreshes only the one widget named in it.
                val widgetId = intent?.getIntExtra("bundle_param_widget_id", Int.MIN_VALUE) ?: Int.MIN_VALUE

                // We have a valid widget ID, then update widget content since it's been changed.
                if (widgetId != Int.MIN_VALUE) {
                    widgetContext = context
                    widgetManager = AppWidgetManager.getInstance(context)
                    widgetIds = intArrayOf(widgetId)
                    updateWidget()
                }
            }
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        widgetContext = context
        widgetManager = appWidgetManager
        widgetIds = appWidgetIds
        updateWidget()
    }

    fun updateWidget() {
        // getLocalizedContext supplies the context whose resources provide the title, the quote
        // and the package name below.
        val context = widgetContext?.getLocalizedContext() ?: return
        widgetIds?.let { appWidgetIds ->
            val count = appWidgetIds.size
            for (i in 0 until count) {
                val widgetId = appWidgetIds[i]
                val views = RemoteViews(context.packageName, R.layout.widget_legacy)

                views.setTextViewText(R.id.widget_legacy_title, context.getString(R.string.quit_for_you))

                val timeCreated = context.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE)
                    .getLong("widget_date", 0L)
                // A stored value of 0 or less, including the default when the key is absent,
                // leaves initDateTime null.
                val initDateTime: DateTime? = timeCreated.takeIf { it > 0 }?.let { DateTime(it) }

                // lazy defers creating the calculation manager until a start date exists and a
                // period has to be computed.
                val timeFormatter by lazy { _calculationModule.providesCalculationManager() }
                try {
                    // No start date stored means no statistic text is shown
                    val widgetPeriod = initDateTime?.let { timeFormatter.getPeriodToNowFromWithoutSeconds(it) ?: Period.ZERO }
                    // A null result from getPeriodToNowFromWithoutSeconds is still formatted as
                    // Period.ZERO, while a missing start date sets null text.
                    views.setTextViewText(R.id.widget_statistic, widgetPeriod?.let { timeFormatter.getWidgetPeriodText(it) })
                } catch (e: Exception) {
                    e.printStackTrace()
                    views.setTextViewText(R.id.widget_statistic, null)
                }

                // A null quote and a thrown exception both end up as empty quote text.
                val quote = try {
                    val textQuote = quotesRepository.getWidgetQuotes(context.resources)?.text
                    textQuote ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                views.setTextViewText(R.id.widget_quote, quote)

                // Register an on click listener to navigate to app
                views.setOnClickPendingIntent(R.id.widget_icon_left, _deepLinkModule.generateApplicationDeepLink(context))

                // Skipped when no manager was supplied.
                widgetManager?.updateAppWidget(widgetId, views)
            }
        }
    }

}
