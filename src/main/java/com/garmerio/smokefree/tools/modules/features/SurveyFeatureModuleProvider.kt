/*
 * Registers the survey feature's dependencies in a Koin module so that survey screens, the survey
 * dashboard, certificates and stop-smoking plans can be resolved from the container. Each get() is
 * looked up by the parameter's type from the loaded modules, and resolution fails at lookup time
 * if none provides that type. Most entries are app-wide singletons. The two view models follow
 * their screen's lifecycle, and the certificate and plan interactors are rebuilt on every request.
 */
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
import com.garmerio.smokefree.survey.plan.PlanCheckInBuilder
import com.garmerio.smokefree.survey.plan.PlanInteractor
import com.garmerio.smokefree.survey.viewmodel.SurveyRepository
import com.garmerio.smokefree.survey.viewmodel.SurveyViewModel
import com.garmerio.smokefree.tools.modules.ModuleProvider

import kotlinx.coroutines.Dispatchers

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

class SurveyFeatureModuleProvider {
    /**
     * As a companion object, the provider is called as SurveyFeatureModuleProvider.build() without
     * an instance, and each call produces a new module.
     */
    companion object : ModuleProvider {
        override fun build() =
            module {
                single {
                    FollowUpSurveyHelper(
                        repositorySharedPreferences = get()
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
                        analytics = get(),
                    )
                }
                // Dispatchers.IO is passed directly rather than resolved, so the view model always
                // receives the IO pool.
                viewModel {
                    SurveyDashboardViewModel(
                        repository = get(),
                        preferences = get(),
                        accountStatusManager = get(),
                        dispatcher = Dispatchers.IO,
                    )
                }
                viewModel {
                    SurveyViewModel(
                        interactor = get(),
                        surveyRepositoryInterface = get(),
                        workManager = get(),
                        remoteConfigManager = get(),
                        dispatcher = Dispatchers.IO,
                    )
                }
                // The bind makes one shared instance answer requests for both SurveyRepository and
                // SurveyProviderInterface. Its planInteractor comes from a factory, so it keeps
                // the instance created when the repository is first built.
                single {
                    SurveyRepository(
                        firestore = get(),
                        repositoryAccount = get(),
                        quitRepository = get(),
                        accountStatusManager = get(),
                        featureAccessManager = get(),
                        surveyInteractor = get(),
                        planInteractor = get(),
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
                // As a factory, each lookup builds a new interactor and a new CertificatesApi
                // wrapped around the resolved functions object.
                factory {
                    CertificateInteractor(
                        api = CertificatesApi(functions = get()),
                        appLinkProvider = get(),
                        repositoryAccount = get(),
                        firestore = get(),
                        stringsInteractor = get(),
                        localeHelper = get(),
                    )
                } bind CertificateInteractorInterface::class
                // This singleton also holds its own PlanInteractor, separate from the one held by
                // SurveyRepository.
                single {
                    StopSmokingPlanInteractor(
                        firestore = get(),
                        repositoryAccount = get(),
                        planInteractor = get(),
                        dispatcher = Dispatchers.IO
                    )
                } bind StopSmokingPlanInteractorInterface::class
                // The positional get() calls are matched to PlanInteractor's constructor by
                // parameter type. PlanCheckInBuilder is built inline and is not registered, so it
                // is reachable only through this interactor.
                factory { PlanInteractor(get(), get(), PlanCheckInBuilder(get()), get(), get()) }
            }
    }
}
