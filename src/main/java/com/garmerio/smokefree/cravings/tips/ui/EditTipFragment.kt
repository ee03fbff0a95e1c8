/*
 * Shows a bottom sheet for adding or editing one tip's cue and text. The tip travels in the
 * fragment arguments, and `_tip` reads it back from there. `onCreateView` inflates the layout,
 * checks that five child views exist and builds the lateinit binding from them, so it must run
 * before `onViewCreated` uses that binding. `onViewCreated` fills the two fields and wires the
 * save and cancel buttons. Save checks the text and hands the tip to the shared `TipsViewModel`. A
 * screen-view event is also logged on the IO dispatcher.
 */
package com.garmerio.smokefree.cravings.tips.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.cravings.tips.model.TipCategoryItem
import com.garmerio.smokefree.cravings.tips.viewmodel.TipsViewModel
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding
import com.garmerio.smokefree.tools.extensions.displayMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A null tip is still stored under "tip", so `_tip` reads null and saving builds a new
 * `TipCategoryItem`.
 */
class EditTipFragment(tip: TipCategoryItem? = null) : BottomSheetDialogFragment() {

    init {
        arguments = bundleOf("tip" to tip)
    }

    /**
     * The tip being edited, or null for a new one. Read from the arguments, so a sheet the fragment
     * manager recreates (turned screen, restored process) still updates the same tip.
     */
    val _tip: TipCategoryItem? get() = arguments?.getParcelable("tip")

    /**
     * Assigned only on the success path of `onCreateView`; if a required view is missing, that
     * method throws instead.
     */
    private lateinit var binding: CustomViewNrtItemBinding
    /**
     * `sharedViewModel` scopes the view model to the host activity, so the saved tip lands in the
     * instance other screens there share.
     */
    private val _tipsViewModel: TipsViewModel by sharedViewModel()
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_main_cravings_tips_item_edit, container, false)
        // Tracks the id of the first required child that is missing
        var missingId = R.id.drag_indicator
        // Lookups run in a fixed order: drag indicator, cancel, cue, save, text. `missingId` is
        // set before each lookup, so if both cue and save are absent, the error names
        // `tips_edit_cue`.
        if (ViewBindings.findChildViewById<View>(root, R.id.drag_indicator) != null) {
            missingId = R.id.tips_edit_cancel
            val cancelButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.tips_edit_cancel)
            if (cancelButton != null) {
                missingId = R.id.tips_edit_cue
                val cueLayout = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.tips_edit_cue)
                if (cueLayout != null) {
                    missingId = R.id.tips_edit_save
                    val saveButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.tips_edit_save)
                    if (saveButton != null) {
                        missingId = R.id.tips_edit_text
                        val textLayout = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.tips_edit_text)
                        if (textLayout != null) {
                            // The drag indicator is only checked for presence and is not passed to
                            // the binding.
                            val rootLayout = root as ConstraintLayout
                            binding = CustomViewNrtItemBinding(rootLayout, cancelButton, cueLayout, saveButton, textLayout)
                            return rootLayout
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            (nrtPackPriceText as TextInputLayout).editText?.setText(_tip?.cue)
            (nrtPerDayText as TextInputLayout).editText?.setText(_tip?.text)
            (nrtPackSizeText as MaterialButton).setOnClickListener {
                // Starts from `_tip`'s `copy()` when editing, or from a fresh `TipCategoryItem`
                // when adding.
                val tip = _tip?.copy() ?: TipCategoryItem()
                tip.cue = (nrtPackPriceText as TextInputLayout).editText?.text.toString()
                val text = (nrtPerDayText as TextInputLayout).editText?.text.toString()
                tip.text = text
                // Only the text is required, and the cue may be empty. Text of just spaces counts
                // as blank, so the message shows and the sheet stays open.
                if (text.isBlank()) {
                    requireContext().displayMessage(getString(R.string.tip_text_required))
                } else {
                    _tipsViewModel.saveTip(tip)
                    dismiss()
                }
            }

            (nrtName as MaterialButton).setOnClickListener {
                // Closes the sheet without saving anything.
                dismiss()
            }
        }

        // Runs on each `onViewCreated`, so a recreated view logs the event again. The job belongs
        // to the fragment's `lifecycleScope`.
        lifecycleScope.launch(Dispatchers.IO) {
            analyticsTracker.analytics.logScreenViewEvent("tip_favourite_edit")
        }
    }
}
