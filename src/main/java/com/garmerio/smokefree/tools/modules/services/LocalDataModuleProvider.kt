/*
 * Registers the app's on-device data layer with Koin as a module of singletons. One Room database
 * is built first, and each DAO is taken from that shared instance. Repositories then wrap local
 * data sources built from those DAOs and from other graph entries. Several classes are also bound
 * to an interface, so callers can ask for either type. The singletons that read a Context under
 * the "localizedContext" qualifier need that Context registered in another module.
 */
package com.garmerio.smokefree.tools.modules.services

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.room.Room
import com.garmerio.smokefree.LocalAccountStatusManager
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.AccountStatusManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.account.user.DigaFeatureAccessManager
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.cravings.tips.TipsMapper
import com.garmerio.smokefree.cravings.tips.model.TipsContentModel
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.joinable.repository.EventParticipantRepository
import com.garmerio.smokefree.missions.repository.MissionsRepository
import com.garmerio.smokefree.motivation.MotivationRepository
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.DragonRepository
import com.garmerio.smokefree.repository.FavouriteTipsRepository
import com.garmerio.smokefree.repository.StressLevelsRepository
import com.garmerio.smokefree.repository.WishlistRepository
import com.garmerio.smokefree.repository.export.FileRepository
import com.garmerio.smokefree.repository.local.LocalAccountManager
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.repository.local.LocalDragonDataSource
import com.garmerio.smokefree.repository.local.LocalEventDataSource
import com.garmerio.smokefree.repository.local.LocalMissionsDataSource
import com.garmerio.smokefree.repository.local.LocalQuitDataSource
import com.garmerio.smokefree.repository.local.LocalStressLevelsSource
import com.garmerio.smokefree.repository.local.LocalTipsDataSource
import com.garmerio.smokefree.repository.local.LocalWishlistDataSource
import com.garmerio.smokefree.repository.prefs.LocalMotivationDataSource
import com.garmerio.smokefree.repository.prefs.LocalPreferenceManager
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.repository.remote_config.LocalRemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.RemoteConfigInteractor
import com.garmerio.smokefree.tools.modules.ModuleProvider
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

class LocalDataModuleProvider {
    /**
     * The companion object implements ModuleProvider, so callers reach build() through the class
     * name without creating an instance.
     */
    companion object : ModuleProvider {

		/**
		 * The delegate lives on the companion, so there is one delegate for the "dragon" file.
		 * DataStore allows only one active instance per file, which a second delegate or a direct
		 * factory call for the same name would break.
		 */
		private val Context.dragonDataStore: DataStore<Preferences> by preferencesDataStore(name = "dragon")

		private fun registerDefinitions(module: Module) = with(module)  {
			single {

				val databaseName = "smokefree-db"
				// Without a migration for a schema version change, fallbackToDestructiveMigration
				// makes Room drop and recreate the tables, so stored user data is lost instead of
				// the app crashing.
				Room.databaseBuilder(androidContext(), AppDatabase::class.java, databaseName)
					.fallbackToDestructiveMigration()
					.build()
			}

			// The cast tells Koin which type get() should resolve. Each DAO comes from the single
			// database, so all DAOs share one connection pool.
			single { (get() as AppDatabase).diaryDao() }
			single { (get() as AppDatabase).wishlistDao() }
			single { (get() as AppDatabase).cravingsDao() }
			single { (get() as AppDatabase).tipsDao() }
			single { (get() as AppDatabase).missionsDao() }
			single { (get() as AppDatabase).quitDao() }
			single { (get() as AppDatabase).stressLevelsDao() }

			// The four get() calls are resolved by parameter type from the graph. The bind also
			// registers this same instance under FeatureAccessManager.
			single { DigaFeatureAccessManager(get(), get(), get(), get()) } bind FeatureAccessManager::class
			single { LocalAccountManager(get(), get(), get()) } bind AccountManager::class
			single { RepositoryAccount(get()) }
			// These take the Context registered under a named qualifier
			single { LocalPreferenceManager(get(named("localizedContext"))) } bind PreferencesManager::class
			single { LocalAccountStatusManager(get(named("localizedContext")), get()) } bind AccountStatusManager::class
			single {
				// The data source is built inline and not registered, so only this QuitRepository
				// uses it.
				val source = LocalQuitDataSource(get(named("localizedContext")), get(), get())
				QuitRepository(source, get(), get())
			}
			single { DiaryRepository(LocalDiaryDataSource(get(), get())) }
			single { MotivationRepository(LocalMotivationDataSource(get())) }
			single { WishlistRepository(LocalWishlistDataSource(get(), get())) }
			single {
				val source = LocalTipsDataSource(get(), get())
				FavouriteTipsRepository(source, TipsMapper(TipsContentModel(get(named("localizedContext")))))
			}
			single { CravingsRepository(LocalCravingsDataSource(get(), get())) }
			single { MissionsRepository(LocalMissionsDataSource(get(), get())) }
			// This uses the application context from androidContext(), not the localized one, so
			// the DataStore keeps one file.
			single { DragonRepository(LocalDragonDataSource(androidContext().dragonDataStore)) }
			single { EventParticipantRepository(LocalEventDataSource()) }
			single { FileRepository(get()) }
			single { StressLevelsRepository(LocalStressLevelsSource(get(), get())) }
			single {
				// The interactor gets Dispatchers.IO as its dispatcher, and the manager is also
				// resolvable as RemoteConfigManager.
				LocalRemoteConfigManager(get(), RemoteConfigInteractor(get(), get(), get(), Dispatchers.IO), get())
			} bind RemoteConfigManager::class
		}

		/**
		 * Each call returns a new Module holding the same definitions.
		 */
		override fun build() = module {
			registerDefinitions(this)
		}
	}
}
