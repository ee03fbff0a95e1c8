/*
 * isDataExported is null when no account profile is set up.
 */
package com.garmerio.smokefree.diga.helper

data class DigaRedirectConfig constructor(
    val isDataExported: Boolean?,
    val isAppDownloaded: Boolean,
)
