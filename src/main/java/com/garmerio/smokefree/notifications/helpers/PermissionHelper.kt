/*
 * Returns true only on API 33 (TIRAMISU) or newer; the lint suppression covers the newer constant.
 */
package com.garmerio.smokefree.notifications.helpers

import android.annotation.SuppressLint
import android.os.Build

object PermissionHelper {

    @SuppressLint("InlinedApi")
    fun permissionCheckRequired() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
