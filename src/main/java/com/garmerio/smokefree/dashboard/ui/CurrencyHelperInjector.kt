/*
 * Looks up a CurrencyHelper in Koin's root scope on every call. It works as a zero-argument
 * function, so it can back a lazy property.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class CurrencyHelperInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<CurrencyHelper?>(0), Function0<CurrencyHelper?> {
  /**
   * Qualifier and parameters pass through unchanged, and definitions in narrower scopes are not
   * searched.
   */
  override operator fun invoke(): CurrencyHelper? =
    callbacks.getKoin().scopeRegistry.rootScope.get(parameters, CurrencyHelper::class,
        qualifier)
}
