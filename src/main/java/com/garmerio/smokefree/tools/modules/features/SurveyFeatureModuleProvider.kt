package com.garmerio.smokefree.tools.modules.features

import com.garmerio.smokefree.dashboard.viewmodel.SurveyDashboardViewModel
import com.garmerio.smokefree.survey.FollowUpSurveyHelper
import com.garmerio.smokefree.survey.analytics.SurveyAnalyticsTracker
import com.garmerio.smokefree.survey.functions.CertificatesApi
import com.garmerio.smokefree.survey.interactor.CertificateInteractor
import com.garmerio.smokefree.survey.interactor.StopSmokingPlanInteractor
import com.garmerio.smokefree.survey.interactor.SurveyInteractor
import com.garmerio.smokefree.survey.interactor.SurveyNotificationBuilder
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.survey.interfaces.StopSmokingPlanInteractorInterface
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.survey.viewmodel.SurveyRepository
import com.garmerio.smokefree.survey.viewmodel.SurveyViewModel
import com.garmerio.smokefree.tools.modules.ModuleProvider

import kotlinx.coroutines.Dispatchers

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

class SurveyFeatureModuleProvider {
    companion object : ModuleProvider {
        /**
         * Each call returns a new module; Koin creates singles lazily on first lookup, so the
         * order of definitions here does not matter.
         */
        override fun build() =
            module {
                single {
                    FollowUpSurveyHelper(
                        preferences = get()
                    )
                }
                single {
                    SurveyInteractor(
                        stringsInteractor = get(),
                        smokingStatusInteractor = get(),
                        dateFormatter = get(),
                    )
                }
                single {
                    SurveyAnalyticsTracker(
                        analyticsProvider = get(),
                    )
                }
                // viewModel ties the instance to its ViewModelStoreOwner, so it survives
                // configuration changes; its work runs on Dispatchers.IO, fixed here rather than
                // resolved from the container.
                viewModel {
                    SurveyDashboardViewModel(
                        api = get(),
                        preferences = get(),
                        accountStatusManager = get(),
                        dispatchers = Dispatchers.IO,
                    )
                }
                // Scoped like the dashboard view model, and also given Dispatchers.IO directly.
                viewModel {
                    SurveyViewModel(
                        certificateInteractorInterface = get(),
                        api = get(),
                        workManager = get(),
                        remoteConfigManager = get(),
                        dispatchers = Dispatchers.IO,
                    )
                }
                // One shared SurveyRepository, returned both for its own type and for
                // SurveyProviderInterface, so callers of either see the same state.
                single {
                    SurveyRepository(
                        firebaseFirestore = get(),
                        account = get(),
                        quitRepository = get(),
                        accountStatusManager = get(),
                        featureAccessManager = get(),
                        surveyInteractor = get(),
                        stopSmokingPlanInteractor = get(),
                        analyticsTracker = get(),
                    )
                } bind SurveyProviderInterface::class
                single {
                    SurveyNotificationBuilder(
                        stringsInteractor = get(),
                        featureAccessManager = get(),
                        dateFormatter = get(),
                    )
                }
                // A factory, so every lookup builds a new CertificateInteractor with its own
                // CertificatesApi; the bind lets SurveyViewModel's get() resolve it by
                // CertificateInteractorInterface.
                factory {
                    CertificateInteractor(
                        certificatesApi = CertificatesApi(firebaseFunctions = get()),
                        appLinkProvider = get(),
                        accountProvider = get(),
                        firebaseFirestore = get(),
                        stringsInteractor = get(),
                        localeHelper = get(),
                    )
                } bind CertificateInteractorInterface::class
                // The bind lets a lookup by StopSmokingPlanInteractorInterface return this same
                // single instance.
                single {
                    StopSmokingPlanInteractor(
                        firebaseFirestore = get(),
                        account = get(),
                        planInteractor = get(),
                        dispatchers = Dispatchers.IO
                    )
                } bind StopSmokingPlanInteractorInterface::class
            }
    }
}
