/*
 * Turns periodic backups on and off and runs one backup pass. enable stores the target URI,
 * schedules a unique WorkManager job under a single name every 12 hours, and only then records the
 * enabled flag in AccountManager; disable cancels that job and clears the flag. run reads the
 * stored URI and flag and hands the export to ExportManager.
 */
package com.garmerio.smokefree.export

import android.net.Uri
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.export.workers.BackupWorker
import java.util.concurrent.TimeUnit

class BackupManager(
  private val accountManager: AccountManager,
  private val workManager: WorkManager,
  private val exportManager: ExportManager
) {

  companion object {
    private const val BACKUP_WORKER_NAME = "sfa_backup"
    /**
     * Interval in hours, paired with TimeUnit.HOURS when the request is built.
     */
    private const val BACKUP_PERIOD = 12L
  }

  suspend fun isEnabled(): Boolean? = accountManager.backupEnabled()

  suspend fun enable(uri: Uri) {
    accountManager.setBackupUri(uri.toString())
    val constraints = Constraints.Builder()
      .setRequiredNetworkType(NetworkType.CONNECTED)
      .setRequiresBatteryNotLow(true)
      .setRequiresStorageNotLow(true)
      .build()
    val periodicWork =
      PeriodicWorkRequest.Builder(BackupWorker::class.java, BACKUP_PERIOD, TimeUnit.HOURS)
        .setConstraints(constraints)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.SECONDS)
        .build()
    // REPLACE means a repeated enable call swaps out the existing job instead of adding a second
    // one.
    workManager.enqueueUniquePeriodicWork(
      BACKUP_WORKER_NAME,
      ExistingPeriodicWorkPolicy.REPLACE,
      periodicWork
    )
    accountManager.setBackup(true)
  }

  suspend fun disable() {
    workManager.cancelUniqueWork(BACKUP_WORKER_NAME)
    accountManager.setBackup(false)
  }

  suspend fun run(): Boolean {
    val uri = accountManager.backupUri()
    if (accountManager.backupEnabled() == true) {
      // Backups are flagged on but no URI is stored, so they are switched off and the pass reports
      // failure.
      if (uri == null) {
        disable()
        return false
      } else {
        // A null export result counts as failure.
        return exportManager.exportBackup(Uri.parse(uri)) ?: false
      }
    } else {
      return false
    }
  }
}
