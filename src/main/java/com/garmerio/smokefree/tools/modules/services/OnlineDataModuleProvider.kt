/*
 * Builds the Koin module for the app's online data layer, where account state, preferences and
 * user content are stored in Firebase. build() creates an empty module and passes it to
 * registerDefinitions, which declares each object as a singleton through a lambda that calls a
 * private provide function with the resolving Scope. The provide functions pull their dependencies
 * from that scope only when the singleton is first requested, so declaration order here does not
 * matter. Every requested type must still be resolvable from the running Koin graph at that
 * moment, or the get call throws. Most Firestore data sources are paired with RepositoryAccount,
 * which is itself built on the AccountManager binding declared here.
 */
package com.garmerio.smokefree.tools.modules.services

import android.content.Context
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.ConsentManager
import com.garmerio.smokefree.account.FirebaseAccountStatusManager
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.quit.QuitPreferences
import com.garmerio.smokefree.account.user.DefaultFeaturesAccessManager
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.cravings.tips.TipsMapper
import com.garmerio.smokefree.cravings.tips.model.TipsContentModel
import com.garmerio.smokefree.dashboard.model.DashboardPreferences
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardConfig
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardConfigDefault
import com.garmerio.smokefree.dashboard.ui.cards.DashboardCardSorter
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.migration.DataExporter
import com.garmerio.smokefree.data.migration.FirebaseDataExporter
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.joinable.repository.EventParticipantRepository
import com.garmerio.smokefree.joinable.repository.firebase.FirebaseEventParticipantDataSource
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.motivation.MotivationRepository
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.FavouriteTipsRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.repository.export.FileRepository
import com.garmerio.smokefree.repository.firebase.FavouriteTipFirebaseDataSource
import com.garmerio.smokefree.repository.firebase.FirebaseAccountManager
import com.garmerio.smokefree.repository.firebase.FirebaseCravingsDataSource
import com.garmerio.smokefree.repository.firebase.FirebaseDiaryDataSource
import com.garmerio.smokefree.repository.firebase.FirebaseDragonDataSource
import com.garmerio.smokefree.repository.firebase.FirebaseMissionsDataSource
import com.garmerio.smokefree.repository.firebase.FirebaseMotivationDataSource
import com.garmerio.smokefree.repository.firebase.FirebasePreferencesManager
import com.garmerio.smokefree.repository.firebase.FirebaseQuitDataSource
import com.garmerio.smokefree.repository.firebase.WishlistFirebaseDataSource
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.repository.remote_config.FirebaseRemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.interactor.SurveyInteractor
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.date.DateTimeProvider
import com.garmerio.smokefree.tools.modules.ModuleProvider
import com.garmerio.smokefree.tools.utils.LocaleHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The class has no members of its own; callers use the companion object, which implements
 * ModuleProvider, as OnlineDataModuleProvider.build().
 */
