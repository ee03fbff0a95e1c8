/*
 * Hosts a Flutter screen that lets the user export local data to a file of their choice, open a
 * store listing and contact support. Calls from Flutter arrive through setupMethodCallHandler,
 * pass through the view model and are routed by handleFlutterCall. An export opens a document
 * picker, and its outcome reaches onDataExportFinished or onDataExportCancelled, which answer the
 * stored Flutter result and refetch the config. cachedConfig is read and written on the main
 * thread: refreshConfig uses it to skip unchanged configs, and sendLatestConfig reuses it.
 */
package com.garmerio.smokefree.diga

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.diga.helper.DigaRedirectConfig
import com.garmerio.smokefree.export.ExportManager
import com.garmerio.smokefree.tools.extensions.launchEmailClient
import com.garmerio.smokefree.tools.extensions.openExternalLinkWithWarning
import com.garmerio.smokefree.tools.links.ExternalLink
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DigaRedirectActivity : AppFlutterFragmentActivity() {
  private val viewModel: DigaRedirectViewModel by viewModel()

  private val exportManager: ExportManager by inject()

  /**
   * Null until the first fetch. refreshConfig compares against it, so Flutter is told to reload
   * only when the config actually changes.
   */
  private var cachedConfig: DigaRedirectConfig? = null

  /**
   * Holds the Flutter export call until the document picker returns; the callbacks answer it once
   * and then clear it.
   */
  private var pendingExportResult: MethodChannel.Result? = null

  /**
   * Set in onCreate because activity-result launchers must be registered before the activity
   * starts. Until then it is null and startExport does nothing.
   */
  private var backupFileRequestHandler: ActivityResultLauncher<Intent>? = null

  /**
   * Answers false so Flutter knows nothing was written. This runs on the main thread, where the
   * result and the cached config are handled.
   */
  private fun onDataExportCancelled() {
    lifecycleScope.launch(Dispatchers.Main) {
      pendingExportResult?.success(false)
      pendingExportResult = null
      refreshConfig()
    }
  }

  private fun onDataExportFinished(result: ActivityResult) {
    // A RESULT_OK with no document URI is handled the same way as a cancellation.
    when (val uri = result.data?.data) {
      null -> onDataExportCancelled()
      else -> lifecycleScope.launch(Dispatchers.IO) {
        // A null return from the export counts as a failure.
        val success = exportManager.exportLocalDataOnly(uri) ?: false
        withContext(Dispatchers.Main) {
          // The outcome is recorded either way, but only a success is logged. Afterwards the
          // refetch lets Flutter see the updated exported state.
          viewModel.markDataExported(success)
          if (success) {
            viewModel.logSuccessfulExport()
          }

          pendingExportResult?.success(success)
          pendingExportResult = null

          refreshConfig()
        }
      }
    }
  }

  /**
   * Passes both a web URL and a market deep link; the extension shows its warning and picks which
   * one to open.
   */
  private fun Context.openDiGAAppInPlayStore() {
    openExternalLinkWithWarning(
      ExternalLink(
        url = "https://play.google.com/store/apps/details?id=de.smokefree.diga",
        deepLink = "market://details?id=de.smokefree.diga"
      )
    )
  }

  private fun refreshConfig() {
    // Koin creates the view model on first use, which must be on the main thread.
    val viewModel = viewModel
    lifecycleScope.launch(Dispatchers.IO) {
      val config = viewModel.getConfig()

      withContext(Dispatchers.Main) {
        // For example, a resume with nothing changed produces an equal config and sends nothing to
        // Flutter.
        if (config == cachedConfig) {
          // Don't send reload call
          return@withContext
        }

        cachedConfig = config

        // This only signals a reload. Flutter is expected to fetch the values itself with
        // GET_DIGA_REDIRECT_CONFIG.
        channel.invokeMethod(FlutterRedirectMethod.REFRESH_DIGA_REDIRECT_CONFIG.path, null)
      }
    }
  }

  private fun sendLatestConfig(result: MethodChannel.Result) {
    lifecycleScope.launch(Dispatchers.Main) {
      // Uses the cache when it is present. Otherwise the config is fetched on IO and cached for
      // later calls.
      val config = cachedConfig ?: withContext(Dispatchers.IO) { viewModel.getConfig() }.also {
        cachedConfig = it
      }
      val resultMap = mapOf(
        "is_data_exported" to config.isDataExported,
        "is_app_downloaded" to config.isAppDownloaded
      )

      withContext(Dispatchers.Main) { result.success(resultMap) }
    }
  }

  override fun flutterTag(): String = "DigaRedirect"

  override fun entryPointName(): String = "digaRedirectMain"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Any result other than RESULT_OK, such as backing out of the picker, counts as a
    // cancellation.
    backupFileRequestHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == RESULT_OK) {
        onDataExportFinished(result)
      } else {
        onDataExportCancelled()
      }
    }
  }

  override fun onPostResume() {
    super.onPostResume()

    // Refetches on every resume, so changes made while the user was away from this screen reach
    // Flutter.
    refreshConfig()
  }

  override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler =
    MethodChannel.MethodCallHandler { call, result ->
      viewModel.handleMethod(call, result) {
        handleFlutterCall(call, result)
      }
    }

  private fun handleFlutterCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      FlutterRedirectAction.GET_DIGA_REDIRECT_CONFIG.path -> {
        sendLatestConfig(result)
      }
      FlutterRedirectAction.ON_EXPORT_DIGA_DATA.path -> {
        // The result is not answered here. One of the export callbacks answers it after the picker
        // closes.
        pendingExportResult = result
        startExport()
      }
      FlutterRedirectAction.ON_DOWNLOAD_DIGA_APP.path -> {
        openDiGAAppInPlayStore()
        // Answered straight away, without waiting to learn whether the store actually opened.
        result.success(null)
      }
      FlutterRedirectAction.GO_TO_CONTACT.path -> {
        launchEmailClient()
        result.success(null)
      }
      else -> {
        Log.v(flutterTag(), "unknownMethod ${call.method} ")

        result.notImplemented()
      }
    }
  }

  fun startExport() {
    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).also {
      it.type = "*/*"
      it.addCategory(Intent.CATEGORY_OPENABLE)
      // The suggested file name is a timestamp to the minute followed by "-export.sfa"; the user
      // can still change it.
      val date = DateTime.now().toString("yyyy-MM-dd-HH-mm")
      it.putExtra(Intent.EXTRA_TITLE, "$date-export.sfa")
    }
    backupFileRequestHandler?.launch(intent)
  }
}
