/*
 * Starts Koin on a given application with a fixed list of six module providers and returns the
 * started Koin. Before that, it makes sure WorkManager is initialised with a default
 * configuration. It only initialises WorkManager when it is not initialised yet, because
 * WorkManager.initialize throws when called twice.
 */
package com.garmerio.smokefree.tools.modules.features

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.garmerio.smokefree.tools.modules.AnalyticsModuleProvider
import com.garmerio.smokefree.tools.modules.CoreModuleProvider
import com.garmerio.smokefree.tools.modules.services.LocalDataModuleProvider
import com.garmerio.smokefree.tools.modules.services.ProductionBillingModuleProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin

/** The modules ModuleConfig loads for a German install, started on the test's application. */
object GermanInstallModules {
    fun start(app: Application): Koin {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        return startKoin {
            androidContext(app)
            modules(CoreModuleProvider.build(), CoreFeaturesModuleProvider.build(), LocalDataModuleProvider.build(),
                DiGAFeaturesModuleProvider.build(), ProductionBillingModuleProvider.build(), AnalyticsModuleProvider.build())
        }.koin
    }
}
