/*
 * Reports whether the package named by flavourProvider.packageDigaAppName is installed. It asks
 * the PackageManager for that package's info and treats NameNotFoundException as absent.
 */
package com.garmerio.smokefree.diga

import android.content.pm.PackageManager
import android.os.Build
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.tools.ContextHelper

class AppHelper(
    val flavourProvider: FlavourProvider,
    val contextHelper: ContextHelper,
) {
    fun isNewAppInstalled(): Boolean {
        val pm = contextHelper.context.packageManager

        try {
            // From Android 13 the PackageInfoFlags overload is used, and older versions fall back
            // to the int-flags call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(
                    flavourProvider.packageDigaAppName,
                    PackageManager.PackageInfoFlags.of(0),
                )
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(
                    flavourProvider.packageDigaAppName,
                    0,
                )
            }

            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
