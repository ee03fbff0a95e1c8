/*
 * Signs the user out and clears stored account state. logout first asks for confirmation in a
 * bottom-sheet dialog whose OK button runs logoutUserDirectly. logoutUserDirectly clears
 * everything at once and then runs the caller's callback.
 */
package com.garmerio.smokefree.auth.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.nrt.data.FlutterPreferences
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog

class AuthViewModel(
    private val auth: FirebaseAuth,
    private val loginManager: LoginManager,
    private val sharedPreferences: RepositorySharedPreferences,
    private val flutterPreferences: FlutterPreferences,
) : ViewModel() {

    fun clearAccountData() {
        loginManager.logOut()
        auth.signOut()
        // Clears every key in the Flutter preferences, not only auth data. apply() writes to disk
        // asynchronously.
        flutterPreferences._prefs.edit().clear().apply()
    }

    fun clearCodeSignUpLink() {
        sharedPreferences.setHasEnteredAppViaSignUpCodeLink(false)
        sharedPreferences.setSignUpCode(null)
        // Resets the upsell eligibility flag together with the sign-up code state.
        sharedPreferences.saveImmediately("is_eligible_for_upsell", false)
    }

    fun logout(fragmentManager: FragmentManager, doOnLogout: () -> Unit) {
        val logoutDialog = BaseBottomSheetDialog(
            _dialogType = BaseBottomSheetDialog.DialogType.DEFAULT,
            _titleId = R.string.logout,
            _messageId = R.string.logout_message,
            _positiveButtonTitleId = R.string.OK,
            _positiveButtonClick = {
                logoutUserDirectly(doOnLogout)
            },
            canBeCancelled = true,
            _negativeButtonTitleId = R.string.no,
            _negativeButtonClick = null,
        )

        logoutDialog.show(fragmentManager, "Logout dialog")
    }

    fun logoutUserDirectly(doOnLogout: () -> Unit) {
        clearAccountData()
        // The callback runs only after clearAccountData has returned.
        doOnLogout()
    }
}
