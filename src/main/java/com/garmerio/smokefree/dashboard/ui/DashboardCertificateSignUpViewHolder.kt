/*
 * Binds the dashboard card that invites the user to sign up for a certificate. It wires the close
 * button and the call-to-action once, when the holder is created, and sends both taps to the
 * shared DashboardActions.
 */
package com.garmerio.smokefree.dashboard.ui

import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.R.string
import com.garmerio.smokefree.databinding.ViewDashboardCertificateSignUpBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardCertificateSignUpViewHolder(
    binding: ViewDashboardCertificateSignUpBinding,
    private val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {
    init {
        with(binding) {
            closeCertificateCard.apply {
                contentDescription(
                    string.action_name_close,
                    string.action_type_button
                )
                setOnClickListener {
                    // hideCard gets this card's key as a literal string. Changing the string
                    // changes which card the call refers to.
                    actions.hideCard("certificate_sign_up")
                }
            }
            certificateCta.apply {
                contentDescription(
                    string.cd_cta_sign_up_certificate,
                    string.action_type_button
                )
                setOnClickListener {
                    actions.signUpForCertificate()
                }
            }
        }
    }
}
