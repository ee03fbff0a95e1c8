package com.garmerio.smokefree.tools.modules.features

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.garmerio.smokefree.clinics.mapper.ClinicSessionMapper
import com.garmerio.smokefree.clinics.model.BusinessHoursManager
import com.garmerio.smokefree.clinics.model.ClinicHoursFormatter
import com.garmerio.smokefree.clinics.model.ExpertsSessionsBuilder
import com.garmerio.smokefree.clinics.repository.ClinicScheduleRepository
import com.garmerio.smokefree.dashboard.interactor.DisabledVoucherLinkInteractor
import com.garmerio.smokefree.dashboard.interactor.VoucherLinkInteractorInterface
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardConfig
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardConfigDefault
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardSorter
import com.garmerio.smokefree.onboarding.ui.AppConsentRowActivityTest.NoAnalytics
import com.garmerio.smokefree.pro.interactor.DisabledQuitForGoodInteractor
import com.garmerio.smokefree.pro.interactor.QuitForGoodInteractorInterface
import com.garmerio.smokefree.survey.disabled.DisabledCertificateInteractor
import com.garmerio.smokefree.survey.disabled.EmptySurveyRepository
import com.garmerio.smokefree.survey.interactor.SurveyInteractor
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface
import com.garmerio.smokefree.survey.interfaces.SurveyProviderInterface
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider
import com.garmerio.smokefree.tools.modules.CoreModuleProvider
import com.garmerio.smokefree.tools.modules.services.LocalDataModuleProvider
import com.garmerio.smokefree.wall.interactor.WallOfFameInteractorInterface
import java.lang.reflect.Proxy
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The German install's core, core-features and local-data modules as ModuleConfig loads them, with
 * the disabled bindings the DiGA features module gives the dashboard and badges.
 */
object GermanInstallModules {
    fun start(app: Application): Koin {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val digaFeatures = module {
            single<AnalyticsProvider> { NoAnalytics }
            single { EmptySurveyRepository() } bind SurveyProviderInterface::class
            single { DisabledCertificateInteractor() } bind CertificateInteractorInterface::class
            single { DisabledVoucherLinkInteractor() } bind VoucherLinkInteractorInterface::class
            single { DisabledQuitForGoodInteractor() } bind QuitForGoodInteractorInterface::class
            single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WallOfFameInteractorInterface::class.java)) { _, _, _ -> null } as WallOfFameInteractorInterface }
            single { SurveyInteractor(get(), get(), get()) }
            single { ClinicScheduleRepository(ExpertsSessionsBuilder(ClinicSessionMapper(get()), get())) }
            single { BusinessHoursManager(get(), get(), ClinicHoursFormatter(get(), get())) }
            single<DashboardCardConfig> { DashboardCardConfigDefault(get(), get(), get(), get(), get(), DashboardCardSorter(), get(), get(), get(), get()) }
        }
        return startKoin {
            androidContext(app)
            modules(CoreModuleProvider.build(), CoreFeaturesModuleProvider.build(), LocalDataModuleProvider.build(), digaFeatures)
        }.koin
    }
}
