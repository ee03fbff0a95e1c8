/*
 * Declares one Koin module of shared singletons, per-request helpers and screen view models. Each
 * call to build returns a new module, and the definitions in it only describe how to construct
 * each type. Nothing is created until Koin is asked for it. Constructor dependencies come from
 * get(), resolved by type against every module loaded alongside this one, and two definitions also
 * use the Context registered under the "localizedContext" qualifier. Many constructors receive
 * Dispatchers.IO here as an explicit argument.
 */
package com.garmerio.smokefree.tools.modules.features

import android.content.Context
import com.garmerio.smokefree.account.AccountViewModel
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.PreferencesRepository
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.account.quit.QuitEditInteractor
import com.garmerio.smokefree.account.quit.QuitStateCalculator
import com.garmerio.smokefree.analytics.AppUsageTracker
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.auth.config.BrandedSignupConfigHelper
import com.garmerio.smokefree.auth.delegate.BrandedSignupDelegate
import com.garmerio.smokefree.auth.navigation.BrandedSignUpNavigator
import com.garmerio.smokefree.auth.repository.BrandedSignUpConfigManager
import com.garmerio.smokefree.auth.ui.model.AuthScreenStateBuilder
import com.garmerio.smokefree.auth.ui.model.ConnectedScreenStateBuilder
import com.garmerio.smokefree.badges.repository.RepositoryBadge
import com.garmerio.smokefree.badges.validator.BadgeValidator
import com.garmerio.smokefree.bot.provider.BotActionsProvider
import com.garmerio.smokefree.bot.provider.BotIdentityProvider
import com.garmerio.smokefree.bot.viewmodel.BotViewModel
import com.garmerio.smokefree.coach.analytics.CoachAnalyticsTracker
import com.garmerio.smokefree.coach.data.CoachUrlManager
import com.garmerio.smokefree.coach.interactor.CoachConnectionInteractor
import com.garmerio.smokefree.coach.interactor.CoachHelloInteractor
import com.garmerio.smokefree.coach.interactor.CoachHistoryInteractor
import com.garmerio.smokefree.coach.mapper.CoachQueryMapper
import com.garmerio.smokefree.coach.mapper.HistoryItemMapper
import com.garmerio.smokefree.coach.mapper.HistoryMessagesMapper
import com.garmerio.smokefree.coach.mapper.MenuScriptMessageMapper
import com.garmerio.smokefree.coach.notifications.CoachNotificationsHelper
import com.garmerio.smokefree.coach.viewmodel.CoachViewModel
import com.garmerio.smokefree.cravings.tips.viewmodel.TipsViewModel
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.dashboard.quotes.QuotesRepository
import com.garmerio.smokefree.dashboard.repository.DashboardInfoRepository
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.dashboard.viewmodel.MoneyViewModel
import com.garmerio.smokefree.data.DeeplinkHelper
import com.garmerio.smokefree.data.migration.FirebaseToDigaMigrator
import com.garmerio.smokefree.diary.viewmodel.DiaryFlutterViewModel
import com.garmerio.smokefree.diary.viewmodel.DiaryViewModel
import com.garmerio.smokefree.diary.viewmodel.EditDiaryViewModel
import com.garmerio.smokefree.diga.viewmodel.DiGADeletionViewModel
import com.garmerio.smokefree.dragon.DragonViewModel
import com.garmerio.smokefree.ema.EmaInteractor
import com.garmerio.smokefree.ema.viewmodel.EmaFlutterViewModel
import com.garmerio.smokefree.export.BackupManager
import com.garmerio.smokefree.export.DataManager
import com.garmerio.smokefree.export.ExportManager
import com.garmerio.smokefree.export.ImportManager
import com.garmerio.smokefree.health.interactor.HealthItemsInteractor
import com.garmerio.smokefree.health.interactor.HealthStateCalculator
import com.garmerio.smokefree.health.repository.HealthRepository
import com.garmerio.smokefree.health.ui.HealthViewModel
import com.garmerio.smokefree.lapsed.LapsedViewModel
import com.garmerio.smokefree.lock.LockScreenManager
import com.garmerio.smokefree.lock.models.BioMetricAuthenticationViewModel
import com.garmerio.smokefree.lock.models.LockScreenSettingsViewModel
import com.garmerio.smokefree.lock.repository.BiometricAuthSessionRepository
import com.garmerio.smokefree.missions.MissionsValidator
import com.garmerio.smokefree.missions.MissionsViewModel
import com.garmerio.smokefree.missions.data.MissionGifHelper
import com.garmerio.smokefree.missions.repository.MissionsContentRepository
import com.garmerio.smokefree.missions.repository.MissionsInfoRepository
import com.garmerio.smokefree.motivation.models.MotivationViewModel
import com.garmerio.smokefree.notifications.PushInteractor
import com.garmerio.smokefree.nrt.viewmodel.NrtViewModel
import com.garmerio.smokefree.onboarding.provider.ContextProvider
import com.garmerio.smokefree.onboarding.viewmodel.ConsentFlutterViewModel
import com.garmerio.smokefree.onboarding.viewmodel.OnboardingInviteViewModel
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.reminders.RemindersHelper
import com.garmerio.smokefree.repository.SharedDataRepository
import com.garmerio.smokefree.settings.SettingsInteractor
import com.garmerio.smokefree.settings.SettingsViewModel
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.support.viewmodel.FlutterSupportDashboardViewModel
import com.garmerio.smokefree.survey.interactor.SmokingStatusInteractor
import com.garmerio.smokefree.survey.ui.question.QuestionBuilder
import com.garmerio.smokefree.tools.modules.ModuleProvider
import com.garmerio.smokefree.ui.main.childs.cravings.mapper.LocationAddressMapper
import com.garmerio.smokefree.ui.main.childs.dashboard.GetDragonStateUseCase
import com.garmerio.smokefree.ui.main.childs.dashboard.GetMoneySavedUseCase
import com.garmerio.smokefree.ui.main.childs.settings.QuitCompanionViewModel
import com.garmerio.smokefree.ui.main.view.model.BadgeViewModel
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import com.garmerio.smokefree.ui.main.view.model.OptOutViewModel
import com.garmerio.smokefree.ui.main.view.model.RemindersViewModel
import com.garmerio.smokefree.ui.main.view.model.SetupViewModel
import com.garmerio.smokefree.wishlist.viewmodel.WishListViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The screens, view models and interactors that the online and the German install share. The
 * interfaces they take (survey, certificates, vouchers, NRT, ...) are bound by the data and feature
 * modules of each install.
 */
