/*
 * Wraps an Android Context and exposes it as a read-only property.
 */
package com.garmerio.smokefree.tools

import android.content.Context

class ContextHelper(val context: Context)
