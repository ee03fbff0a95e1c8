/*
 * Two install regions, with Germany declared second, so its ordinal is 1.
 */
package com.garmerio.smokefree.account.model

enum class InstallRegion {
    RestOfWorld(),
    Germany()
}
