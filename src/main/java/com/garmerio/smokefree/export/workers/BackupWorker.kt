/*
 * Runs a backup as a WorkManager coroutine job, but only after the app mode check allows it. The
 * constructor starts AppModeManager.checkAppMode, and its callback sets workCanProceed. doWork
 * then polls that flag through tryToWork, pausing 100 ms between checks. Once the flag is set, it
 * calls BackupManager.run and maps the Boolean result to success or failure.
 */
package com.garmerio.smokefree.export.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmerio.smokefree.export.BackupManager
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.setup.AppModeManager
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BackupWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    private val backupManager: BackupManager by inject()
    /**
     * Shared across the recursive tryToWork calls and incremented before each check.
     */
    private var tries: Int = 0
    private var maxTries: Int = 3
    private var workCanProceed: Boolean = false

    init {
        (applicationContext.applicationContext as ApplicationInterface).also { application ->
            AppModeManager.checkAppMode(applicationContext, application) {
                // This may run after doWork has started, so tryToWork reads the flag repeatedly
                // rather than once.
                workCanProceed = true
            }
        }
    }

    override suspend fun doWork(): Result = if (tryToWork()) Result.success() else Result.failure()

    // Waits for the app mode check to allow work, giving up after maxTries attempts.
    private suspend fun tryToWork(): Boolean {
        tries++
        return when {
            // With maxTries at 3, the flag is examined only while tries is 1 or 2, so at most two
            // checks and one 100 ms delay happen before failing.
            tries >= maxTries -> false
            workCanProceed -> proceedWithWork()
            else -> {
                delay(100)
                tryToWork()
            }
        }
    }

    private suspend fun proceedWithWork(): Boolean {
        Log.d("**SFBackupWorker**", "Running backup tries:[${tries}]")
        return backupManager.run()
    }

    companion object
}
