/*
 * Shows a bottom sheet that asks for a name, pre-filled with the previous name when one is given,
 * and reports the outcome through ChangeListener. onCreateView inflates the layout, checks each
 * required child view and builds the binding; onViewCreated then wires the input and buttons
 * through that binding. Confirming non-blank text sets nameProvided, calls onNameChangeListener
 * and dismisses. onDismiss calls onClose only when nameProvided is still false, so a confirmed
 * name does not also report a close.
 */
package com.garmerio.smokefree.ui.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding

class NameConfigurationBottomDialog(private val previousName: String?, private val changeListener: ChangeListener) :
    BottomSheetDialogFragment() {
    /**
     * onNameChangeListener receives the entered text untrimmed; onClose is called when the sheet
     * is dismissed without a confirmed name.
     */
    interface ChangeListener {
        fun onClose()
        fun onNameChangeListener(name: String)
    }

    lateinit var binding: CustomViewNrtItemBinding
    /**
     * Set only on confirmation, before dismiss(), and read by onDismiss to choose whether to call
     * onClose.
     */
    var nameProvided = false

    /**
     * Opens the sheet with no previous name to pre-fill.
     */
    constructor(changeListener: ChangeListener) : this(null, changeListener)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_chat_name_configuration, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.chat_name_cancel
        // Each lookup runs only if the one before it succeeded, and missingId moves ahead just
        // before it. For example, if chat_name_input is absent, the exception names
        // chat_name_input.
        val cancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.chat_name_cancel)
        if (cancel != null) {
            missingId = R.id.chat_name_input
            val input = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.chat_name_input)
            if (input != null) {
                missingId = R.id.chat_name_input_edit
                val inputEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.chat_name_input_edit)
                if (inputEdit != null) {
                    missingId = R.id.chat_name_ok
                    val ok = ViewBindings.findChildViewById<MaterialButton>(view, R.id.chat_name_ok)
                    if (ok != null) {
                        missingId = R.id.chat_name_title
                        // The title and drag indicator are only checked for presence; they are not
                        // passed to the binding.
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.chat_name_title) != null) {
                            missingId = R.id.drag_indicator
                            if (ViewBindings.findChildViewById<View>(view, R.id.drag_indicator) != null) {
                                // The cast requires the layout root to be a ConstraintLayout and
                                // throws ClassCastException otherwise.
                                val root = view as ConstraintLayout
                                binding = CustomViewNrtItemBinding(root, cancel, input, inputEdit, ok)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric id into its resource name so the error message names the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!nameProvided) changeListener.onClose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The previous name is put into the input before the listeners are set. Any edit clears a
        // shown "required" error.
        super.onViewCreated(view, savedInstanceState)
        (binding.nrtPackPriceText as TextInputLayout).editText?.setText(previousName)
        (binding.nrtPackSizeText as AppCompatEditText).addTextChangedListener {
            (binding.nrtPackPriceText as TextInputLayout).error = null
        }
        binding.run {
            nrtName.setOnClickListener { dismiss() }
            nrtPerDayText.setOnClickListener {
                val text = (binding.nrtPackSizeText as AppCompatEditText).text?.toString()
                // Empty or whitespace-only text shows the required error and keeps the sheet open.
                // " Bob " is passed on with its spaces.
                if (text.isNullOrBlank()) {
                    (nrtPackPriceText as TextInputLayout).error = getString(R.string.required)
                } else {
                    // Set before dismiss() so onDismiss skips onClose.
                    nameProvided = true
                    changeListener.onNameChangeListener(text)
                    dismiss()
                }
            }
        }
    }
}
