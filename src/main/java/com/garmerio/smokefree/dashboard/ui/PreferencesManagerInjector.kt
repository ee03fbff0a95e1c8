/*
 * Looks up a PreferencesManager in Koin's root scope on every call. Its () -> PreferencesManager?
 * shape lets a lazy property defer the lookup.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class PreferencesManagerInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<PreferencesManager?>(0), Function0<PreferencesManager?> {
  /**
   * Qualifier and parameters are forwarded unchanged, and only root-scope definitions are visible.
   */
  override operator fun invoke(): PreferencesManager? =
    callbacks.getKoin().scopeRegistry.rootScope.get(parameters,
        PreferencesManager::class, qualifier)
}
