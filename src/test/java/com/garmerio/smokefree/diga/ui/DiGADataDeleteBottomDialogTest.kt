/*
 * Drives DiGADataDeleteBottomDialog inside a plain FragmentActivity, with the Koin modules for
 * InstallStatus.ExistingGermanAccount and with an account and one quit stored locally. The sheet's
 * continue button opens a BaseBottomSheetDialog prompt as a child fragment. The prompt's negative
 * button leads to export: an AlertDialog's positive button starts an intent carrying an
 * ACTION_SEND intent whose stream holds the data. The prompt's positive button deletes the quit
 * data and the account, finishes the host and starts its intent again. settle keeps the main
 * looper running until a condition holds.
 */
package com.garmerio.smokefree.diga.ui

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.account.model.InstallStatus
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.tools.modules.ModuleConfig
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.main.childs.settings.ResetCompletedInterface
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The German install's data deletion: the data can be exported first, then the local data and account are deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiGADataDeleteBottomDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() { stopKoin() }

    /**
     * Up to 500 rounds of idling and 10 ms sleeps; on timeout it returns silently, and the
     * following assertions report the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun exportSharesTheLocalDataThenDeletionRemovesIt() {
        // WorkManager can be initialised only once per process, so an earlier test's
        // initialisation is reused.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val koin = startKoin {
            androidContext(app)
            modules(ModuleConfig.buildModules(InstallStatus.ExistingGermanAccount, SmokeFreeApplication()))
        }.koin
        val quits = koin.get<QuitRepository>()
        runBlocking {
            // The group "diga-intervention" and the id "acc-1" are stored; the id is looked for in
            // the exported file.
            koin.get<AccountManager>().importAccountWithAllFields(true, false, AccountEntity(groupId = "diga-intervention"), "acc-1", null, false, false)
            // One quit is stored so the export contains "quits" and the deletion has quit data to
            // remove.
            quits.setQuit(QuitEntity())
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // AppTheme is applied before the sheet is added, so the sheet's views inflate under it.
        host.setTheme(R.style.AppTheme)
        val sheet = DiGADataDeleteBottomDialog(object : ResetCompletedInterface { override fun onResetSuccess() = Unit })
        // commitNow attaches the sheet synchronously, so requireView works right after.
        host.supportFragmentManager.beginTransaction().add(sheet, "delete").commitNow()
        // Clicks continue, lets the prompt appear, then clicks the given button on the newest
        // BaseBottomSheetDialog child, taken as the last one in case earlier prompts remain.
        fun confirm(button: Int) {
            sheet.requireView().findViewById<View>(R.id.continue_btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val prompt = sheet.childFragmentManager.fragments.filterIsInstance<BaseBottomSheetDialog>().last()
            prompt.requireView().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        confirm(R.id.baseDialogNegative)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var shared: Intent? = null
        settle { shadowOf(host).nextStartedActivity?.also { shared = it } != null }
        // The started intent wraps the real ACTION_SEND intent in EXTRA_INTENT.
        val send = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared Uri is read back through the content resolver; the file text doubles as the
        // assertion message when the check fails.
        val file = app.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        assertTrue(file, file.contains("acc-1") && file.contains("quits"))

        // Deleting removes the local data and the account itself, then restarts the screen.
        confirm(R.id.baseDialogPositive)
        // Waits until the host finishes; after that, no quit and no account id remain, and the
        // host's own intent was started again.
        settle { host.isFinishing }
        assertEquals(null, runBlocking { quits.getLatestQuit().first() })
        assertEquals(null, runBlocking { koin.get<AccountManager>().getAccountId() })
        assertEquals(host.intent, shadowOf(host).nextStartedActivity)
    }
}
