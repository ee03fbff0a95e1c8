/*
 * Registers eight analytics tracker classes as lazily created Koin singletons. build() creates a
 * module and hands it to registerDefinitions, which adds one single definition per tracker. Each
 * definition calls a private factory that fetches the tracker's constructor arguments from the
 * Koin scope with get(). No tracker is built when the module loads. Each one is constructed the
 * first time something asks for it, so its dependencies must be in a loaded module by then.
 */
package com.garmerio.smokefree.tools.modules

import com.garmerio.smokefree.account.analytics.AccountAnalyticsTracker
import com.garmerio.smokefree.auth.analytics.BrandedSignUpAnalyticsTracker
import com.garmerio.smokefree.clinics.analytics.ClinicsAnalyticsTracker
import com.garmerio.smokefree.dashboard.analytics.DashboardAnalyticsTracker
import com.garmerio.smokefree.data.remote.AppSharingAnalyticsTracker
import com.garmerio.smokefree.plus.OnBoardingAnalyticsTracker
import com.garmerio.smokefree.pro.QuitForGoodAnalyticsTracker
import com.garmerio.smokefree.settings.analytics.SettingsAnalyticsTracker
import org.koin.core.module.Module
import org.koin.core.scope.Scope

class AnalyticsModuleProvider {
  /**
   * Because the companion implements ModuleProvider, callers can use
   * AnalyticsModuleProvider.build() without creating an instance.
   */
  companion object : ModuleProvider {
    /**
     * Each call returns a new Module that holds the same definitions.
     */
    override fun build() = org.koin.dsl.module {
      registerDefinitions(this)
    }

    private fun registerDefinitions(module: Module) {
      // With createdAtStart = false, the tracker is not built at startup. The block runs once, on
      // first injection, and that instance is reused afterwards.
      module.single(createdAtStart = false) {
        createAppSharingTracker(this)
      }
      module.single(createdAtStart = false) {
        createQuitForGoodTracker(this)
      }
      module.single(createdAtStart = false) {
        createOnBoardingTracker(this)
      }
      module.single(createdAtStart = false) {
        createSettingsTracker(this)
      }
      module.single(createdAtStart = false) {
        createClinicsTracker(this)
      }
      module.single(createdAtStart = false) {
        createBrandedSignUpTracker(this)
      }
      module.single(createdAtStart = false) {
        createAccountTracker(this)
      }
      module.single(createdAtStart = false) {
        createDashboardTracker(this)
      }
    }

    private fun createAppSharingTracker(scope: Scope): AppSharingAnalyticsTracker {
      // scope.get() infers the wanted type from the constructor parameter and fails at resolution
      // if no definition for that type is loaded.
      return AppSharingAnalyticsTracker(
        scope.get(),
      )
    }

    private fun createQuitForGoodTracker(scope: Scope): QuitForGoodAnalyticsTracker {
      return QuitForGoodAnalyticsTracker(
        scope.get(),
      )
    }

    private fun createOnBoardingTracker(scope: Scope): OnBoardingAnalyticsTracker {
      return OnBoardingAnalyticsTracker(
        scope.get(),
      )
    }

    private fun createSettingsTracker(scope: Scope): SettingsAnalyticsTracker {
      return SettingsAnalyticsTracker(
        scope.get(),
      )
    }

    private fun createClinicsTracker(scope: Scope): ClinicsAnalyticsTracker {
      return ClinicsAnalyticsTracker(
        scope.get(),
      )
    }

    private fun createBrandedSignUpTracker(scope: Scope): BrandedSignUpAnalyticsTracker {
      return BrandedSignUpAnalyticsTracker(
        scope.get(),
      )
    }

    private fun createAccountTracker(scope: Scope): AccountAnalyticsTracker {
      // Each get() resolves one constructor parameter by that parameter's type, not by its
      // position in any module.
      return AccountAnalyticsTracker(
        scope.get(),
        scope.get(),
      )
    }

    private fun createDashboardTracker(scope: Scope): DashboardAnalyticsTracker {
      // This tracker takes four dependencies, and all four must be resolvable before it is first
      // requested.
      return DashboardAnalyticsTracker(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
      )
    }
  }
}
