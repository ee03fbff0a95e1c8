/*
 * Ends loading, then sends code errors to the pro campaign advisor screen. Any other error,
 * including null, is shown as a sign-up error.
 */
package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.auth.ui.model.SignUpError
import com.garmerio.smokefree.tools.extensions.navigateTo

private fun DashboardFragment.handleUpgradeOfferError(error: SignUpError?) {
   stopLoading();
   if (error != null && error.isCodeError()) {
      navigateTo(DashboardFragmentDirections.proCampaignAdvisorFragment());
   } else {
      displaySignUpError(error);
   }

}
