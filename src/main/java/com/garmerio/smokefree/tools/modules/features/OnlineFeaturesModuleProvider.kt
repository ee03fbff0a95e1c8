/*
 * Registers with Koin the online features' dependencies: interactors built on a `functions`
 * dependency, Firebase-backed singletons, NRT data, sign-up and the view models that use them.
 * Each definition is resolved lazily by type when first requested, so the order of entries does
 * not matter, but every `get()` needs some loaded module to provide a matching type. Interactors
 * bound to interfaces let consumers ask for the interface while this module supplies the online
 * implementation. Three lifetimes are mixed: `factory` makes a new object per request, `single`
 * shares one per container, and `viewModel` ties one to its owner's ViewModel store.
 */
package com.garmerio.smokefree.tools.modules.features

import com.garmerio.smokefree.account.ConsentViewModel
import com.garmerio.smokefree.auth.interactor.AccountAuthHelper
import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractor
import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractorInterface
import com.garmerio.smokefree.auth.viewmodel.AuthenticationManager
import com.garmerio.smokefree.auth.viewmodel.AuthenticationManagerInterface
import com.garmerio.smokefree.auth.viewmodel.BrandedSignUpFlutterViewModel
import com.garmerio.smokefree.auth.viewmodel.BrandedSignUpViewModel
import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.clinics.analytics.ExpertsAnalyticsTracker
import com.garmerio.smokefree.community.interactor.CommunityAuthInteractorInterface
import com.garmerio.smokefree.community.interactor.FirebaseCommunityAuthInteractor
import com.garmerio.smokefree.dashboard.interactor.OnlineVoucherLinkInteractor
import com.garmerio.smokefree.dashboard.interactor.VoucherLinkInteractorInterface
import com.garmerio.smokefree.joinable.interactor.JoinableEventInteractor
import com.garmerio.smokefree.joinable.interactor.JoinableEventRegistrationInteractor
import com.garmerio.smokefree.joinable.interactor.JoinableEventRegistrationInteractorInterface
import com.garmerio.smokefree.joinable.viewmodel.JoinableEventViewModel
import com.garmerio.smokefree.nrt.NRTRepositoryInterface
import com.garmerio.smokefree.nrt.RepositoryNrt
import com.garmerio.smokefree.nrt.data.NrtDataInteractor
import com.garmerio.smokefree.nrt.mapper.NrtFavouriteMapper
import com.garmerio.smokefree.nrt.mapper.NrtItemMapper
import com.garmerio.smokefree.nrt.viewmodel.NRTPlanViewModel
import com.garmerio.smokefree.pro.interactor.QuitForGoodInteractor
import com.garmerio.smokefree.pro.interactor.QuitForGoodInteractorInterface
import com.garmerio.smokefree.support.AdvisorsInteractor
import com.garmerio.smokefree.support.ExpertsConfig
import com.garmerio.smokefree.support.FreshchatConfigurator
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.tools.modules.ModuleProvider
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.garmerio.smokefree.tools.utils.email.EmailManager
import com.garmerio.smokefree.tools.utils.email.OnlineEmailManager
import com.garmerio.smokefree.ui.main.view.model.FeedbackViewModel
import com.garmerio.smokefree.ui.main.view.interfaces.SubscribeEmailViewModelInterface
import com.garmerio.smokefree.ui.main.view.model.subscribe.OnlineSubscribeEmailViewModel
import com.garmerio.smokefree.vape.interactor.VapeOfferInteractor
import com.garmerio.smokefree.vape.interactor.VapeOfferInteractorInterface
import com.garmerio.smokefree.wall.analytics.PaginationAnalyticsTracker
import com.garmerio.smokefree.wall.data.WallOfFameItemMapper
import com.garmerio.smokefree.wall.interactor.WallOfFameInteractor
import com.garmerio.smokefree.wall.interactor.WallOfFameInteractorInterface
import com.garmerio.smokefree.wall.viewmodel.WallOfFameViewModel
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import com.garmerio.smokefree.nrt.viewmodel.NrtFlutterViewModel
import com.garmerio.smokefree.vape.ui.VapeOfferViewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Holds no state; only its companion object is used.
 */
