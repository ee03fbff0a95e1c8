/*
 * Runs the import start screen. On view creation it asks the shared view model whether the user's
 * data was recently deleted, and if so swaps in the returning-user texts. It also plays the start
 * animation twice. The setup button, and the continue or close action of the success sheet, both
 * mark the screen as seen and go to the splash screen. The trial-code button opens code entry, and
 * the import button opens the import sheet with this fragment as its completion delegate.
 */
package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.diga.interfaces.ImportCompletionDelegate
import com.garmerio.smokefree.diga.viewmodel.DiGAAccountViewModel
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.ui.main.MainFragment
import kotlinx.android.synthetic.main.fragment_onboard_import.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiGAImportFragment : MainFragment(R.layout.fragment_onboard_import),
    ImportCompletionDelegate {
    private val viewModel: DiGAAccountViewModel by sharedViewModel()
    /**
     * Set by the check started in onViewCreated and read by markScreenAsSeen. It stays false until
     * that check has returned, so a tap before then is handled as if no data was deleted.
     */
    private var recentlyHadDataDeleted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on Main so the suspended check's result can be written straight into the views.
        lifecycleScope.launch(Dispatchers.Main) {
            recentlyHadDataDeleted = viewModel.recentlyHadDataDeleted()
            // Only the returning-user case changes anything. Otherwise the layout's own text and
            // visibility are kept.
            if (recentlyHadDataDeleted) {
                requireView().diga_welcome_text.text = getString(R.string.returning_user_welcome)
                requireView().diga_delete_data_body.text =
                    getString(R.string.returning_user_had_data_deleted_body)
                requireView().diga_delete_data_body.visibility = View.VISIBLE
            }
        }

        Glide.with(view.context)
            .asGif()
            .load(R.drawable.diga_start)
            .addListener(object : RequestListener<GifDrawable?> {
                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        // Plays the animation twice and then stops, rather than following the loop
                        // setting stored in the GIF.
                        resource.setLoopCount(2)
                    }

                    // Returning false lets Glide go on and put the drawable into the image view
                    // itself. Returning true would mean the listener had handled it.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's normal path.
                    return false
                }
            })
            .into(requireView().screen_image)

        // Set up the setup button
        requireView().diga_setup_btn.setOnClickListener {
            // The flag is written before navigating away, because markScreenAsSeen reads
            // recentlyHadDataDeleted from this fragment.
            markScreenAsSeen()
            val direction = DiGAImportFragmentDirections.splashFragment()
            navigateTo(direction)
        }

        requireView().diga_start_trial_code.setOnClickListener {
            val direction = DiGAImportFragmentDirections.diGATrialCodeEntryFragment()
            navigateTo(direction)
        }

        requireView().diga_start_import.setOnClickListener {
            // The current consent from the view model is passed in, and the fragment itself is
            // handed over as the ImportCompletionDelegate.
            DiGAImportBottomDialog(viewModel.consent(), this, null)
                .show(childFragmentManager, getString(R.string.enter_token))
        }
    }

    private fun setButtonStates(status: Boolean) {
        val setupBtn = requireView().diga_setup_btn
        toggleState(setupBtn, status)

        val importBtn = requireView().diga_start_import
        toggleState(importBtn, status)
    }

    private fun toggleState(button: MaterialButton, enabled: Boolean) {
        button.isEnabled = enabled
        button.alpha = if (button.isEnabled) 1F else 0.5F
    }

    override fun onImportFailed(message: String) {
        // Do nothing
    }

    override fun onImportComplete() {
        // Launching on Main keeps the sheet's creation on the UI thread, whichever thread calls
        // this.
        lifecycleScope.launch(Dispatchers.Main) {
            // The handler repeats the setup button's path: mark the screen as seen, then go to the
            // splash screen.
            DiGAImportSuccessBottomDialog(
                continuationHandler = {
                    markScreenAsSeen()
                    val directions = DiGAImportFragmentDirections.splashFragment()
                    navigateTo(directions)
                }).show(childFragmentManager, getString(R.string.import_successful))

        }
    }

    fun markScreenAsSeen() {
        // Runs on IO so the preference write and the view model call stay off the main thread. The
        // caller navigates without waiting for it.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.sharedPreferences.hasSeenOnboardingImport = true
            // The deleted-data message is reported as shown only when this screen actually
            // displayed it.
            if (recentlyHadDataDeleted) {
                viewModel.hasBeenShowDeletedMessage()
            }
        }
    }
}
