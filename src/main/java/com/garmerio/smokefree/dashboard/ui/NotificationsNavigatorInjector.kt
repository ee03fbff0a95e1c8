/*
 * Looks up a NotificationsNavigator in Koin's root scope each time it is invoked. As a
 * zero-argument function it can be passed to lazy to delay the lookup.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.notifications.NotificationsNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class NotificationsNavigatorInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<NotificationsNavigator?>(0), Function0<NotificationsNavigator?> {
  /**
   * Only the root scope is searched, so navigator definitions in narrower scopes are not found.
   */
  override operator fun invoke(): NotificationsNavigator? =
    callbacks.getKoin().scopeRegistry.rootScope.get(parameters,
        NotificationsNavigator::class, qualifier)
}
