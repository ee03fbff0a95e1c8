/*
 * Gives bottom sheet dialogs a fixed start size and inflates the layout id passed to the
 * constructor. With customPeakBehavior on, onCreateDialog sets the peek height from the screen
 * height. When the sheet is shown, it also stretches the sheet's container to full height. It also
 * offers helpers that run suspend work on the IO dispatcher, tied to the fragment or to its view
 * lifecycle.
 */
package com.garmerio.smokefree.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.smokefree.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Base class to handle all bottom sheets
 * that force the desired size at start and
 * showing of the bottom sheet
 */
abstract class BaseBottomSheetFragment(private val layoutId: Int) : BottomSheetDialogFragment() {
    open val customPeakBehavior: Boolean = true
    /**
     * This is a dimension resource id, not a pixel value. It is turned into pixels in
     * onCreateDialog.
     */
    open val topPeek: Int = R.dimen.bottomSheetTopPeek
    open val lockToExpanded = false

    /**
     * Runs in the fragment's own lifecycleScope and does not catch errors.
     */
    fun doSilently(logEvent: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            logEvent()
        }
    }

    /**
     * Tied to the view lifecycle, so it must be called only while the fragment has a view.
     * Throwables are swallowed.
     */
    fun Fragment.logSilently(logEvent: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                logEvent()
            } catch (err: Throwable) {
                // Failures are ignored
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        if (customPeakBehavior) {
            val expanded = resources.displayMetrics.heightPixels
            // Example: on a 2000 px tall screen with a topPeek of 80 px, the peek is 1920 px. With
            // lockToExpanded, the sheet starts expanded at the full 2000 px.
            dialog.behavior.peekHeight = if (lockToExpanded) {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                expanded
            } else {
                expanded - resources.getDimensionPixelSize(topPeek)
            }
            dialog.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as? BottomSheetDialog
                val bottomSheet = bottomSheetDialog?.findViewById<View>(
                    com.garmerio.smokefree.R.id.design_bottom_sheet
                )
                // Without this step the sheet container keeps wrap-content height and can be
                // shorter than the peek height.
                bottomSheet?.layoutParams?.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = this
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }
}