class OnlineFeaturesModuleProvider {
    /**
     * Implementing ModuleProvider on the companion lets callers write
     * OnlineFeaturesModuleProvider.build() without creating an instance.
     */
    companion object : ModuleProvider {
        override fun build() = module {
            // A factory, so every request builds a new interactor along with its own
            // WallOfFameItemMapper and PaginationAnalyticsTracker; those two are created inline
            // rather than taken from the container.
            factory {
                WallOfFameInteractor(
                    functions = get(),
                    accountRepository = get(),
                    mapper = WallOfFameItemMapper(get()),
                    analyticsTracker = PaginationAnalyticsTracker(get()),
                    dispatcher = Dispatchers.IO
                )
            } bind WallOfFameInteractorInterface::class
            // Registered under both the concrete class and VapeOfferInteractorInterface, so a
            // request for either type gets a new VapeOfferInteractor.
            factory {
                VapeOfferInteractor(
                    functions = get(),
                    accountRepository = get(),
                    localeHelper = get(),
                    quitRepository = get(),
                    dispatcher = Dispatchers.IO
                )
            } bind VapeOfferInteractorInterface::class
            // Created once per ViewModel owner; its single argument is resolved by the
            // constructor's parameter type.
            viewModel {
                WallOfFameViewModel(get())
            }
            // A new QuitForGoodInteractor per request; it is handed Dispatchers.IO for its work
            // rather than the main dispatcher.
            factory {
                QuitForGoodInteractor(
                    functions = get(),
                    preferences = get(),
                    dispatcher = Dispatchers.IO
                )
            } bind QuitForGoodInteractorInterface::class
            // FirebaseMessaging.getInstance() runs only when this single is first created, so
            // Firebase must be initialised by then; the one instance is then shared as
            // ExpertsConfig.
            single { FreshchatConfigurator(get(), FirebaseMessaging.getInstance()) } bind ExpertsConfig::class
            // AdvisorsInteractor and ExpertsAnalyticsTracker are built inline, so each
            // AdvisorsViewModel gets its own copies that no other definition can obtain;
            // expertsConfig resolves to the FreshchatConfigurator singleton above.
            viewModel {
                AdvisorsViewModel(
                    preferencesManager = get(),
                    expertsAnalyticsTracker = ExpertsAnalyticsTracker(analytics = get()),
                    expertsConfig = get(),
                    interactor = AdvisorsInteractor(
                        repositoryAccount = get(),
                        planInteractor = get(),
                        statusManager = get(),
                        featuresAccessManager = get()
                    ),
                    eventInteractor = get(),
                    dispatcher = Dispatchers.IO
                )
            }
            // Positional get() calls are matched by each parameter's type, so this list only has
            // to keep the constructor's argument count.
            viewModel {
                JoinableEventViewModel(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            // createdAtStart = false is also Koin's default; the shared instance is made on the
            // first request.
            single(createdAtStart = false) {
                JoinableEventRegistrationInteractor(
                    get()
                )
            } bind JoinableEventRegistrationInteractorInterface::class
            // Registered only under its concrete type, with no interface binding, so consumers
            // must ask for JoinableEventInteractor itself.
            single(createdAtStart = false) {
                JoinableEventInteractor(
                    get(),
                    get()
                )
            }
            // The explicit type arguments fix which definitions feed the two mappers, which are
            // created once together with the repository and live as long as it does.
            single(createdAtStart = false) {
                RepositoryNrt(
                    get(),
                    NrtItemMapper(get<LocaleHelper>()),
                    NrtFavouriteMapper(get<CurrencyHelper>()),
                    get(),
                    get()
                )
            } bind NRTRepositoryInterface::class
            viewModel {
                NRTPlanViewModel(
                    get(),
                    get(),
                    get()
                )
            }
            // The bind lets a lookup of SubscribeEmailViewModelInterface through this viewModel
            // definition return the online implementation.
            viewModel {
                OnlineSubscribeEmailViewModel(
                    functions = get(),
                    accountRepository = get()
                )
            } bind SubscribeEmailViewModelInterface::class
            // One shared link interactor, created lazily and exposed as
            // VoucherLinkInteractorInterface.
            single(createdAtStart = false) {
                OnlineVoucherLinkInteractor(
                    get()
                )
            } bind VoucherLinkInteractorInterface::class
            // Being a factory, the two sign-up view models below each receive a separate
            // BrandedSignUpInteractor and share no interactor state; AccountAuthHelper is also
            // made fresh each time.
            factory {
                BrandedSignUpInteractor(
                    functions = get(),
                    configManager = get(),
                    analyticsTracker = get(),
                    accountAuthMapper = AccountAuthHelper(),
                    auth = get(),
                    stringsInteractor = get(),
                    localeHelper = get(),
                    sharedPreferences = get()
                )
            } bind BrandedSignUpInteractorInterface::class
            // brandedSignUpInteractor resolves to the factory above whether the parameter is
            // declared as the class or its interface, since both are registered.
            viewModel {
                BrandedSignUpViewModel(
                    brandedSignUpInteractor = get(),
                    sharedPreferences = get(),
                    dispatcher = Dispatchers.IO
                )
            }
            viewModel {
                BrandedSignUpFlutterViewModel(
                    analytics = get(),
                    configManager = get(),
                    brandedSignUpInteractor = get(),
                    sharedPreferences = get()
                )
            }
            // androidContext() throws if the Koin application was started without an Android
            // context, so this single needs startKoin to have registered one.
            single { OnlineEmailManager(androidContext()) } bind EmailManager::class
            viewModel { FeedbackViewModel(get()) }
            // The two positional arguments are matched by type; only the dispatcher is passed by
            // name.
            viewModel {
                CodeValidatorViewModel(
                    get(),
                    get(),
                    dispatcher = Dispatchers.IO
                )
            }
            // One community-auth interactor shared across the container, created on first use.
            single(createdAtStart = false) {
                FirebaseCommunityAuthInteractor(
                    functions = get(),
                    localeHelper = get(),
                    dispatcher = Dispatchers.IO
                )
            } bind CommunityAuthInteractorInterface::class
            // Without createdAtStart this single is also created lazily; all six constructor
            // arguments come from the container by type.
            single {
                AuthenticationManager(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            } bind AuthenticationManagerInterface::class
            // Registered only as NrtDataInteractor, so consumers must request the concrete class.
            single {
                NrtDataInteractor(
                    functions = get()
                )
            }
            // Online-only: Firebase consent switches and the NRT data callable.
            viewModel { ConsentViewModel(get(), get(), get()) }
            // Each ViewModel owner gets its own NrtFlutterViewModel; the three arguments are
            // resolved by type.
            viewModel { NrtFlutterViewModel(get(), get(), get()) }
            // Its one argument is matched by type against the definitions loaded into the
            // container.
            viewModel { VapeOfferViewModel(get()) }
        }
    }
}
