/*
 * Thin wrappers around Android 13 (API level 33) platform methods: package-manager flag objects, a
 * package lookup, back-callback registration, and typed parcelable reads from an Intent or a
 * Bundle. Each method forwards straight to one platform call and keeps no state. Callers must
 * already be running on API level 33 or later before calling any of them.
 */
package com.garmerio.smokefree.tools.utils

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Messenger
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.widget.`Toolbar$Api33Impl$$ExternalSyntheticLambda0`

object Api33Calls {
    fun asBackInvokedCallback(onBackInvokedCallback: Any?): OnBackInvokedCallback? {
        // This is an unchecked cast: null comes back as null, and a non-null object of any other
        // type throws ClassCastException.
        return onBackInvokedCallback as OnBackInvokedCallback?
    }

    fun getDigaPackageInfo(packageManager: PackageManager, packageInfoFlags: PackageManager.PackageInfoFlags) {
        // The returned PackageInfo is thrown away, so the only visible effect is
        // NameNotFoundException being thrown when that package is not installed.
        packageManager.getPackageInfo("de.smokefree.diga", packageInfoFlags)
    }

    fun registerBackCallback(obj: OnBackInvokedDispatcher, onBackInvokedCallback: `Toolbar$Api33Impl$$ExternalSyntheticLambda0`) {
        obj.registerOnBackInvokedCallback(1000000, onBackInvokedCallback)
    }

    fun packageInfoFlags4096(): PackageManager.PackageInfoFlags {
        return PackageManager.PackageInfoFlags.of(4096L)
    }

    fun applicationInfoFlags128(): PackageManager.ApplicationInfoFlags {
        return PackageManager.ApplicationInfoFlags.of(128L)
    }

    fun packageInfoFlagsNone(): PackageManager.PackageInfoFlags {
        return PackageManager.PackageInfoFlags.of(0L)
    }

    fun resolveInfoFlagsNone(): PackageManager.ResolveInfoFlags {
        return PackageManager.ResolveInfoFlags.of(0L)
    }

    fun clientCallbackMessenger(intent: Intent): Any? {
        // Returns null when the intent carries no extra under this key.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger::class.java)
    }

    fun dialogIntent(bundle: Bundle): Any? {
        return bundle.getParcelable("dialog.intent", PendingIntent::class.java)
    }
}
