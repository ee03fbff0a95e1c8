/*
 * Settings screen where the user either exempts themselves from analysis or asks for their data to
 * be deleted. The analysis checkbox takes its state from the account observed through
 * OptOutViewModel, and ticking it clears the delete checkbox. Ticking delete, or saving while it
 * is ticked, opens a confirmation sheet whose positive button runs deleteData. On success,
 * deletion clears notifications, logs out through the shared AuthViewModel and restarts
 * MainActivity in a fresh task. On failure it shows a toast, and saving without delete stores the
 * exemption and navigates up.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.viewmodel.AuthViewModel
import com.garmerio.smokefree.databinding.FragmentMainSettingsOptOutBinding
import com.garmerio.smokefree.tools.extensions.fromHtml
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.tools.links.SmokeFreeLinkMovement
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.main.MainActivity
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.OptOutViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OptOutFragment : MainFragment(R.layout.fragment_main_settings_opt_out) {

    private val viewModel: OptOutViewModel by viewModel()
    /**
     * Scoped to the host activity rather than this fragment, so logout acts on the activity-level
     * instance.
     */
    private val authViewModel: AuthViewModel by sharedViewModel()

    private val externalLinkHandler by inject<ExternalLinkHandler>()

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentMainSettingsOptOutBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                // Returning true marks the menu event as consumed so the superclass does not
                // handle it.
                setupSaveBtnInMode()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainSettingsOptOutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this the fragment never gets onCreateOptionsMenu and the save item is not shown.
        setHasOptionsMenu(true)
        configureScreenForNonDiGa()
    }

    private fun configureScreenForNonDiGa() {
        binding.optOutFooter.visibility = View.VISIBLE

        binding.cbAnalysis.apply {
            visibility = View.VISIBLE
            text = requireContext().getString(R.string.opt_out_checkbox_analysis).fromHtml()

            // Bound to the view lifecycle so updates stop when the view is destroyed; a null
            // account or null preferences leaves the box unchecked.
            viewModel.observeAccount().observe(viewLifecycleOwner) {
                isChecked = it?.preferences?.isAnalysisExempt ?: false
            }

            // Analysis exemption and data deletion are mutually exclusive
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.cbDelete.isChecked = false
                }
            }
        }

        binding.cbDeleteText.apply {
            visibility = View.VISIBLE
            text = requireContext().getString(R.string.opt_out_checkbox_delete).fromHtml()
            // Links inside the delete text are routed to externalLinkHandler instead of default
            // link handling.
            movementMethod =
                    SmokeFreeLinkMovement { link -> externalLinkHandler.openLink(requireContext(), link) }
        }

        binding.cbDelete.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only checking the box asks for confirmation; unchecking does nothing.
                showBasicDialogForDelete()
            }
        }
    }

    /**
     * The View parameter matches the dialog's positive-button callback type, since this is passed
     * as ::deleteData.
     */
    fun deleteData(view: View) {
        binding.deletionProgressBar.visibility = View.VISIBLE

        val activity = requireActivity()
        val appContext = activity.applicationContext
        // The activity's scope and the application context are captured up front, so the coroutine
        // does not depend on this fragment's view.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result = viewModel.deleteUserData()

            // Only the first element of the result, the success flag, is read here.
            if (result.first) {
                // Dismiss all of the app's notifications
                (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

                // View and logout work is switched back to the main thread.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    binding.deletionProgressBar.visibility = View.VISIBLE
                    // The restart runs in the logout callback, so it happens only after logout has
                    // finished.
                    authViewModel.logoutUserDirectly {
                        restartFrom(activity)
                    }
                }
            } else {
                // The user stays on this screen with the spinner hidden and can try again.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    binding.deletionProgressBar.visibility = View.GONE
                    Toast.makeText(appContext, R.string.sth_went_wrong, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    fun goToStart() {
        restartFrom(requireActivity())
    }

    private fun restartFrom(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so MainActivity starts as the
        // only activity. finish then ends the current one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    private fun setupSaveBtnInMode() {
        // Deletion takes precedence; the analysis choice is not saved in this branch.
        if (binding.cbDelete.isChecked) {
            showBasicDialogForDelete()
        } else {
            // Navigation waits for the save callback rather than leaving immediately.
            viewModel.saveAnalysisExempt(binding.cbAnalysis.isChecked) {
                navigateUp()
            }
        }
    }

    private fun showBasicDialogForDelete() {
        // The tag identifies this sheet within childFragmentManager.
        BaseBottomSheetDialog(
                _dialogType = BaseBottomSheetDialog.DialogType.DEFAULT,
                _titleId = R.string.opt_out_dialog_title,
                _messageId = R.string.opt_out_dialog_message,
                _positiveButtonTitleId = R.string.proceed,
                _negativeButtonTitleId = R.string.cancel,
                _positiveButtonClick = ::deleteData,
                canBeCancelled = true,
                _positiveAsDanger = true
        ).show(childFragmentManager, "OptOut delete data dialog")
    }
}
