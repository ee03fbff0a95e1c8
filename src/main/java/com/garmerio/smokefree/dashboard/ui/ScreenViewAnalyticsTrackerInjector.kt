/*
 * Looks up a ScreenViewAnalyticsTracker in Koin's root scope each time it is invoked. As a
 * zero-argument function it can back a lazy property, so the lookup waits until first use.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class ScreenViewAnalyticsTrackerInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<ScreenViewAnalyticsTracker?>(0), Function0<ScreenViewAnalyticsTracker?> {
  /**
   * Lookup is limited to the root scope, forwarding the qualifier and parameters exactly as given.
   */
  override operator fun invoke(): ScreenViewAnalyticsTracker? =
    callbacks.getKoin().scopeRegistry.rootScope.get(parameters,
        ScreenViewAnalyticsTracker::class, qualifier)
}
