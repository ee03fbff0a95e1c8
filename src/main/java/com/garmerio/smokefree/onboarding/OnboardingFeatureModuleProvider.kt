/*
 * Registers the view models used by onboarding and related screens in a Koin module. Each `get()`
 * resolves a constructor dependency by type from the Koin graph when the view model is first
 * requested. Other loaded modules must therefore provide every one of those types, or resolution
 * fails at creation time.
 */
package com.garmerio.smokefree.onboarding

import com.garmerio.smokefree.ema.viewmodel.EndOfTrialViewModel
import com.garmerio.smokefree.onboarding.viewmodel.FlutterQuitDateViewModel
import com.garmerio.smokefree.onboarding.viewmodel.OnboardingViewModel
import com.garmerio.smokefree.permissions.viewmodel.PermissionsFlutterViewModel
import com.garmerio.smokefree.tools.modules.ModuleProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

class OnboardingFeatureModuleProvider {
    /**
     * The companion object implements `ModuleProvider`, so `build()` can be called on the class
     * name without creating an instance.
     */
    companion object : ModuleProvider {
        override fun build(): Module {
            // Each call to `build` creates a new Module rather than reusing one.
            return module {
                // The `viewModel` definitions create instances tied to the ViewModel lifecycle of
                // the screen that requests them.
                viewModel {
                    OnboardingViewModel(
                        analytics = get()
                    )
                }
                viewModel {
                    FlutterQuitDateViewModel(
                        quitRepository = get(),
                        repositoryAccount = get(),
                        analytics = get(),
                        followUpSurveyHelper = get(),
                        contextProvider = get()
                    )
                }
                viewModel {
                    EndOfTrialViewModel(
                        remoteConfig = get(),
                        analytics = get()
                    )
                }

                viewModel {
                    PermissionsFlutterViewModel(
                        sharedPreferences = get(),
                        pushInteractor = get(),
                        accountRepository = get(),
                        analytics = get(),
                    )
                }
            }
        }
    }
}
