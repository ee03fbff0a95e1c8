/*
 * Runs CravingsViewModel against an in-memory Room database and a loopback HTTP server that
 * answers LocationAddressMapper's reverse-geocoding request. The address built from the server's
 * JSON is stored with a craving through saveCraving, read back through fetchCravingEntries and
 * removed through deleteCraving. Both repositories and the view model share one RepositoryAccount,
 * so the stored craving is expected to carry the proxy's account id. Saves and deletes run on
 * Dispatchers.IO, so awaitList polls until the list reaches the expected state.
 */
package com.garmerio.smokefree.ui.main.view.model

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.database.AppDatabase
import com.garmerio.smokefree.diary.DiaryRepository
import com.garmerio.smokefree.repository.CravingsRepository
import com.garmerio.smokefree.repository.local.LocalCravingsDataSource
import com.garmerio.smokefree.repository.local.LocalDiaryDataSource
import com.garmerio.smokefree.ui.main.childs.cravings.mapper.LocationAddressMapper
import com.google.firebase.firestore.GeoPoint
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A craving logged with its looked-up address, listed, then deleted, through the shared view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CravingsViewModelTest {

    @Test
    fun aCravingWithItsAddressIsSavedListedAndDeleted() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Room throws for a query run on the main thread unless allowMainThreadQueries is set, and
        // under Robolectric the test thread is the main thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // The dynamic proxy answers only getAccountId, with a fixed id, and returns null for every
        // other method; any such method with a primitive return type would throw a
        // NullPointerException when unboxed.
        val account = RepositoryAccount(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountManager::class.java)) { _, method, _ ->
                if (method.name == "getAccountId") "account-1" else null
            } as AccountManager
        )
        val viewModel = CravingsViewModel(
            CravingsRepository(LocalCravingsDataSource(db.cravingsDao(), account)),
            DiaryRepository(LocalDiaryDataSource(db.diaryDao(), account)), account, Dispatchers.IO
        )
        // The reverse-geocoding service, on this machine.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // HttpServer matches contexts by path prefix, so every request under /reverse gets
            // this same body, whatever coordinates its query carries.
            createContext("/reverse") { exchange ->
                val body = """{"address":{"road":"Main St","city":"Berlin"}}""".toByteArray()
                // The length must be sent before the body is written; the use block closes the
                // stream, which ends the exchange.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // Port 0 in the bind address lets the system pick a free port; it is read back here so the
        // mapper's requests reach the local server.
        val mapper = LocationAddressMapper().apply { serviceUrl = "http://localhost:${server.address.port}/" }
        val point = GeoPoint(52.5, 13.4)
        val address = mapper.getAddressFrom(point)
        server.stop(0)
        // The expected value joins the road and city from the JSON with one space: "Main St" and
        // "Berlin" give "Main St Berlin".
        assertEquals("Main St Berlin", address)

        viewModel.saveCraving(CravingEntity(severity = 7f, location = point, address = address, didSmoke = false))
        // single() also fails if more than one craving is listed, so a duplicate save would break
        // the test.
        val listed = awaitList(viewModel) { it.isNotEmpty() }.single()
        // The entity passed to saveCraving sets no accountId, so "account-1" here must be filled
        // in from the shared RepositoryAccount on the way in.
        assertEquals(listOf("account-1", 7f, point, "Main St Berlin", false),
            listOf(listed.accountId, listed.severity, listed.location, listed.address, listed.didSmoke))

        viewModel.deleteCraving(listed)
        // The result is dropped: returning at all proves the list emptied, since awaitList throws
        // otherwise.
        awaitList(viewModel) { it.isEmpty() }
        db.close()
    }

    /**
     * Polls up to 200 times, 10 ms apart (about two seconds plus query time), returning the first
     * list that satisfies until, and throws with "cravings never matched" if none does.
     */
    private fun awaitList(viewModel: CravingsViewModel, until: (List<CravingEntity>) -> Boolean): List<CravingEntity> {
        repeat(200) {
            // Runs any work posted to the main looper before each read, so results delivered there
            // are applied before the list is checked.
            shadowOf(Looper.getMainLooper()).idle()
            // first() takes only the flow's current emission, so each round reads a fresh snapshot
            // instead of waiting for a change.
            val cravings = runBlocking { viewModel.fetchCravingEntries().first() }
            if (until(cravings)) return cravings
            Thread.sleep(10)
        }
        error("cravings never matched")
    }
}
