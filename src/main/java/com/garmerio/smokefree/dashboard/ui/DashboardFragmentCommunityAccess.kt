package com.garmerio.smokefree.dashboard.ui

import com.garmerio.smokefree.community.viewmodel.CommunityAccessState

private fun DashboardFragment.handleCommunityAccessState(state: CommunityAccessState) {
   // Each state triggers exactly one UI action, and a state with no branch here does nothing.
   when (state) {
      is CommunityAccessState.DisplayNickNamePrompt -> {
         // Restart the flow once a nickname has been chosen
         displayNickNameDialog({
            startCommunityFlow();
         }, null);
      }
      is CommunityAccessState.LaunchCommunity -> {
         launchFlutterApp();
      }
      is CommunityAccessState.DisplayCommunityError -> {
         // On error, only a snackbar is shown.
         displaySnackbarError(com.garmerio.smokefree.base.resources.R.string.community_authentication_error);
      }
   }

}
