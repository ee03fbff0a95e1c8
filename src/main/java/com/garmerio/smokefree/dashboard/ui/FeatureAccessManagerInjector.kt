/*
 * Looks up a FeatureAccessManager in Koin's root scope each time it is invoked. As a zero-argument
 * function it can be handed to lazy to defer the lookup.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.account.user.FeatureAccessManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class FeatureAccessManagerInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<FeatureAccessManager?>(0), Function0<FeatureAccessManager?> {
  /**
   * Only root-scope definitions are visible, and the qualifier and parameters are forwarded
   * unchanged.
   */
  override operator fun invoke(): FeatureAccessManager? =
    callbacks.getKoin().scopeRegistry.rootScope.get(parameters,
        FeatureAccessManager::class, qualifier)
}
