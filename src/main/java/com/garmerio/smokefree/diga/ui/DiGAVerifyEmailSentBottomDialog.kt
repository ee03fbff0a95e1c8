package com.garmerio.smokefree.diga.ui

import android.os.Bundle
import android.view.View
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.BaseBottomSheetFragment

/**
 * Tells the user that the verification e-mail is on its way.
 */
class DiGAVerifyEmailSentBottomDialog : BaseBottomSheetFragment(R.layout.fragment_diga_verify_email_sent) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.close_btn).setOnClickListener { dismiss() }
    }
}
