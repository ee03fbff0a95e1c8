/*
 * Logs sign-up and upgrade-offer funnel events through the AnalyticsProvider. Most methods pick
 * between a sign-up event name and an upgrade-offer event name based on isUpgradeOffer. Extra data
 * is packed into an Android Bundle, and null is passed when there is none. All event and parameter
 * names come from the companion constants.
 */
package com.garmerio.smokefree.auth.analytics

import android.os.Bundle
import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class BrandedSignUpAnalyticsTracker(
        private val analytics: AnalyticsProvider
) {
  /**
   * isUpgradeOffer picks the upgrade-offer form event over the sign-up form event.
   */
  fun logBrandedFormEvent(isUpgradeOffer: Boolean) {
    if (isUpgradeOffer)
      analytics.logEvent(UPGRADE_OFFER_FORM_BRANDED, null)
    else
      analytics.logEvent(SIGN_UP_FORM_BRANDED, null)
  }

  fun logBrandedSignupStart() {
    analytics.logEvent(BRANDED_SIGNUP_START, null)
  }

  /**
   * This is the native path: the id is added only when non-null, and is_native is set to true.
   */
  fun logBrandedSignupSuccess(id: String?) {
    val bundle = Bundle()

    if (id != null) {
      bundle.putString(ID, id)
    }

    bundle.putBoolean(IS_NATIVE, true)
    analytics.logEvent(BRANDED_SIGNUP_SUCCESS, bundle)
  }

  /**
   * This logs the same event name as the native path, so only is_native=false and the required id
   * tell the two apart.
   */
  fun logBrandedSignupSuccessFor(id: String) {
    val bundle = Bundle()
    bundle.putString(ID, id)
    bundle.putBoolean(IS_NATIVE, false)
    analytics.logEvent(BRANDED_SIGNUP_SUCCESS, bundle)
  }

  /**
   * With the default of false, callers that omit the flag log the sign-up variant.
   */
  fun logCodeEntryEvent(isUpgradeOffer: Boolean = false) {
    if (isUpgradeOffer)
      analytics.logEvent(UPGRADE_OFFER_CODE_ENTRY, null)
    else
      analytics.logEvent(SIGN_UP_CODE_ENTRY, null)
  }

  /**
   * Only the upgrade-offer variant carries was_anonymous; the sign-up variant sends no parameters.
   */
  fun logCreateAccountViaBrandedSignUp(isUpgradeOffer: Boolean, wasAnonymous: Boolean) {
    if (isUpgradeOffer) {
      val bundle = Bundle()
      bundle.putBoolean(WAS_ANONYMOUS, wasAnonymous)
      analytics.logEvent(UPGRADE_OFFER_ACCOUNT_CREATED, bundle)
    } else {
      analytics.logEvent(SIGN_UP_ACCOUNT_CREATED, null)
    }
  }

  fun logRedeemCodeEvent() {
    analytics.logEvent(REDEEM_CODE, null)
  }

  /**
   * Errors whose type is null are dropped without logging. Otherwise the code is sent as its
   * toString text, together with the type.
   */
  fun logSignUpBrandedErrorEvent(error: SignUpError, isUpgradeOffer: Boolean) {
    if (error.type == null) return
    val bundle = Bundle()

    if (isUpgradeOffer) {
      bundle.putString(ERROR_CODE, error.code.toString())
      bundle.putString(ERROR_TYPE, error.type)
      analytics.logEvent(UPGRADE_ERROR_FORM_BRANDED, bundle)
    } else {
      bundle.putString(ERROR_CODE, error.code.toString())
      bundle.putString(ERROR_TYPE, error.type)
      analytics.logEvent(SIGN_UP_ERROR_FORM_BRANDED, bundle)
    }
  }

  /**
   * This follows the same rules as the form error above, but logs the code-entry error events.
   */
  fun logSignUpCodeErrorEvent(error: SignUpError, isUpgradeOffer: Boolean) {
    if (error.type == null) return
    val bundle = Bundle()
    if (isUpgradeOffer) {
      bundle.putString(ERROR_CODE, error.code.toString())
      bundle.putString(ERROR_TYPE, error.type)
      analytics.logEvent(UPGRADE_ERROR_CODE_ENTRY, bundle)
    } else {
      bundle.putString(ERROR_CODE, error.code.toString())
      bundle.putString(ERROR_TYPE, error.type)
      analytics.logEvent(SIGN_UP_ERROR_CODE_ENTRY, bundle)
    }
  }

  /**
   * The upgrade error constants resolve to names with the upgrade_offer_ prefix, and the error
   * parameters use the keys "type" and "code".
   */
  companion object {
    private const val SIGN_UP_CODE_ENTRY = "signup_code_entry"
    private const val SIGN_UP_FORM_BRANDED = "signup_form_branded"
    private const val SIGN_UP_ACCOUNT_CREATED = "signup_account_created"
    private const val SIGN_UP_ERROR_CODE_ENTRY = "signup_error_code_entry"
    private const val SIGN_UP_ERROR_FORM_BRANDED = "signup_error_form_branded"
    private const val BRANDED_SIGNUP_START = "branded_signup_start"
    private const val BRANDED_SIGNUP_SUCCESS = "branded_signup_success"
    private const val REDEEM_CODE = "redeem_code"
    private const val UPGRADE_OFFER_FORM_BRANDED = "upgrade_offer_form_branded"
    private const val UPGRADE_OFFER_CODE_ENTRY = "upgrade_offer_code_entry"
    private const val UPGRADE_OFFER_ACCOUNT_CREATED = "upgrade_offer_account_created"
    private const val UPGRADE_ERROR_CODE_ENTRY = "upgrade_offer_error_code_entry"
    private const val UPGRADE_ERROR_FORM_BRANDED = "upgrade_offer_error_form_branded"
    private const val WAS_ANONYMOUS = "was_anonymous"
    private const val IS_NATIVE = "is_native"
    private const val ID = "id"
    private const val ERROR_TYPE = "type"
    private const val ERROR_CODE = "code"
  }
}
