/*
 * Shows which sign-in methods (email, Google, Facebook) are linked to the current Firebase user
 * and lets the user link, unlink or log out. On view creation it reads each provider's info from
 * the options view model, applies a screen state from the injected builder, and wires each account
 * button to link and unlink actions. Google and Facebook linking goes through the auth options
 * manager, which reports back through the AuthActionsListener callbacks implemented here.
 * Unlinking goes through a confirmation sheet and then the view model. Each finished, failed or
 * cancelled operation ends in stopLoading, which re-enables the buttons and redraws the statuses
 * and the options menu.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserInfo
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.interactor.AuthActionsListener
import com.garmerio.smokefree.auth.interactor.AuthOptionsManager
import com.garmerio.smokefree.auth.ui.model.ConnectedScreenState
import com.garmerio.smokefree.auth.ui.model.ConnectedScreenStateBuilder
import com.garmerio.smokefree.auth.viewmodel.AuthOptionsViewModel
import com.garmerio.smokefree.auth.viewmodel.AuthViewModel
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.SmokeFreeLinkMovement
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.custom.views.ConnectedAccountButton
import com.garmerio.smokefree.ui.main.MainFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectedAccountsFragment : MainFragment(R.layout.fragment_main_settings_connected_accounts),
    AuthActionsListener {

    /**
     * Scoped to this fragment; answers which providers are linked and performs unlinking.
     */
    private val viewModel: AuthOptionsViewModel by viewModel()
    /**
     * Shared with the host activity; used here only for logout.
     */
    private val authViewModel: AuthViewModel by sharedViewModel()
    private val screenStateBuilder: ConnectedScreenStateBuilder by inject()
    private val authOptionsManager: AuthOptionsManager by inject()
    private val externalLinkHandler: ExternalLinkHandler by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Both steps look up child views, so they must run after super.onViewCreated. Statuses are
        // drawn before the screen state is applied.
        showConnectionStatus()
        displayScreenState(screenStateBuilder.connectedScreenState())

        // The method reference passes the clicked view to connectToGoogle, which ignores it.
        view.findViewById<ConnectedAccountButton>(R.id.connected_accounts_google).setLinkListener(::connectToGoogle)
        view.findViewById<ConnectedAccountButton>(R.id.connected_accounts_google).setUnlinkListener { disconnectFromGoogle() }

        // Registers this fragment as the Facebook result listener. It is paired with
        // unregisterFacebookCallback in onDestroyView.
        authOptionsManager.registerFacebookCallback(false, this)
        view.findViewById<ConnectedAccountButton>(R.id.connected_accounts_facebook).setLinkListener(::connectToFacebook)
        view.findViewById<ConnectedAccountButton>(R.id.connected_accounts_facebook).setUnlinkListener { disconnectFromFacebook() }

        // Links in the privacy policy text are opened through the injected link handler rather
        // than by the default movement method.
        view.findViewById<TextView>(R.id.connected_accounts_privacy_policy).movementMethod =
            SmokeFreeLinkMovement { externalLinkHandler.openLink(requireContext(), it) }
    }

    /**
     * The logout entry is inflated only when at least one provider is linked. stopLoading
     * invalidates the menu, so this check runs again after each link or unlink.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (viewModel.isUserLinkedToAnyProviders()) {
            inflater.inflate(R.menu.logout, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.logout_button -> {
                // Once logout completes, the app is restarted through ApplicationInterface and the
                // activity is finished. If the fragment is no longer attached to an activity,
                // neither step runs.
                authViewModel.logout(childFragmentManager) {
                    activity?.let {
                        (it.application as ApplicationInterface).reboot(
                            requireContext()
                        )
                        it.finish()
                    }
                }
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the manager can finish the Google or Facebook flows started with
        // this fragment in connectToGoogle and connectToFacebook.
        authOptionsManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, so Facebook results no longer reach this
        // fragment after its view is gone.
        authOptionsManager.unregisterFacebookCallback()
        super.onDestroyView()
    }

    /**
     * A provider counts as linked when the view model returns non-null info for it. The unlink
     * title is the email address for email and the display name for the others, and it is null
     * when the provider is not linked.
     */
    private fun showConnectionStatus() {
        viewModel.getEmailInfo().let {
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_email).setLinkStatus(it != null)
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_email).setUnlinkTitle(it?.email)
        }

        viewModel.getFacebookInfo().let {
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_facebook).setLinkStatus(it != null)
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_facebook).setUnlinkTitle(it?.displayName)
        }
        viewModel.getGoogleInfo().let {
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_google).setLinkStatus(it != null)
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_google).setUnlinkTitle(it?.displayName)
        }
    }

    /**
     * Shows the progress view and disables all three account buttons so no second operation can
     * start while one is running.
     */
    private fun startLoading() {
        view!!.findViewById<View>(R.id.connected_accounts_progress).visibility = View.VISIBLE
        view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_google).isEnabled = false
        view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_facebook).isEnabled = false
        view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_email).isEnabled = false
    }

    /**
     * Undoes startLoading, then redraws statuses, screen state and menu, because the operation may
     * have changed which providers are linked.
     */
    private fun stopLoading() {
        view!!.findViewById<View>(R.id.connected_accounts_progress).visibility = View.GONE
        view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_google).isEnabled = true
        view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_facebook).isEnabled = true
        view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_email).isEnabled = true
        showConnectionStatus()
        displayScreenState(screenStateBuilder.connectedScreenState())
        activity?.invalidateOptionsMenu()
    }

    /**
     * Public and takes a View so it can be passed by reference to setLinkListener. It navigates to
     * the email auth screen instead of calling the manager.
     */
    @Suppress("UNUSED_PARAMETER")
    fun connectToEmail(currentView: View) {
        val directions = ConnectedAccountsFragmentDirections.emailAuthFragment(false)
        navigateTo(directions)
    }

    @Suppress("UNUSED_PARAMETER")
    fun connectToGoogle(currentView: View) {
        authOptionsManager.connectToGoogle(this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun connectToFacebook(currentView: View) {
        authOptionsManager.connectToFacebook(this)
    }

    /**
     * displayEmail sets whether the email button is enabled. hasPartyOptions switches Google and
     * Facebook between VISIBLE and INVISIBLE, and INVISIBLE keeps their layout space. Email
     * listeners are attached only when enableEmailAction is true. This method also runs from
     * stopLoading, so they are attached again after each operation.
     */
    private fun displayScreenState(screenState: ConnectedScreenState) {
        view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_email).isEnabled = screenState.displayEmail

        if (screenState.hasPartyOptions) {
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_google).visibility = View.VISIBLE
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_facebook).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_facebook).visibility = View.INVISIBLE
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_google).visibility = View.INVISIBLE
        }
        if (screenState.enableEmailAction) {
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_email).setLinkListener(::connectToEmail)
            view!!.findViewById<ConnectedAccountButton>(R.id.connected_accounts_email).setUnlinkListener { disconnectFromEmail() }
        }
    }

    /**
     * The three disconnect methods differ only in the dialog title and the Firebase provider ID
     * handed to the shared dialog.
     */
    private fun disconnectFromEmail() {
        val messageTitle = getString(R.string.auth_unlink_email)
        displayUnlinkDialog(messageTitle, EmailAuthProvider.PROVIDER_ID)
    }

    private fun disconnectFromGoogle() {
        val messageTitle = getString(R.string.auth_unlink_google)
        displayUnlinkDialog(messageTitle, GoogleAuthProvider.PROVIDER_ID)
    }

    private fun disconnectFromFacebook() {
        val messageTitle = getString(R.string.auth_unlink_facebook)
        displayUnlinkDialog(messageTitle, FacebookAuthProvider.PROVIDER_ID)
    }

    /**
     * Confirming starts loading and asks the view model to unlink the given provider. The outcome
     * returns through onUnlinkSuccess or onUnlinkFailed. The negative button has no action.
     */
    private fun displayUnlinkDialog(title: String, providerId: String) {
       BaseBottomSheetDialog()
            .setTitle(title)
            .setMessage(2131951698)
            .setPositiveButton(2131951697, true) {
                startLoading()
                viewModel.unlinkProvider(providerId, ::onUnlinkSuccess, ::onUnlinkFailed)
            }
            .setNegativeButton(R.string.unlink_accounts_negative_button, null)
            .show(childFragmentManager, "Unlink dialog")
    }

    /**
     * Sent through displayAuthSuccess so unlinking gets the same cleanup and snackbar as the other
     * auth outcomes.
     */
    fun onUnlinkSuccess() = displayAuthSuccess(getString(2131951703))

    fun onUnlinkFailed(error: String) = displayAuthError(error)

    /**
     * Listener callback that puts the screen into the loading state.
     */
    override fun startThirdPartyAuthFlow() {
        startLoading()
    }

    override fun displayAuthSuccess(successMessage: String?) {
        stopLoading()
        displayMessage(successMessage)
    }

    override fun displayAuthError(errorMessage: String) {
        stopLoading()
        displayMessage(errorMessage)
    }

    /**
     * Restores the buttons and statuses but shows no message.
     */
    override fun authCancelled() {
        stopLoading()
    }

    private fun displayMessage(message: String?) {
        // A null or empty message shows no snackbar. For example, displayAuthSuccess(null) only
        // stops loading.
        if (message.isNullOrEmpty()) return
        Snackbar.make(
            view!!.findViewById<ScrollView>(R.id.connected_accounts_container),
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
