package com.garmerio.smokefree.tools.modules.features

import com.garmerio.smokefree.diga.DigaRedirectViewModel
import com.garmerio.smokefree.diga.helper.DigaRedirectHelper
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.analytics.LocalAnalytics
import com.garmerio.smokefree.tools.modules.ModuleProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind

class DiGAFeaturesModuleProvider {
    companion object : ModuleProvider {
        private fun configure(module: Module) {
            module.apply {
                // One shared LocalAnalytics, resolvable both as itself and as AnalyticsProvider;
                // the Firebase module also binds that interface.
                single {
                    LocalAnalytics(
                        get(),
                        get(),
                        get(),
                        get()
                    )
                }.bind<AnalyticsProvider>()

                // Each view model gets its own DigaRedirectHelper, built here rather than
                // registered in Koin.
                viewModel {
                    DigaRedirectViewModel(
                        DigaRedirectHelper(
                            get(),
                            get(),
                            get()
                        ),
                        get(),
                        get()
                    )
                }
            }
        }

        override fun build(): Module {
            // Every call returns a fresh Module, so load the result once.
            return Module().also { Companion.configure(it) }
        }
    }
}
