/*
 * Shows a bottom-sheet dialog with an optional title, an optional message and up to two buttons,
 * all set through constructor arguments. onCreateView picks one of two layouts by dialog type and
 * binds it to the binding field for that type. onViewCreated then fills or hides each view through
 * that same field. Only the field matching the type is ever initialized, so every later access
 * branches on the type in the same way. A click on either button runs its optional callback and
 * then dismisses the dialog.
 */
package com.garmerio.smokefree.ui.custom.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.DialogBaseBottomDialogDefaultBinding

class BaseBottomSheetDialog(
    private val _dialogType: DialogType = DialogType.DEFAULT,
    private val _titleId: Int? = null,
    private val _messageId: Int? = null,
    private val _message: String? = null,
    private val _positiveButtonTitleId: Int? = null,
    private val _positiveButtonClick: ((View) -> Unit)? = null,
    private val _positiveAsDanger: Boolean = false,
    private val _negativeButtonTitleId: Int? = null,
    private val _negativeButtonClick: ((View) -> Unit)? = null,
    private val canBeCancelled: Boolean = true,
) : BottomSheetDialogFragment() {
    /**
     * Initialized only for DEFAULT; as a lateinit, reading it for the other type throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogBaseBottomDialogDefaultBinding
    /**
     * Initialized only for POSITIVE_AS_PRIMARY, but bound with the default layout's binding class,
     * so the primary layout must contain the view ids that class expects or bind fails.
     */
    private lateinit var primaryBinding: DialogBaseBottomDialogDefaultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both enum values are handled here and in each when of onViewCreated, so a new DialogType
        // value needs a branch in all of them.
        return when (_dialogType) {
            DialogType.DEFAULT -> {
                // attachToRoot is false because the fragment adds the returned view to the
                // container itself.
                val dialogBottomSheetView = inflater.inflate(R.layout.dialog_base_bottom_dialog_default, container, false)
                binding = DialogBaseBottomDialogDefaultBinding.bind(dialogBottomSheetView)
                dialogBottomSheetView
            }
            DialogType.POSITIVE_AS_PRIMARY -> {
                val dialogBottomSheetView = inflater.inflate(R.layout.dialog_base_bottom_dialog_primary, container, false)
                primaryBinding = DialogBaseBottomDialogDefaultBinding.bind(dialogBottomSheetView)
                dialogBottomSheetView
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title text comes from a string resource id; a null id leaves the title view GONE.
        val title = _titleId?.let { getString(it) }
        when (_dialogType) {
            DialogType.DEFAULT -> {
                if (title != null) {
                    binding.baseDialogTitle.visibility = View.VISIBLE
                    binding.baseDialogTitle.text = title
                } else {
                    binding.baseDialogTitle.visibility = View.GONE
                }
            }
            DialogType.POSITIVE_AS_PRIMARY -> {
                if (title != null) {
                    primaryBinding.baseDialogTitle.visibility = View.VISIBLE
                    primaryBinding.baseDialogTitle.text = title
                } else {
                    primaryBinding.baseDialogTitle.visibility = View.GONE
                }
            }
        }

        // The resource id wins over the literal string: with both set, the resource text is shown;
        // with only _message set, that string is shown; with neither, the message view is hidden.
        val message = _messageId?.let { getString(it) } ?: _message
        when (_dialogType) {
            DialogType.DEFAULT -> {
                if (message != null) {
                    binding.baseDialogMessage.visibility = View.VISIBLE
                    binding.baseDialogMessage.text = message
                } else {
                    binding.baseDialogMessage.visibility = View.GONE
                }
            }
            DialogType.POSITIVE_AS_PRIMARY -> {
                if (message != null) {
                    primaryBinding.baseDialogMessage.visibility = View.VISIBLE
                    primaryBinding.baseDialogMessage.text = message
                } else {
                    primaryBinding.baseDialogMessage.visibility = View.GONE
                }
            }
        }

        // The positive button is shown only when its title id is given, so a click callback passed
        // without a title is never reachable.
        val positiveButtonTitle = _positiveButtonTitleId?.let { getString(it) }
        if (positiveButtonTitle != null) {
            when (_dialogType) {
                DialogType.DEFAULT -> {
                    binding.baseDialogPositive.visibility = View.VISIBLE
                    binding.baseDialogPositive.text = positiveButtonTitle
                    // The callback may be null; dismiss still runs, so the button always closes
                    // the dialog.
                    binding.baseDialogPositive.setOnClickListener {
                        _positiveButtonClick?.invoke(it)
                        dismiss()
                    }
                }
                DialogType.POSITIVE_AS_PRIMARY -> {
                    primaryBinding.baseDialogPositive.visibility = View.VISIBLE
                    primaryBinding.baseDialogPositive.text = positiveButtonTitle
                    primaryBinding.baseDialogPositive.setOnClickListener {
                        _positiveButtonClick?.invoke(it)
                        dismiss()
                    }
                }
            }
            // Danger styling applies only to a visible button: the primary type gets a red
            // background with white text, while the default type only gets red text.
            if (_positiveAsDanger && _dialogType == DialogType.POSITIVE_AS_PRIMARY) {
                primaryBinding.baseDialogPositive.setBackgroundColor(
                    requireContext().getColor(R.color.red),
                )
                primaryBinding.baseDialogPositive.setTextColor(
                    requireContext().getColor(R.color.white),
                )
            } else if (_positiveAsDanger && _dialogType == DialogType.DEFAULT) {
                binding.baseDialogPositive.setTextColor(
                    requireContext().getColor(R.color.red),
                )
            }
        } else {
            when (_dialogType) {
                DialogType.DEFAULT -> binding.baseDialogPositive.visibility = View.GONE
                DialogType.POSITIVE_AS_PRIMARY -> primaryBinding.baseDialogPositive.visibility = View.GONE
            }
        }

        // The negative button follows the same show-or-hide rule as the positive one but has no
        // danger styling.
        val negativeButtonTitle = _negativeButtonTitleId?.let { getString(it) }
        when (_dialogType) {
            DialogType.DEFAULT -> {
                if (negativeButtonTitle != null) {
                    binding.baseDialogNegative.visibility = View.VISIBLE
                    binding.baseDialogNegative.text = negativeButtonTitle
                    binding.baseDialogNegative.setOnClickListener {
                        _negativeButtonClick?.invoke(it)
                        dismiss()
                    }
                } else {
                    binding.baseDialogNegative.visibility = View.GONE
                }
            }
            DialogType.POSITIVE_AS_PRIMARY -> {
                if (negativeButtonTitle != null) {
                    primaryBinding.baseDialogNegative.visibility = View.VISIBLE
                    primaryBinding.baseDialogNegative.text = negativeButtonTitle
                    primaryBinding.baseDialogNegative.setOnClickListener {
                        _negativeButtonClick?.invoke(it)
                        dismiss()
                    }
                } else {
                    primaryBinding.baseDialogNegative.visibility = View.GONE
                }
            }
        }

        // Sets DialogFragment.isCancelable, which decides whether a back press or a touch outside
        // the sheet closes it.
        isCancelable = canBeCancelled
    }

    /**
     * Chooses both the inflated layout and which binding field holds the views.
     */
    enum class DialogType {
        DEFAULT,
        POSITIVE_AS_PRIMARY,
    }
}
