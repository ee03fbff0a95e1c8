/*
 * Builds the Koin module for the DiGA variant of the app. It registers a local analytics backend,
 * the redirect, account and trial-code view models, and the clinic-schedule and DiGA code, email
 * and trial repositories. Feature interfaces that this variant does not offer get empty or
 * disabled implementations. Callers get the module through the companion's build(), which creates
 * a new Module and fills it through the private configure. Koin creates singles lazily on first
 * request and shares them, creates factories on every request, and creates view models per owner.
 * Every get() resolves from whichever modules are loaded together, so each constructor dependency
 * must be declared in this or another loaded module.
 */
package com.garmerio.smokefree.tools.modules.features

import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractorInterface
import com.garmerio.smokefree.auth.interactor.DisabledBrandedSignUpInteractor
import com.garmerio.smokefree.clinics.mapper.ClinicSessionMapper
import com.garmerio.smokefree.clinics.model.BusinessHoursManager
import com.garmerio.smokefree.clinics.model.ClinicHoursFormatter
import com.garmerio.smokefree.clinics.model.ExpertsSessionsBuilder
import com.garmerio.smokefree.clinics.repository.ClinicScheduleRepository
import com.garmerio.smokefree.community.interactor.CommunityAuthInteractorInterface
import com.garmerio.smokefree.community.interactor.DisabledCommunityAuthInteractor
import com.garmerio.smokefree.community.viewmodel.CommunityAccessViewModel
import com.garmerio.smokefree.dashboard.champix.ChampixInteractorInterface
import com.garmerio.smokefree.dashboard.champix.ChampixViewModel
import com.garmerio.smokefree.dashboard.champix.DisabledChampixInteractor
import com.garmerio.smokefree.dashboard.interactor.DashboardPromptsInteractor
import com.garmerio.smokefree.dashboard.interactor.DisabledVoucherLinkInteractor
import com.garmerio.smokefree.dashboard.interactor.VoucherLinkInteractorInterface
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardConfig
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardConfigDiGA
import com.garmerio.smokefree.data.PrescriptionLinkTracker
import com.garmerio.smokefree.data.migration.DataExporter
import com.garmerio.smokefree.data.migration.DigaExporter
import com.garmerio.smokefree.diga.DailyMotivationManager
import com.garmerio.smokefree.diga.DigaRedirectViewModel
import com.garmerio.smokefree.diga.helper.DigaRedirectHelper
import com.garmerio.smokefree.diga.repository.DiGACodeRepository
import com.garmerio.smokefree.diga.repository.DiGAEmailRepository
import com.garmerio.smokefree.diga.repository.DiGATrialCodeRepository
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.diga.viewmodel.DiGATrialCodeViewModel
import com.garmerio.smokefree.joinable.interactor.DisabledJoinableEventRegistrationInteractor
import com.garmerio.smokefree.joinable.interactor.JoinableEventRegistrationInteractorInterface
import com.garmerio.smokefree.joinable.viewmodel.JoinableEventViewModel
import com.garmerio.smokefree.nrt.LocalNRTRepository
import com.garmerio.smokefree.nrt.NRTRepositoryInterface
import com.garmerio.smokefree.pro.interactor.DisabledQuitForGoodInteractor
import com.garmerio.smokefree.pro.interactor.QuitForGoodInteractorInterface
import com.garmerio.smokefree.survey.disabled.DisabledCertificateInteractor
import com.garmerio.smokefree.survey.disabled.EmptySurveyRepository
import com.garmerio.smokefree.survey.interactor.SurveyInteractor
import com.garmerio.smokefree.survey.interactor.SurveyNotificationBuilder
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.analytics.LocalAnalytics
import com.garmerio.smokefree.tools.modules.ModuleProvider
import com.garmerio.smokefree.wall.interactor.DisabledWallOfFameInteractor
import com.garmerio.smokefree.wall.interactor.WallOfFameInteractorInterface
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind

