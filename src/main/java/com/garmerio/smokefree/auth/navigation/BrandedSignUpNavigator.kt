/*
 * Routes the user into the branded signup flow, picking a Flutter-hosted screen or a native screen
 * from the type that configHelper returns on each call. The entry points are member extensions, so
 * callers must be inside the navigator's scope, for example with(navigator) { ... }. The navigate
 * functions open the chosen screen directly. The proceed functions first run
 * VerificationHelper.checkVerificationStatus on the native path and continue only from its
 * callback. Every launch passes the isFromCampaign boolean under the same key.
 */
package com.garmerio.smokefree.auth.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController

import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.config.BrandedSignupConfigHelper
import com.garmerio.smokefree.auth.model.BrandedSignupType
import com.garmerio.smokefree.auth.ui.BrandedSignupFlutterActivity
import com.garmerio.smokefree.auth.ui.VerificationHelper
import com.garmerio.smokefree.onboarding.ui.BrandedSignUpActivity
import com.garmerio.smokefree.tools.extensions.isSafeToProceed

class BrandedSignUpNavigator(private val configHelper: BrandedSignupConfigHelper) {
    
    companion object {
        private const val TAG = "BrandedSignUpNavigator"
    }
    
    /**
     * Navigates to the appropriate branded signup screen based on the signup type
     * @receiver The current fragment for navigation context
     * @param isFromCampaign Whether the user came from a campaign
     */
    fun Fragment.navigateToBrandedSignup(isFromCampaign: Boolean) {
        // Returns without reading the config when isSafeToProceed reports false.
        if (!isSafeToProceed()) return
        
        val signupType = configHelper.getBrandedSignupType()
        
        if (signupType != null) {

            // Handle Flutter and Native screen navigation
            when (signupType) {
                BrandedSignupType.FLUTTER -> {
                    headToFlutterBrandedSignUp(requireActivity(), isFromCampaign)
                }
                BrandedSignupType.NATIVE -> {
                    // Passing the fragment selects the nav-graph overload, not the Activity
                    // overload that starts BrandedSignUpActivity.
                    headToNativeBrandedSignUp(this, isFromCampaign)
                }
            }
        } else {
            Log.e(TAG, "Branded signup type is null")
        }
    }

    /**
     * Only the native path is gated by verification; the Flutter path launches directly. A bare
     * call proceedToVerificationOrSignUp() sends isFromCampaign = false and passes
     * isSkipVerification = false to the helper.
     */
    fun Fragment.proceedToVerificationOrSignUp(isFromCampaign : Boolean = false,isSkipVerification: Boolean = false) {

        val signupType = configHelper.getBrandedSignupType()

            when (signupType) {
                BrandedSignupType.FLUTTER -> {
                    headToFlutterBrandedSignUp(requireActivity(), isFromCampaign)
                }
                BrandedSignupType.NATIVE -> {
                    // Native signup starts only from this callback, so nothing opens unless the
                    // helper invokes it.
                    VerificationHelper.checkVerificationStatus(isSkipVerification,childFragmentManager, requireContext()) {
                        headToNativeBrandedSignUp(this, isFromCampaign)
                    }
                }
                else->{
                    Log.e(TAG, "Branded signup type is null")
                }
            }
    }

    /**
     * Always sends isFromCampaign = false. The verification helper gets the fragmentManager and
     * context arguments rather than values taken from the receiver.
     */
    fun Activity.proceedToVerificationOrSignUp(isSkipVerification: Boolean,fragmentManager: FragmentManager,context: Context) {

        val signupType = configHelper.getBrandedSignupType()

        when (signupType) {
            BrandedSignupType.FLUTTER -> {
                headToFlutterBrandedSignUp(this, false)
                // Only the Flutter path finishes the current activity after launching; on the
                // native path the activity stays open.
                finish()
            }
            BrandedSignupType.NATIVE -> {
                VerificationHelper.checkVerificationStatus(isSkipVerification,fragmentManager, context) {
                    headToNativeBrandedSignUp(this, false)
                }
            }
            else->{
                Log.e(TAG, "Branded signup type is null")
            }
        }
    }

    /**
     * findNavController throws IllegalStateException when the fragment has no NavController. The
     * catch turns that, or a navigate failure, into a printed stack trace with no navigation.
     */
    private fun headToNativeBrandedSignUp(fragment: Fragment, isFromCampaign: Boolean) {
        try {
            val navController = fragment.findNavController()
            val bundle = bundleOf("isFromCampaign" to isFromCampaign)
            // The global action makes the signup fragment reachable from any destination; null
            // options and extras keep default behaviour.
            navController.navigate(
                R.id.action_global_brandedSignUpFragment,
                bundle,
                null,
                null,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This overload has no try/catch, so a failed startActivity reaches the caller.
     */
    private fun headToNativeBrandedSignUp(activity: Activity, isFromCampaign : Boolean) {
        val intent = Intent(activity, BrandedSignUpActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("isFromCampaign",isFromCampaign)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.startActivity(intent)
    }

    /**
     * Navigates to the appropriate branded signup screen from an Activity context
     * @receiver The current activity
     * @param isFromCampaign Whether the user came from a campaign
     */
    fun Activity.navigateToBrandedSignup(isFromCampaign: Boolean) {
        // This catch also logs failures from the native Activity launch, which has no handler of
        // its own.
        try {
            val signupType = configHelper.getBrandedSignupType()
            
            if (signupType != null) {
                when (signupType) {
                    BrandedSignupType.FLUTTER -> {
                        headToFlutterBrandedSignUp(this, isFromCampaign)
                    }
                    BrandedSignupType.NATIVE -> {
                        headToNativeBrandedSignUp(this, isFromCampaign)
                    }
                }
            } else {
                Log.e(TAG, "Branded signup type is null")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in navigateToBrandedSignup", e)
        }
    }
    
    private fun headToFlutterBrandedSignUp(activity: Activity, isFromCampaign: Boolean) {
        try {

            val intent = Intent(activity, BrandedSignupFlutterActivity::class.java).apply {
                putExtra("isFromCampaign", isFromCampaign)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }

            activity.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
