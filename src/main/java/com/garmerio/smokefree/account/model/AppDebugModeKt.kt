/*
 * Converts AppDebugMode to the uppercase strings DIGA and FIREBASE and back. Parsing ignores case
 * and returns null for null or any other string.
 */
@file:JvmName("AppDebugModeKt")

package com.garmerio.smokefree.account.model

fun AppDebugMode.asRawString(): String {
    return when(this) {
        AppDebugMode.Diga -> "DIGA"
        AppDebugMode.Firebase -> "FIREBASE"
    }
}

fun fromStringTo(rawString: String?): AppDebugMode? {
    return when {
        rawString.equals("DIGA", true) -> AppDebugMode.Diga
        rawString.equals("FIREBASE", true) -> AppDebugMode.Firebase
        else -> null
    }
}
