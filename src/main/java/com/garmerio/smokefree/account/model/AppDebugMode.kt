/*
 * Two fixed debug modes, Firebase and Diga, that carry no data.
 */
package com.garmerio.smokefree.account.model

sealed class AppDebugMode {
    object Firebase: AppDebugMode()
    object Diga: AppDebugMode()
}
