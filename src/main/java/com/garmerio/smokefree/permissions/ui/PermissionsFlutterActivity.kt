/*
 * Hosts a Flutter screen that asks for the notification permission and then hands off to the main
 * activity. Flutter method calls go to the view model, and the other callback given to
 * handleMethod stores the call's result and starts the permission flow. Both outcomes run the same
 * steps: log the outcome, register the push token if allowed, mark the screen as seen, answer
 * Flutter with null, open the main activity and finish. pendingPermissionResult is the state
 * shared between the channel handler and the launcher callback.
 */
package com.garmerio.smokefree.permissions.ui

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.garmerio.smokefree.permissions.viewmodel.PermissionsFlutterViewModel
import com.garmerio.smokefree.tools.extensions.displayMainActivity
import com.garmerio.smokefree.ui.AppFlutterFragmentActivity
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PermissionsFlutterActivity : AppFlutterFragmentActivity() {
    override fun entryPointName() = "permissionMain"

    override fun flutterTag() = "PermissionsFlutter"

    val viewModel: PermissionsFlutterViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<PermissionsFlutterViewModel>()
    }

    /**
     * Holds the Flutter reply until the permission outcome is known; it is answered once with null
     * and then cleared so it is not answered twice.
     */
    var pendingPermissionResult: MethodChannel.Result? = null

    override fun setupMethodCallHandler(): MethodChannel.MethodCallHandler =
        MethodChannel.MethodCallHandler { call, result ->
            viewModel.handleMethod(
                call = call,
                result = result,
                other = {
                    pendingPermissionResult = result
                    launchPermissionFlow()
                },
            )
        }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            lifecycleScope.launch {
                viewModel.logPermissionResult(isGranted)
                // Token registration runs in its own coroutine, so the steps below do not wait for
                // it.
                if (isGranted) lifecycleScope.launch { viewModel.pushInteractor.registerPushToken() }
                viewModel.sharedPreferences.saveImmediately("has_seen_permissions_screen", true)
                pendingPermissionResult?.success(null)
                pendingPermissionResult = null
                this@PermissionsFlutterActivity.displayMainActivity()
                finish()
            }
        }

    private fun launchPermissionFlow() {
        // The notification permission only has to be requested at runtime from API 33 on
        val isEnabled = Build.VERSION.SDK_INT < 33
        // Below API 33 (for example on SDK 31) the permission counts as granted, and the granted
        // steps run without showing a dialog.
        if (isEnabled) {
            lifecycleScope.launch {
                viewModel.logPermissionResult(true)
                lifecycleScope.launch { viewModel.pushInteractor.registerPushToken() }
                viewModel.sharedPreferences.saveImmediately("has_seen_permissions_screen", true)
                pendingPermissionResult?.success(null)
                pendingPermissionResult = null
                this@PermissionsFlutterActivity.displayMainActivity()
                finish()
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above, the user's answer to the system dialog arrives in
            // requestPermissionLauncher's callback.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
