/*
 * Looks up a FollowUpSurveyHelper in Koin's root scope on every call. Its () ->
 * FollowUpSurveyHelper? shape lets it back a lazy property.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.ComponentCallbacks
import com.garmerio.smokefree.survey.FollowUpSurveyHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class FollowUpSurveyHelperInjector(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<FollowUpSurveyHelper?>(0), Function0<FollowUpSurveyHelper?> {
  /**
   * Lookup uses the root scope alone, forwarding the qualifier and parameters as given.
   */
  override operator fun invoke(): FollowUpSurveyHelper? =
    callbacks.getKoin().scopeRegistry.rootScope.get(parameters,
        FollowUpSurveyHelper::class, qualifier)
}
