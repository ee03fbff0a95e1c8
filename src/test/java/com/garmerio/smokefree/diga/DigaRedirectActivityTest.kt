/*
 * Tests the splash routing and DigaRedirectActivity on the real Koin modules that ModuleConfig
 * builds for InstallStatus.ExistingGermanAccount, against a local SmokeFreeApiServer on port 8089
 * and a Flutter engine from EngineCreator. Every test calls startGermanInstall first and builds
 * activities afterwards. @After stops Koin and the server so the next test can start both again.
 * Dart calls are made by invoking the "flutter" method channel from the Dart side, and Reply.await
 * polls for the answer because it arrives on the main looper after background work.
 */
package com.garmerio.smokefree.diga

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.model.InstallStatus
import com.garmerio.smokefree.community.EngineCreator
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.server.SmokeFreeApiServer
import com.garmerio.smokefree.tools.modules.ModuleConfig
import com.garmerio.smokefree.ui.main.ControlActivity
import com.garmerio.smokefree.ui.main.MainActivity
import io.flutter.plugin.common.MethodChannel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The German install's redirect screen, on the modules the app loads for a German account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DigaRedirectActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    // The backend the API setting names (analytics go there).
    private val server = SmokeFreeApiServer(port = 8089)

    /** Records the one reply the Kotlin side sends, as the Dart side receives it. */
    private class Reply : MethodChannel.Result {
        // "no reply" is a sentinel, so await can tell that no answer has come yet apart from a
        // real null answer such as onDownloadDigaApp's.
        var value: Any? = "no reply"
        override fun success(result: Any?) { value = result }
        // Errors and notImplemented are stored as strings, so a failed assertion shows which of
        // the three callbacks fired.
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = "error $errorCode" }
        override fun notImplemented() { value = "not implemented" }
    }

    /**
     * invokeFromDart sends the method with null arguments as if Dart had called it, and the
     * returned Reply collects the Kotlin side's answer.
     */
    private fun DigaRedirectActivity.callFromDart(method: String) = Reply().also {
        engine.dartExecutor.binaryMessenger.invokeFromDart("flutter", method, null, it)
    }

    // The replies come from background work that posts back to the main thread.
    private fun Reply.await(): Any? {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, so it waits about 5
        // seconds; on timeout it returns "no reply", which fails the assertion.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value != "no reply") return value
            Thread.sleep(10)
        }
        return value
    }

    @After
    fun stop() {
        // Stopping Koin here lets the next test's startKoin succeed, since only one global Koin
        // context can be started at a time.
        stopKoin()
        server.stop()
    }

    // Starts as the app does for a German account, with this account stored on the device.
    private fun startGermanInstall(account: AccountEntity) = runBlocking {
        server.start()
        // WorkManager can be initialised only once per process, so the guard skips initialisation
        // when an earlier test already did it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val koin = startKoin {
            androidContext(app)
            modules(ModuleConfig.buildModules(InstallStatus.ExistingGermanAccount, SmokeFreeApplication()))
        }.koin
        // The account is stored under id "acc-1", which the export test later finds in the written
        // file.
        koin.get<AccountManager>().importAccountWithAllFields(true, false, account, "acc-1", null, false, false)
        EngineCreator.newEngine(app)
    }

    /**
     * Builds MainActivity through setup and polls for the next activity it starts, returning that
     * activity's class name, or null after 500 rounds.
     */
    private fun openedFromSplash(): String? {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(main).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun splashSendsTheControlGroupToTheControlAppAndOthersToTheRedirect() {
        startGermanInstall(AccountEntity(groupId = "diga-control"))
        // The "diga-control" group is routed to ControlActivity.
        assertEquals(ControlActivity::class.java.name, openedFromSplash())
        // Re-importing the same account id with the "diga-intervention" group into the running
        // Koin context changes the splash's target on the next start.
        runBlocking { GlobalContext.get().get<AccountManager>().importAccountWithAllFields(true, false, AccountEntity(groupId = "diga-intervention"), "acc-1", null, false, false) }
        assertEquals(DigaRedirectActivity::class.java.name, openedFromSplash())
    }

    @Test
    fun setUpAccountExportsItsDataBeforeMovingToTheDiGAApp() = runBlocking {
        startGermanInstall(AccountEntity())
        val screen = Robolectric.buildActivity(DigaRedirectActivity::class.java).setup().get()

        // A fresh install reports both flags false.
        assertEquals(mapOf("is_data_exported" to false, "is_app_downloaded" to false), screen.callFromDart("getDigaRedirectConfig").await())

        // A cancelled file choice answers false; exporting asks for a file, writes the account into
        // it and answers Dart once the file is written.
        val cancelled = screen.callFromDart("onExportDigaData")
        // Answering the create-document request with RESULT_CANCELED makes the pending Dart call
        // answer false.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(false, cancelled.await())
        val reply = screen.callFromDart("onExportDigaData")
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        // The suggested file name ends in "-export.sfa".
        assertTrue(request.intent.getStringExtra(Intent.EXTRA_TITLE)!!.endsWith("-export.sfa"))
        // The file is created in filesDir, and its file Uri is returned as the chosen document;
        // the reply is true only after writing, so the read below sees the account id.
        val file = File(app.filesDir, "export.sfa").apply { createNewFile() }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(true, reply.await())
        assertTrue(file.readText().contains("acc-1"))

        // A new activity instance reports is_data_exported true, so the flag outlives the screen
        // that did the export.
        val refreshed = Robolectric.buildActivity(DigaRedirectActivity::class.java).setup().get()
        assertEquals(mapOf("is_data_exported" to true, "is_app_downloaded" to false), refreshed.callFromDart("getDigaRedirectConfig").await())
    }

    @Test
    fun theDiGAAppIsOfferedFromTheStoreAndCountsOnceInstalled() = runBlocking {
        startGermanInstall(AccountEntity())
        val screen = Robolectric.buildActivity(DigaRedirectActivity::class.java).setup().get()
        // onDownloadDigaApp answers null and shows an AlertDialog; its positive button opens the
        // store page for the DiGA app's package.
        assertEquals(null, screen.callFromDart("onDownloadDigaApp").await())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=de.smokefree.diga", shadowOf(screen).nextStartedActivity.dataString)

        // After Robolectric's package manager registers that package name, a new screen reports
        // is_app_downloaded true.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "de.smokefree.diga" })
        val back = Robolectric.buildActivity(DigaRedirectActivity::class.java).setup().get()
        assertEquals(mapOf("is_data_exported" to false, "is_app_downloaded" to true), back.callFromDart("getDigaRedirectConfig").await())
    }
}
