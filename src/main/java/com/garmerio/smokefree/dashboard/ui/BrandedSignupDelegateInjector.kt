/*
 * Looks up a BrandedSignupDelegate in Koin's root scope each time it is invoked. As a () ->
 * BrandedSignupDelegate? it can be handed to lazy, so the lookup waits until first use.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.auth.delegate.BrandedSignupDelegate
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class BrandedSignupDelegateInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<BrandedSignupDelegate?>(0), Function0<BrandedSignupDelegate?> {
  /**
   * Only the root scope is searched, so definitions in narrower Koin scopes are not seen here.
   */
  override operator fun invoke(): BrandedSignupDelegate? =
    callbacks.getKoin().scopeRegistry.rootScope.get(parameters,
        BrandedSignupDelegate::class, qualifier)
}
