/*
 * Builds the list of Koin modules used to start dependency injection, choosing the set from the
 * install status. buildModules fills one ArrayList through private loader methods. Each handled
 * status gets the core modules first and the billing and analytics modules last. In between,
 * German account statuses get local-data and DiGA modules, while RoW statuses initialize Firebase
 * and get the online feature modules. Any other status produces an empty list.
 */
package com.garmerio.smokefree.tools.modules

import com.google.firebase.FirebaseApp
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.model.InstallStatus
import com.garmerio.smokefree.onboarding.OnboardingFeatureModuleProvider
import com.garmerio.smokefree.tools.modules.features.ChampixFeatureModuleProvider
import com.garmerio.smokefree.tools.modules.features.ClinicRoomsFeatureModuleProvider
import com.garmerio.smokefree.tools.modules.features.CommunityFeatureModuleProvider
import com.garmerio.smokefree.tools.modules.features.CoreFeaturesModuleProvider
import com.garmerio.smokefree.tools.modules.features.DiGAFeaturesModuleProvider
import com.garmerio.smokefree.tools.modules.features.OnlineFeaturesModuleProvider
import com.garmerio.smokefree.tools.modules.features.SurveyFeatureModuleProvider
import com.garmerio.smokefree.tools.modules.services.FirebaseModuleProvider
import com.garmerio.smokefree.tools.modules.services.LocalDataModuleProvider
import com.garmerio.smokefree.tools.modules.services.OnlineDataModuleProvider
import com.garmerio.smokefree.tools.modules.services.ProductionBillingModuleProvider

import org.koin.core.module.Module
import org.koin.dsl.module

object ModuleConfig {
    private fun loadCoreModules(modules: MutableList<Module>) {
        modules.add(CoreModuleProvider.build())
        modules.add(CoreFeaturesModuleProvider.build())
    }

    /**
     * Firebase is initialized from the application before any Firebase-backed module is added;
     * only the RoW branch calls this, so German-account installs do not initialize Firebase
     * through this object.
     */
    private fun loadFirebaseModules(application: SmokeFreeApplication, modules: MutableList<Module>) {
        FirebaseApp.initializeApp(application)
        
        modules.add(FirebaseModuleProvider.build())
        modules.add(AuthModuleProvider.build())
        modules.add(OnlineDataModuleProvider.build())
        modules.add(OnlineFeaturesModuleProvider.build())
        modules.add(SurveyFeatureModuleProvider.build())
        modules.add(ChampixFeatureModuleProvider.build())
        modules.add(ClinicRoomsFeatureModuleProvider.build())
        // The clinic rooms provider contributes two separate modules, its main one and a chat
        // module.
        modules.add(ClinicRoomsFeatureModuleProvider.pubNubChatModule())
        modules.add(CommunityFeatureModuleProvider.build())
        modules.add(module {})
        modules.add(OnboardingFeatureModuleProvider.build())
    }

    /**
     * These local-data and DiGA feature modules take the place of the whole Firebase set for
     * German accounts.
     */
    private fun loadDiGAModules(modules: MutableList<Module>) {
        modules.add(LocalDataModuleProvider.build())
        modules.add(DiGAFeaturesModuleProvider.build())
    }

    /**
     * Billing and analytics are appended after the status-specific modules in both handled
     * branches.
     */
    private fun addPostModeModules(modules: MutableList<Module>) {
        modules.add(ProductionBillingModuleProvider.build())
        modules.add(AnalyticsModuleProvider.build())
    }

    /**
     * Modules are returned in the order they were added; for example, ExistingGermanAccount yields
     * CoreModule, CoreFeatures, LocalData, DiGAFeatures, ProductionBilling and Analytics, six
     * modules in all.
     */
    fun buildModules(installStatus: InstallStatus, application: SmokeFreeApplication): List<Module> {
        val modules = ArrayList<Module>()

        // Pending statuses are matched by type with `is`, while the Existing ones are matched as
        // single values by equality.
        when (installStatus) {
            is InstallStatus.PendingGermanAccount,
            InstallStatus.ExistingGermanAccount -> {
                loadCoreModules(modules)
                loadDiGAModules(modules)
                addPostModeModules(modules)
            }

            is InstallStatus.PendingRowAccount,
            InstallStatus.ExistingRowAccount -> {
                loadCoreModules(modules)
                loadFirebaseModules(application, modules)
                addPostModeModules(modules)
            }

            else -> {}
        }
        // A status outside both branches hits the empty else, so the list comes back with no
        // modules.
        return modules
    }
}