class OnlineDataModuleProvider {
    companion object : ModuleProvider {
        /**
         * Each lambda runs with the Koin Scope as its receiver, so the this passed on is the scope
         * the provide function resolves from. A bind clause adds an extra lookup type for the same
         * singleton, so get<AccountManager>() and get<FirebaseAccountManager>() return one shared
         * instance.
         */
        private fun registerDefinitions(module: Module) {
            module.single<FirebaseAuth> { OnlineDataModuleProvider.provideFirebaseAuth() }
            module.single<FirebaseFirestore> { OnlineDataModuleProvider.provideFirebaseFirestore() }
            module.single<FirebaseFunctions> { OnlineDataModuleProvider.provideFirebaseFunctions() }
            // The FeatureAccessManager binding is the one provideDashboardCardConfigDefault
            // receives when it asks for that interface.
            module.single<DefaultFeaturesAccessManager> {
                OnlineDataModuleProvider.provideDefaultFeaturesAccessManager(
                    this
                )
            } bind FeatureAccessManager::class
            // provideRepositoryAccount resolves AccountManager, so this binding decides which
            // account implementation backs every Firestore data source below.
            module.single<FirebaseAccountManager> { OnlineDataModuleProvider.provideFirebaseAccountManager(this) } bind AccountManager::class
            module.single<FirebaseDataExporter> { OnlineDataModuleProvider.provideFirebaseDataExporter(this) } bind DataExporter::class
            module.single<DashboardCardConfigDefault> {
                OnlineDataModuleProvider.provideDashboardCardConfigDefault(this)
            } bind DashboardCardConfig::class
            // Registered under both the concrete type and PreferencesManager; both lookups share
            // the same instance.
            module.single<FirebasePreferencesManager> { OnlineDataModuleProvider.provideFirebasePreferencesManager(this) } bind PreferencesManager::class
            module.single<RepositoryAccount> { OnlineDataModuleProvider.provideRepositoryAccount(this) }
            module.single<FirebaseAccountStatusManager> { OnlineDataModuleProvider.provideFirebaseAccountStatusManager(this) } bind AccountStatusManager::class
            // provideDashboardCardConfigDefault requests RemoteConfigManager and so receives this
            // Firebase-backed instance.
            module.single<FirebaseRemoteConfigManager> { OnlineDataModuleProvider.provideRemoteConfigManager(this) } bind RemoteConfigManager::class
            module.single<QuitRepository> { OnlineDataModuleProvider.provideQuitRepository(this) }
            module.single<DiaryRepository> { OnlineDataModuleProvider.provideDiaryRepository(this) }
            module.single<MotivationRepository> { OnlineDataModuleProvider.provideMotivationRepository(this) }
            module.single<WishlistRepository> { OnlineDataModuleProvider.provideWishlistRepository(this) }
            module.single<FavouriteTipsRepository> {
                OnlineDataModuleProvider.provideFavouriteTipsRepository(this)
            }
            module.single<CravingsRepository> { OnlineDataModuleProvider.provideCravingsRepository(this) }
            module.single<MissionsRepository> { OnlineDataModuleProvider.provideMissionsRepository(this) }
            module.single<DragonRepository> { OnlineDataModuleProvider.provideDragonRepository(this) }
            module.single<EventParticipantRepository> {
                OnlineDataModuleProvider.provideEventParticipantRepository(this)
            }
            // The constructor argument's type is inferred from the FileRepository constructor and
            // resolved from the graph on first use.
            module.single { FileRepository(get()) }
            // ConsentManager is a dependency of FirebaseAccountManager, so it is resolved the
            // first time the account manager is built.
            module.single { ConsentManager(get()) }
        }

        /**
         * Returns the SDK instance for the default Firebase app; wrapping it in single means Koin
         * performs that lookup once.
         */
        private fun provideFirebaseAuth(): FirebaseAuth {
            return FirebaseAuth.getInstance()
        }

        private fun provideFirebaseFirestore(): FirebaseFirestore {
            return FirebaseFirestore.getInstance()
        }

        /**
         * Sets a minimum fetch interval of 3600 seconds, so remote values are fetched from the
         * server at most once an hour and fetches within that window are served from the cached
         * values. The Task returned by setConfigSettingsAsync is not awaited, so the manager is
         * constructed without waiting for the settings to be stored. FlavourProvider is handed to
         * the manager alongside the config instance.
         */
        private fun provideRemoteConfigManager(scope: Scope): FirebaseRemoteConfigManager {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            return FirebaseRemoteConfigManager(firebaseRemoteConfig, scope.get<FlavourProvider>())
        }

        /**
         * Combines a Firestore data source scoped to the current account with two local stores:
         * RepositorySharedPreferences and QuitPreferences.
         */
        private fun provideQuitRepository(scope: Scope): QuitRepository {
            return QuitRepository(
                FirebaseQuitDataSource(
                    scope.get<FirebaseFirestore>(),
                    scope.get<RepositoryAccount>()
                ),
                scope.get<RepositorySharedPreferences>(), scope.get<QuitPreferences>()
            )
        }

        /**
         * Like the other single-source repositories below, this gets a new data source built from
         * the shared Firestore instance and RepositoryAccount. Those two arguments appear in
         * different orders from one data source to the next, matching each constructor, and the
         * compiler rejects a swap because the types differ.
         */
        private fun provideDiaryRepository(scope: Scope): DiaryRepository {
            return DiaryRepository(
                FirebaseDiaryDataSource(
                    scope.get<FirebaseFirestore>(),
                    scope.get<RepositoryAccount>()
                )
            )
        }

        private fun provideMotivationRepository(scope: Scope): MotivationRepository {
            return MotivationRepository(
                FirebaseMotivationDataSource(
                    scope.get<RepositoryAccount>(),
                    scope.get<FirebaseFirestore>()
                )
            )
        }

        private fun provideWishlistRepository(scope: Scope): WishlistRepository {
            return WishlistRepository(
                WishlistFirebaseDataSource(
                    scope.get<FirebaseFirestore>(),
                    scope.get<RepositoryAccount>()
                )
            )
        }

        /**
         * Besides the Firestore data source, the repository gets its own TipsMapper over content
         * read through the Context registered under the name localizedContext. Without that
         * qualifier, a plain Context would be resolved instead.
         */
        private fun provideFavouriteTipsRepository(scope: Scope): FavouriteTipsRepository {
            return FavouriteTipsRepository(
                FavouriteTipFirebaseDataSource(
                    scope.get<FirebaseFirestore>(),
                    scope.get<RepositoryAccount>()
                ),
                TipsMapper(
                    TipsContentModel(scope.get<Context>(named("localizedContext")))
                )
            )
        }

        private fun provideCravingsRepository(scope: Scope): CravingsRepository {
            return CravingsRepository(
                FirebaseCravingsDataSource(
                    scope.get<RepositoryAccount>(),
                    scope.get<FirebaseFirestore>()
                )
            )
        }

        private fun provideMissionsRepository(scope: Scope): MissionsRepository {
            return MissionsRepository(
                FirebaseMissionsDataSource(
                    scope.get<RepositoryAccount>(),
                    scope.get<FirebaseFirestore>()
                )
            )
        }

        private fun provideDragonRepository(scope: Scope): DragonRepository {
            return DragonRepository(
                FirebaseDragonDataSource(
                    scope.get<FirebaseFirestore>(),
                    scope.get<RepositoryAccount>()
                )
            )
        }

        /**
         * Targets callable functions in the europe-west2 region; calls made through this instance
         * reach only functions deployed there. FirebaseAccountManager and FirebaseDataExporter
         * both receive this same instance.
         */
        private fun provideFirebaseFunctions(): FirebaseFunctions {
            return FirebaseFunctions.getInstance("europe-west2")
        }

        /**
         * Named arguments tie each value to its constructor parameter, so reordering them here has
         * no effect.
         */
        private fun provideEventParticipantRepository(scope: Scope): EventParticipantRepository {
            return EventParticipantRepository(
                FirebaseEventParticipantDataSource(
                    firestore = scope.get<FirebaseFirestore>(),
                    account = scope.get<RepositoryAccount>()
                )
            )
        }

        /**
         * Combines locale, membership, local preferences and context helpers; the
         * MembershipManager, LocaleHelper and ContextHelper it needs are looked up in the graph,
         * not declared in this module.
         */
        private fun provideDefaultFeaturesAccessManager(scope: Scope): DefaultFeaturesAccessManager {
            return DefaultFeaturesAccessManager(
                scope.get<LocaleHelper>(),
                scope.get<MembershipManager>(),
                scope.get<RepositorySharedPreferences>(),
                scope.get<ContextHelper>()
            )
        }

        /**
         * Uses the auth, Firestore and functions singletons declared above, plus ConsentManager
         * and local shared preferences, so all of them share instances with the rest of the data
         * layer.
         */
        private fun provideFirebaseAccountManager(scope: Scope): FirebaseAccountManager {
            return FirebaseAccountManager(
                scope.get<FirebaseAuth>(),
                scope.get<FirebaseFirestore>(),
                scope.get<FirebaseFunctions>(),
                scope.get<ConsentManager>(),
                scope.get<RepositorySharedPreferences>()
            )
        }

        /**
         * A new Gson instance is created for the exporter rather than taken from the graph.
         */
        private fun provideFirebaseDataExporter(scope: Scope): FirebaseDataExporter {
            return FirebaseDataExporter(scope.get<FirebaseFunctions>(), Gson())
        }

        /**
         * DashboardCardSorter is constructed directly, so each dashboard config owns its own
         * sorter. FeatureAccessManager and RemoteConfigManager resolve to the bindings declared
         * above, while the survey, upgrade-offer, date-time and dashboard preference objects are
         * looked up in the graph.
         */
        private fun provideDashboardCardConfigDefault(scope: Scope): DashboardCardConfigDefault {
            return DashboardCardConfigDefault(
                preferences = scope.get<DashboardPreferences>(),
                sharedPreferences = scope.get<RepositorySharedPreferences>(),
                featuresAccessManager = scope.get<FeatureAccessManager>(),
                remoteConfig = scope.get<RemoteConfigManager>(),
                repositoryAccount = scope.get<RepositoryAccount>(),
                cardSorter = DashboardCardSorter(),
                surveyInteractor = scope.get<SurveyInteractor>(),
                dateTimeProvider = scope.get<DateTimeProvider>(),
                contextHelper = scope.get<ContextHelper>(),
                upgradeOfferInteractor = scope.get<UpgradeOfferInteractor>()
            )
        }

        /**
         * Depends on the AccountManager interface, so swapping the bound implementation in
         * registerDefinitions changes the account used by every data source without touching this
         * function.
         */
        private fun provideRepositoryAccount(scope: Scope): RepositoryAccount {
            return RepositoryAccount(
                scope.get<AccountManager>()
            )
        }

        /**
         * Scopes the preference data to the current account through RepositoryAccount on top of
         * the shared Firestore instance.
         */
        private fun provideFirebasePreferencesManager(scope: Scope): FirebasePreferencesManager {
            return FirebasePreferencesManager(
                scope.get<RepositoryAccount>(),
                scope.get<FirebaseFirestore>()
            )
        }

        /**
         * Built from the same RepositoryAccount and Firestore pair as the preferences manager.
         */
        private fun provideFirebaseAccountStatusManager(scope: Scope): FirebaseAccountStatusManager {
            return FirebaseAccountStatusManager(
                scope.get<RepositoryAccount>(),
                scope.get<FirebaseFirestore>()
            )
        }

        /**
         * Each call returns a new Module holding the same set of definitions.
         */
        override fun build(): Module = module {
            registerDefinitions(this)
        }
    }
}
