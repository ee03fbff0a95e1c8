/*
 * Declares the billing definitions for Koin: one BillingManager and one BillingAnalyticsTracker
 * per container, plus a BillingViewModel for each ViewModel owner. Dependencies such as Context,
 * FeatureAccessManager and AnalyticsProvider come from other loaded modules and are looked up
 * lazily, when an object is first requested, not when build runs.
 */
package com.garmerio.smokefree.tools.modules.services

import android.content.Context
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.billing.BillingAnalyticsTracker
import com.garmerio.smokefree.billing.BillingManager
import com.garmerio.smokefree.billing.BillingPurchasesHelper
import com.garmerio.smokefree.billing.params.BillingOperationsHelper
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.modules.ModuleProvider
import com.garmerio.smokefree.ui.BillingViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

class ProductionBillingModuleProvider {
    companion object : ModuleProvider {
        private fun Module.declareDefinitions() {
            // Shared, lazily created manager. BillingOperationsHelper and BillingPurchasesHelper
            // are made here, not taken from the container, so no other definition can receive
            // them.
            single {
                BillingManager(
                    get<Context>(),
                    BillingOperationsHelper(),
                    BillingPurchasesHelper(),
                    get<FeatureAccessManager>()
                )
            }

            // Scoped to its ViewModel owner, so each owner has its own instance. Its work can be
            // dispatched on Dispatchers.IO.
            viewModel {
                BillingViewModel(get<RemoteConfigManager>(), get<AccountStatusManager>(), get<RepositoryAccount>(), get<SurveyProviderInterface>(), get<UpgradeOfferInteractor>(), Dispatchers.IO)
            }

            single {
                BillingAnalyticsTracker(get<AnalyticsProvider>())
            }
        }

        /**
         * Returns a new Module on every call, with all three definitions declared again.
         */
        override fun build(): Module {
            return Module().apply { declareDefinitions() }
        }
    }
}
