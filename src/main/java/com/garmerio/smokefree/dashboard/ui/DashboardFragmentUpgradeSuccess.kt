/*
 * Ends loading, then shows a success bottom sheet when the message is non-empty, and its action
 * opens branded sign-up. A null or empty message goes straight to verification or sign-up.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog

private fun DashboardFragment.handleUpgradeOfferSuccess(message: String?) {
   stopLoading();
   if (message != null && message.length != 0) {
      BaseBottomSheetDialog(BaseBottomSheetDialog.DialogType.DEFAULT, null, null, message, com.garmerio.smokefree.base.resources.R.string.create_account_success, {
         brandedSignupDelegate.navigateToBrandedSignup(this, true);
      }, false, null, null, false)
         .show(childFragmentManager, "Create account success");
   } else {
      proceedToVerificationOrSignUp();
   }

}
