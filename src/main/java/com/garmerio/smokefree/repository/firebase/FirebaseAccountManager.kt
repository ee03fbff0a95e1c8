package com.garmerio.smokefree.repository.firebase

/**
 * Log tag, private so it is visible only in this file.
 */
private const val TAG = "Firebase"
