/*
 * Shows the branded sign-up explainer screen and moves on to authorization when the user taps the
 * footer description. Each tap checks connectivity first. With no network the screen stays and
 * shows an error dialog instead of navigating.
 */
package com.garmerio.smokefree.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentBrandedSignUpExplainerBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.utils.NetworkUtils
import com.garmerio.smokefree.ui.main.MainFragment

class BrandedSignUpExplainerFragment : MainFragment(R.layout.fragment_branded_sign_up_explainer) {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it to attach the click
     * listener.
     */
    private lateinit var binding: FragmentBrandedSignUpExplainerBinding
    private fun displayNetworkError() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.error_title)
        builder.setMessage(R.string.error_no_connection)
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton(R.string.ok, null)
        builder.show()
    }

    private fun onFooterClicked() {
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            navigateTo(BrandedSignUpExplainerFragmentDirections.authorizationFragment())
        else
            displayNetworkError()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment returns the root view for the
        // system to attach.
        val viewRoot = inflater.inflate(R.layout.fragment_branded_sign_up_explainer, container, false)
        binding = FragmentBrandedSignUpExplainerBinding.bind(viewRoot)
        return viewRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.explainerFooterDescription.setOnClickListener { onFooterClicked() }
    }
}
