/*
 * Routes the support dashboard's entry points to their destinations through the generated
 * SupportDashboardFragmentDirections, gating them on feature access, network availability or a
 * remote-config billing-disruption flag. Callers pass the current context, the NavController and a
 * toggleContainer callback, which runs with every navigation here; it comes after navigate in each
 * path except the coach purchase check, where it runs first. Blocked paths end in a dialog or
 * toast instead.
 */
package com.garmerio.smokefree.support.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.navigation.NavController
import com.garmerio.smokefree.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.account.model.ExpertsMode
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.coach.analytics.CoachAnalyticsTracker
import com.garmerio.smokefree.dragon.model.DragonActivityType
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.tools.utils.NetworkUtils

class SupportDashboardNavigator(
  val featureAccessManager: FeatureAccessManager,
  private val remoteConfigManager: RemoteConfigManager,
  private val coachAnalyticsTracker: CoachAnalyticsTracker
) {

  /**
   * Navigation to the plan screen and the container toggle happen only on OK; cancel just
   * dismisses.
   */
  fun displayPlanPrompt(context: Context, navController: NavController, toggleContainer: () -> Unit) {
    MaterialAlertDialogBuilder(context)
      .setMessage(R.string.support_open_chat_message)
      .setPositiveButton(R.string.ok) { _, _ ->
        val action = SupportDashboardFragmentDirections.stopSmokingPlanFragment()
        navController.navigate(action)
        toggleContainer()
      }
      .setNegativeButton(R.string.cancel, null)
      .show()
  }

  fun handleExpertsFlow(
    expertsMode: ExpertsMode,
    context: Context,
    navController: NavController,
    launchAdvisors: () -> Unit,
    toggleContainer: () -> Unit
  ) {
    // Display leads to the paid experts screen unless billing is disrupted, Unlocked hands off to
    // launchAdvisors without navigating or toggling, and Unavailable does nothing.
    when (expertsMode) {
      ExpertsMode.Display -> {
        if (remoteConfigManager.isBillingDisrupted()) {
          displayBillingDisrupted(context)
        } else {
          val action = SupportDashboardFragmentDirections.expertsProFragment()
          navController.navigate(action)
          toggleContainer()
        }
      }
      ExpertsMode.Unlocked -> {
        launchAdvisors()
      }
      ExpertsMode.Unavailable -> {
        // do nothing
      }
    }
  }

  fun startCoachFlow(isEnabled: Boolean, context: Context, navController: NavController, toggleContainer: () -> Unit) {
    if (isEnabled) {
      when {
        !NetworkUtils.isNetworkAvailable(context) -> {
          showNetworkError(context)
        }
        else -> {
          // Analytics is logged only once the chat bot is actually opened, not when the network
          // check fails.
          coachAnalyticsTracker.logEnteredChatBot()
          val action = SupportDashboardFragmentDirections.quitCoachFragment()
          navController.navigate(action)
          toggleContainer()
        }
      }
    } else {
      // Without coach access the user goes to the purchase check, unless billing is disrupted.
      when {
        remoteConfigManager.isBillingDisrupted() -> {
          displayBillingDisrupted(context)
        }
        else -> {
          toggleContainer()
          val action = SupportDashboardFragmentDirections.coachPurchaseCheckFragment()
          navController.navigate(action)
        }
      }
    }
  }

  fun startDragonGameFlow(
    isEnabled: Boolean,
    context: Context,
    navController: NavController,
    dragonActivityType: DragonActivityType = DragonActivityType.Default,
    toggleContainer: () -> Unit
  ) {
    // When disabled, nothing happens and no message is shown.
    if (isEnabled) {
      when {
        !NetworkUtils.isNetworkAvailable(context) -> {
          showNetworkError(context)
        }
        else -> {
          val action = SupportDashboardFragmentDirections.innerDragonFragment(dragonActivityType)
          navController.navigate(action)
          toggleContainer()
        }
      }
    }
  }

  private fun displayBillingDisrupted(context: Context) {
    // Contact us sits on the negative button and opens the email chooser; OK only dismisses.
    MaterialAlertDialogBuilder(context)
      .setMessage(R.string.support_email_message)
      .setNegativeButton(R.string.contact_us) { _, _ -> displayEmailClient(context) }
      .setPositiveButton(R.string.ok, null)
      .show()
  }

  private fun showNetworkError(context: Context) {
    Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_LONG).show()
  }

  private fun displayEmailClient(context: Context) {
    // ACTION_SENDTO with a mailto URI limits matches to email apps, and createChooser shows them
    // as a picker.
    val selectorIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null))

    context.startActivity(
      Intent.createChooser(selectorIntent, context.getString(R.string.send_email))
    )
  }
}
