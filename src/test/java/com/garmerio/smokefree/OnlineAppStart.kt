package com.garmerio.smokefree

import android.os.Looper
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.account.RepositoryAccount
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts SmokeFreeApplication's modules as an install outside Germany with its country chosen, signs
 * a user in and returns the id of the account bound to it (tests run with
 * @Config(application = SmokeFreeApplication::class)).
 */
fun startSignedInOnlineApp(): String {
    val app = RuntimeEnvironment.getApplication() as SmokeFreeApplication
    stopKoin()
    FirebaseApp.clearInstancesForTest()
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_country", "GB").commit()
    app.buildAppModules(false)
    val koin = GlobalContext.get()
    koin.get<FirebaseAuth>().signInAnonymously()
    return awaitOffMain { koin.get<RepositoryAccount>().getAccount().filterNotNull().first().documentId!! }
}

/** Runs block off the main thread while the main looper delivers what it waits for. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> awaitOffMain(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { withTimeout(10_000) { block() } }
    idleUntil { result.isCompleted }
    return result.getCompleted()
}

/** Runs block off the main thread, letting the main looper deliver callbacks, until it gives a value. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T : Any> awaitValue(block: suspend () -> T?): T {
    repeat(100) {
        val result = GlobalScope.async(Dispatchers.IO) { withTimeout(5_000) { block() } }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        result.getCompleted()?.let { return it }
    }
    error("no value")
}

fun idleUntil(done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    error("timed out")
}