class DiGAFeaturesModuleProvider {
    /**
     * The provider lives on the companion object, so callers invoke
     * DiGAFeaturesModuleProvider.build() without an instance, and the outer class holds nothing
     * else.
     */
    companion object : ModuleProvider {
        private fun configure(module: Module) {
            // The order of the definitions below does not matter, because Koin resolves each get()
            // when an instance is first requested, not while this block runs.
            module.apply {
                // One LocalAnalytics is shared across the whole graph. Its four constructor
                // arguments are looked up by parameter type, and bind also makes it the answer to
                // requests for AnalyticsProvider. FirebaseModuleProvider binds the same interface,
                // so loading both modules together makes the two definitions compete for that
                // type.
                single {
                    LocalAnalytics(
                        get(),
                        get(),
                        get(),
                        get()
                    )
                }.bind<AnalyticsProvider>()

                // Each view model instance gets its own DigaRedirectHelper built inline; the
                // helper is not registered, so nothing else can inject it.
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

                // The German install has no online surveys, offers, community or chats: their
                // interfaces get the disabled variants.
                single { EmptySurveyRepository() } bind SurveyProviderInterface::class
                single { DisabledCertificateInteractor() } bind CertificateInteractorInterface::class
                single { DisabledVoucherLinkInteractor() } bind VoucherLinkInteractorInterface::class
                single { DisabledQuitForGoodInteractor() } bind QuitForGoodInteractorInterface::class
                single { DisabledWallOfFameInteractor() } bind WallOfFameInteractorInterface::class
                single { DisabledBrandedSignUpInteractor() } bind BrandedSignUpInteractorInterface::class
                single { DisabledChampixInteractor() } bind ChampixInteractorInterface::class
                single { DisabledCommunityAuthInteractor() } bind CommunityAuthInteractorInterface::class
                single { DisabledJoinableEventRegistrationInteractor() } bind JoinableEventRegistrationInteractorInterface::class
                single { LocalNRTRepository() } bind NRTRepositoryInterface::class
                single { DigaExporter() } bind DataExporter::class
                // DailyMotivationManager is constructed inside the lambda rather than declared, so
                // it exists only as this card config's private collaborator and is created once
                // together with the single.
                single { DashboardCardConfigDiGA(get(), get(), DailyMotivationManager(get(), get())) } bind DashboardCardConfig::class
                // This is registered under its concrete type only, with no bind, so it must be
                // requested as SurveyInteractor.
                single { SurveyInteractor(get(), get(), get()) }
                single { SurveyNotificationBuilder(get(), get(), get()) }
                // The mapper and sessions builder are nested inline, and only
                // ClinicScheduleRepository is reachable from the graph.
                single { ClinicScheduleRepository(ExpertsSessionsBuilder(ClinicSessionMapper(get()), get())) }
                // ClinicHoursFormatter is likewise private to this BusinessHoursManager.
                single { BusinessHoursManager(get(), get(), ClinicHoursFormatter(get(), get())) }
                single { PrescriptionLinkTracker(get(), get()) }
                single { DiGACodeRepository(get(), get()) }
                single { DiGAEmailRepository(get(), get(), get()) }
                single { DiGATrialCodeRepository(get(), get(), get()) }
                // This is a factory, unlike the singles around it, so every injection point gets a
                // new DashboardPromptsInteractor.
                factory { DashboardPromptsInteractor(get(), get()) }
                viewModel { ChampixViewModel(get(), get()) }
                viewModel { CommunityAccessViewModel(get(), get(), get(), get()) }
                viewModel { JoinableEventViewModel(get(), get(), get(), get()) }
                // The dispatcher is passed directly rather than through get(), so the view model
                // receives Dispatchers.IO without any CoroutineDispatcher definition in the graph.
                viewModel { DiGAAccountViewModel(get(), get(), get(), get(), get(), get(), get(), Dispatchers.IO) }
                viewModel { DiGATrialCodeViewModel(get(), get(), get(), get(), get()) }
            }
        }

        /**
         * Each call returns a new Module filled by configure, and nothing is cached between calls.
         */
        override fun build(): Module {
            return Module().also { Companion.configure(it) }
        }
    }
}
