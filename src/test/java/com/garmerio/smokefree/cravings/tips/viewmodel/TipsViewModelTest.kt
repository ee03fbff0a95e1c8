/*
 * Checks TipsViewModel against a real in-memory Room database: saving a tip makes it appear among
 * the favourites in cravingTips, and removing it empties them. AccountManager and
 * RemoteConfigManager are interfaces answered by dynamic proxies, so only the calls this path
 * makes return values. Writes land asynchronously, so awaitFavourites polls the view model's flow,
 * idling the main looper, until the favourites match.
 */
package com.garmerio.smokefree.cravings.tips.viewmodel

import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.cravings.tips.TipsMapper
import com.garmerio.smokefree.cravings.tips.model.TipCategoryItem
import com.garmerio.smokefree.cravings.tips.model.TipsContentModel
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.pro.interactor.UpgradeOfferInteractor
import com.garmerio.smokefree.repository.FavouriteTipsRepository
import com.garmerio.smokefree.repository.local.LocalTipsDataSource
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tip added to the favourites shows on the cravings tab until it is removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TipsViewModelTest {

    /**
     * Builds a proxy for interface T that answers each call by looking up the method's name in
     * answers; any other method returns null.
     */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    @Test
    fun aFavouriteTipIsAddedAndRemoved() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // allowMainThreadQueries lets the data source run its queries from the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // The proxy gives getAccountId a fixed id and getAccount a flow of a single null.
        val account = RepositoryAccount(answering<AccountManager>("getAccountId" to "account-1", "getAccount" to flowOf(null)))
        // The remote config proxy has no answers, so every call on it returns null.
        val viewModel = TipsViewModel(
            FavouriteTipsRepository(LocalTipsDataSource(db.tipsDao(), account), TipsMapper(TipsContentModel(context))),
            account,
            UpgradeOfferInteractor(answering<RemoteConfigManager>(), PreferenceManager.getDefaultSharedPreferences(context))
        )

        // Favours tip 2 at order 0.
        viewModel.saveTip(TipCategoryItem(tipId = "2", order = 0))
        val added = awaitFavourites(viewModel) { it.isNotEmpty() }.single()
        assertEquals("2", added.tipId)

        // Removes the very item read back, which carries whatever the database assigned on saving.
        viewModel.removeTip(added)
        awaitFavourites(viewModel) { it.isEmpty() }
        db.close()
    }

    /**
     * Tries up to 200 times with a 10 ms pause between tries, about two seconds of sleep at most.
     * Each try idles the main looper and reads the current value of cravingTips, taking the first
     * category's tips as the favourites. It throws if they never match.
     */
    private fun awaitFavourites(viewModel: TipsViewModel, until: (List<TipCategoryItem>) -> Boolean): List<TipCategoryItem> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val favourites = runBlocking { viewModel.cravingTips().first() }.tips.first().tips
            if (until(favourites)) return favourites
            Thread.sleep(10)
        }
        error("favourites never matched")
    }
}
