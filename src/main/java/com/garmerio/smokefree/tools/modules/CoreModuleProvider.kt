/*
 * Builds the Koin module that wires the app's core services, preferences, formatting helpers,
 * networking and navigators. Each entry resolves its dependencies with get(), so a Context must
 * already be bound in the container before any of these is resolved. Entries declared with single
 * yield one shared instance per container, built on first request, while factory entries build a
 * fresh object on every request. The named "localizedContext" factory is how locale-sensitive
 * classes receive a localized Context.
 */
package com.garmerio.smokefree.tools.modules

import android.content.Context
import android.content.SharedPreferences
import android.view.accessibility.AccessibilityManager

import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.auth.validation.CredentialsValidator
import com.garmerio.smokefree.data.ReferrerManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.GlobalPreferencesRepository
import com.garmerio.smokefree.emergency.EmergencyMenuDelegate
import com.garmerio.smokefree.notifications.NotificationsNavigator
import com.garmerio.smokefree.nrt.data.FlutterPreferences
import com.garmerio.smokefree.repository.api.SessionRepository
import com.garmerio.smokefree.repository.api.SmokeFreeAPI
import com.garmerio.smokefree.repository.api.SmokeFreeAPIProvider
import com.garmerio.smokefree.support.ui.SupportDashboardNavigator
import com.garmerio.smokefree.tools.AppLinkProvider
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.accessibility.AccessibilityHelperProvider
import com.garmerio.smokefree.tools.date.DateFormatter
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.getLocalizedContext
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.trial.TrialPreferencesManager

import okhttp3.OkHttpClient

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

class CoreModuleProvider {
    /**
     * The companion implements ModuleProvider, so callers obtain the module as
     * CoreModuleProvider.build() without creating an instance.
     */
    companion object : ModuleProvider {
        override fun build(): Module =
            module {
                single { FlavourProvider() }
                single { ReferrerManager(get()) }
                single { LocaleHelper() }
                // Because this is a single, it takes the localized Context once, when first
                // resolved, unlike the named factory below.
                single { ContextHelper(get<Context>().getLocalizedContext()) }
                // Named Context that is localized on every request
                factory<Context>(named("localizedContext")) { get<Context>().getLocalizedContext() }
                // As a factory, each injection of RealStringsInteractor gets a newly localized
                // Context.
                factory { RealStringsInteractor(get(named("localizedContext"))) }
                // A single built from the factory still keeps only the Context localized at its
                // first resolution; the same holds for CredentialsValidator.
                single { CurrencyHelper(get(named("localizedContext"))) }
                single<WorkManager> { WorkManagerImpl.getInstance(get()) }
                // This is the only unqualified SharedPreferences binding, so a plain
                // get<SharedPreferences>() such as the one for RepositorySharedPreferences
                // receives the "smokefreeprefs" file.
                single { get<Context>().getSharedPreferences("smokefreeprefs", Context.MODE_PRIVATE) }
                single { NotificationsNavigator(get()) }
                single { GlobalPreferencesRepository(get(), get()) }
                single { RepositorySharedPreferences(get<SharedPreferences>()) }
                single { QuitPreferences(get()) }
                single {
                    // This file is fetched and passed straight in rather than bound, so it does
                    // not compete with the SharedPreferences binding above.
                    val prefs = get<Context>().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                    FlutterPreferences(prefs)
                }
                single { TrialPreferencesManager(get()) }
                single { TimeFormatter(get(), get()) }
                single { DateFormatter() }
                single { DateTimeProvider() }
                single { CredentialsValidator(get(named("localizedContext"))) }
                single { AppLinkProvider(get()) }
                single { ExternalLinkHandler(get()) }
                single { OkHttpClient.Builder().build() }
                // Bound under the SmokeFreeAPIProvider type as a factory, so consumers must
                // request that interface, and each injection builds a new SmokeFreeAPI.
                factory<SmokeFreeAPIProvider> { SmokeFreeAPI(get(), get(), get()) }
                single { SessionRepository() }
                single { AccessibilityHelperProvider(get<Context>().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager, get()) }
                single { SupportDashboardNavigator(get(), get(), get()) }
                single { EmergencyMenuDelegate(get()) }
            }
    }
}