class CoreFeaturesModuleProvider {
    /**
     * The companion object implements ModuleProvider, so build is called through the class name,
     * CoreFeaturesModuleProvider.build(), with no instance.
     */
    companion object : ModuleProvider {
        /**
         * Each get() resolves by the type of the constructor parameter it fills, so the arguments
         * follow constructor order and a new parameter needs another get(). A type with no binding
         * in any loaded module fails only when a definition that needs it is first resolved, not
         * when the module is built.
         */
        override fun build(): Module = module {
            // ContextProvider is referenced without a constructor call, so this binding hands out
            // that existing object.
            single { ContextProvider }
            // A single definition is created on first request and then shared by every consumer
            // for the life of the Koin application.
            single { ScreenViewAnalyticsTracker(get()) }
            single { CoachAnalyticsTracker(get()) }
            single { AppUsageTracker(get()) }
            single { MembershipManager(get()) }
            single { DeeplinkHelper(get()) }
            single { PreferencesRepository(get()) }
            single { UpgradeOfferInteractor(get(), get()) }
            single { DashboardPreferences(get(), get()) }
            // Built with no arguments, so it depends on no other binding.
            single { MissionsValidator() }
            single {
                // MissionGifHelper and MissionsContentRepository are built inline rather than
                // through Koin, so no other definition can replace them. The content repository
                // gets the Resources of the "localizedContext" Context, read once because this is
                // a single.
                MissionsInfoRepository(MissionGifHelper(), get(),
                    MissionsContentRepository(get<Context>(named("localizedContext")).resources), get())
            }
            // All eight dependencies are resolved by type on first request. If any one has no
            // binding, this definition fails, and so does every definition that takes
            // SharedDataRepository.
            single { SharedDataRepository(get(), get(), get(), get(), get(), get(), get(), get()) }
            single { SmokingStatusInteractor(get(), get(), get()) }
            // QuitStateCalculator is created inside this single, so this interactor has its own
            // calculator.
            single { QuitEditInteractor(get(), QuitStateCalculator()) }
            single { ShareAppLinkInteractor(get(), get(), get()) }
            single { PushInteractor(get(), get(), get()) }
            single { EmaInteractor(get(), get()) }
            single { SettingsInteractor(get(), get(), get(), get(), get()) }
            single { DashboardInfoRepository(get(), get()) }
            single { HealthStateCalculator(get()) }
            single { HealthItemsInteractor(get(), get(), get(), get(), get()) }
            // Like MissionsContentRepository, it takes the "localizedContext" Resources, and as a
            // single it keeps the Resources that existed when it was first created.
            single { HealthRepository(get<Context>(named("localizedContext")).resources) }
            single { RepositoryBadge(get(), get()) }
            single { BadgeValidator(get(), get(), get()) }
            single { GetMoneySavedUseCase(get()) }
            single { DataManager(get(), get(), get(), get(), get(), get(), get()) }
            single { ExportManager(get(), get(), get(), get(), get(), get()) }
            single { ImportManager(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            single { FirebaseToDigaMigrator(get(), get(), get(), get()) }
            single { BackupManager(get(), get(), get()) }
            single { BiometricAuthSessionRepository(get()) }
            single { LockScreenManager(get(), get(), get(), get()) }
            single { BrandedSignUpConfigManager() }
            // The navigator and its config helper are built inline, and only the helper's two
            // arguments come from Koin.
            single { BrandedSignupDelegate(get(), get(), BrandedSignUpNavigator(BrandedSignupConfigHelper(get(), get()))) }
            // A factory definition creates a new instance on every get() or injection, so these
            // builders, mappers and interactors share no state between consumers.
            factory { AuthScreenStateBuilder(get(), get()) }
            factory { ConnectedScreenStateBuilder(get()) }
            factory { LocationAddressMapper() }
            factory { QuestionBuilder(get()) }
            factory { QuotesRepository() }
            factory { BotIdentityProvider(get(), get()) }
            factory { BotActionsProvider() }
            factory { CoachHelloInteractor(get(), get(), get()) }
            // CoachUrlManager and the mappers are new for each interactor, and Dispatchers.IO
            // fills the interactor's dispatcher parameter.
            factory { CoachHistoryInteractor(CoachUrlManager(), get(), get(), HistoryItemMapper(HistoryMessagesMapper()), Dispatchers.IO) }
            // Gets its own CoachUrlManager and HistoryMessagesMapper, separate from the ones
            // CoachHistoryInteractor receives.
            factory { CoachConnectionInteractor(CoachUrlManager(), get(), get(), HistoryMessagesMapper()) }

            // A viewModel definition is kept in the requesting owner's ViewModelStore, so one
            // instance survives configuration changes and is cleared with its owner.
            // Dispatchers.IO fills the view model's dispatcher parameter at whatever position the
            // constructor declares it.
            viewModel { AccountViewModel(get(), get(), get(), Dispatchers.IO) }
            viewModel { MainViewModel(get(), get(), get(), get(), get(), Dispatchers.IO, get()) }
            viewModel { SetupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), Dispatchers.IO, get(), get()) }
            viewModel { ConsentFlutterViewModel(get(), get()) }
            viewModel { QuitInfoViewModel(get(), get(), Dispatchers.IO, get()) }
            viewModel {
                // Fourteen bindings and then the dispatcher, in DashboardViewModel's constructor
                // order.
                DashboardViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                    get(), get(), Dispatchers.IO)
            }
            viewModel { HealthViewModel(get()) }
            viewModel { MoneyViewModel(get(), get(), Dispatchers.IO) }
            viewModel { MotivationViewModel(get(), Dispatchers.IO) }
            // GetDragonStateUseCase has no binding and is made inline for each view model, unlike
            // GetMoneySavedUseCase, which is a single.
            viewModel { DragonViewModel(get(), get(), get(), get(), get(), get(), GetDragonStateUseCase(), get(), get(), Dispatchers.IO) }
            viewModel { DiaryViewModel(get()) }
            viewModel { EditDiaryViewModel(get()) }
            viewModel { DiaryFlutterViewModel(get(), get(), get(), Dispatchers.IO, get(), get()) }
            viewModel { MissionsViewModel(get(), get(), get(), get(), get(), get(), get(), Dispatchers.IO) }
            viewModel { BadgeViewModel(get(), get(), get(), get(), get(), get(), get(), Dispatchers.IO) }
            viewModel {
                // RemindersHelper and CoachNotificationsHelper are built inline for each view
                // model rather than resolved from Koin.
                RemindersViewModel(get(), get(), get(), get(), get(), RemindersHelper(), CoachNotificationsHelper(), get(), get(),
                    get(), Dispatchers.IO)
            }
            viewModel { TipsViewModel(get(), get(), get()) }
            viewModel { CravingsViewModel(get(), get(), get(), Dispatchers.IO) }
            viewModel { WishListViewModel(get(), get(), get(), get(), Dispatchers.IO) }
            viewModel { NrtViewModel(get(), Dispatchers.IO) }
            viewModel { SettingsViewModel(get(), get(), get(), get(), get(), Dispatchers.IO) }
            viewModel { OptOutViewModel(get(), get(), get(), get(), Dispatchers.IO) }
            viewModel { QuitCompanionViewModel(get()) }
            viewModel { OnboardingInviteViewModel(get(), get(), get(), get(), Dispatchers.IO) }
            viewModel { LockScreenSettingsViewModel(get(), get(), get()) }
            viewModel { BioMetricAuthenticationViewModel(get(), get(), get(), get()) }
            viewModel { LapsedViewModel(get(), get(), get()) }
            viewModel { BotViewModel(get(), get(), get(), get()) }
            // MenuScriptMessageMapper and CoachQueryMapper are made inline, and the six get()
            // calls resolve the remaining dependencies by type.
            viewModel { CoachViewModel(get(), get(), get(), get(), get(), get(), MenuScriptMessageMapper(), CoachQueryMapper(), Dispatchers.IO) }
            // The EMA screens take it with inject(), so one instance serves them all.
            single { EmaFlutterViewModel(get(), get(), get()) }
            // Dispatchers.IO is the second argument here. Its position follows each constructor,
            // as in MainViewModel and SetupViewModel, where it is also not last.
            viewModel { FlutterSupportDashboardViewModel(get(), Dispatchers.IO, get(), get(), get()) }
            viewModel { DiGADeletionViewModel(get(), get(), Dispatchers.IO) }
        }
    }
}
