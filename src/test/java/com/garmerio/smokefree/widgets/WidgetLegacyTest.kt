/*
 * Renders WidgetLegacy through Robolectric's AppWidgetManager shadow and checks the inflated view.
 * widget() starts Koin with a TimeFormatter single, then creates the widget from
 * R.layout.widget_legacy and returns its view. Each test calls widget() once, and stopKoin after
 * each test lets the next one start Koin again. The first test stores a widget date in the
 * smokefreeprefs file before the widget is created and checks the elapsed time, the title and the
 * icon's click; the second stores no date.
 */
package com.garmerio.smokefree.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetLegacyTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = stopKoin()

    private fun widget(): View {
        // Koin is started here, not at class setup, because it must be running before the widget
        // is created and is stopped after each test.
        startKoin { modules(module { single { TimeFormatter(RealStringsInteractor(context), DateFormatter()) } }) }
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        return manager.getViewFor(manager.createWidget(WidgetLegacy::class.java, R.layout.widget_legacy))
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheTimeSinceTheSavedWidgetDate() {
        val since = DateTime.now().minusDays(3).minusHours(5).minusMinutes(1)
        // commit() writes synchronously, so the date in millis is stored before the widget is
        // created on the next line.
        context.getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE).edit().putLong("widget_date", since.millis).commit()
        val widget = widget()
        // 3 days, 5 hours and 1 minute back gives "3d 5h 1m"; the seconds that pass during the
        // test are not shown.
        assertEquals("3d 5h 1m", widget.text(R.id.widget_statistic))
        assertEquals(context.getString(R.string.quit_for_you), widget.text(R.id.widget_legacy_title))
        // The icon opens the app.
        widget.findViewById<View>(R.id.widget_icon_left).performClick()
        // The shadow records activities started from the application context; nextStartedActivity
        // returns the latest one.
        val opened = shadowOf(context as Application).nextStartedActivity
        // Only the components are compared: the launch intent's target activity must be the one
        // that was opened.
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, opened.component)
    }

    @Test
    fun showsNoTimeWithoutAWidgetDate() {
        // With no widget_date saved, the statistic text is empty.
        assertEquals("", widget().text(R.id.widget_statistic))
    }
}
