/*
 * Builds a Koin module that shares the Firebase Analytics and Crashlytics instances and registers
 * AnalyticsProvidedByFirebase as the AnalyticsProvider; build() returns a freshly configured
 * Module on every call.
 */
package com.garmerio.smokefree.tools.modules.services

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garmerio.smokefree.tools.analytics.AnalyticsProvidedByFirebase
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.modules.ModuleProvider
import org.koin.core.module.Module
import org.koin.dsl.bind

class FirebaseModuleProvider {
    companion object : ModuleProvider {
        private fun configure(module: Module) {
            module.apply {
                // getInstance needs a Context, which get() must find in another loaded module.
                single { FirebaseAnalytics.getInstance(get()) }
                single { FirebaseCrashlytics.getInstance() }
                single { AnalyticsProvidedByFirebase(get()) } bind AnalyticsProvider::class
            }
        }

        override fun build(): Module {
            return Module().also { configure(it) }
        }
    }
}
