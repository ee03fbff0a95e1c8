/*
 * Inflates a titled text input, styles its title and hint from XML attributes, and exposes the
 * text through getData and setData. Both accessors reach the EditText by casting the binding's
 * rootView to TextInputLayout, so that cast must hold.
 */
package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ClinicsEmptyViewBinding

class SmokingDataEditView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    private val binding: ClinicsEmptyViewBinding

    init {
        // Passing this as root with attachToRoot false lets the inflater build layout params for
        // this ConstraintLayout; the view is then added on the next line.
        val customView =
            LayoutInflater.from(this.context).inflate(R.layout.custom_view_smoking_data_edit, this, false)
        addView(customView)
        // Both IDs must exist in the inflated layout; a missing one fails construction with a
        // NullPointerException naming the resource.
        val input = ViewBindings.findChildViewById<TextInputLayout>(customView, R.id.smoking_data_input)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.smoking_data_input)
            )
        val title = ViewBindings.findChildViewById<TextView>(customView, R.id.smoking_data_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.smoking_data_title)
            )
        binding = ClinicsEmptyViewBinding(input, title)
        setupListeners(context, attributeSet, title)
    }

    private fun setupListeners(context: Context, attributeSet: AttributeSet, title: TextView) {
        // The indices address the R.styleable.SmokingDataEditView array and must follow its
        // attribute order: 0 hint, 1 required flag, 2 title. A missing string becomes empty.
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.SmokingDataEditView)
        val titleText = attr.getString(2) ?: ""
        val isRequired = attr.getBoolean(1, false)
        val hint = attr.getString(0) ?: ""
        if (isRequired) {
            // Non-breaking space followed by a red asterisk marks the field as required
            val builder = SpannableString("$titleText\u00A0*")
            // Only the last character is coloured: for title "Age" the text is "Age", a no-break
            // space and "*", length 5, so the span runs from 4 to 5.
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.light_red)),
                builder.length - 1,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.text = builder
        } else {
            title.text = titleText
        }
        (binding.rootView as TextInputLayout).hint = hint
        attr.recycle()
    }

    fun getData(): String {
        return (binding.rootView as TextInputLayout).editText?.text.toString()
    }

    /**
     * A null argument is passed straight to setText.
     */
    fun setData(data : String?) {
        (binding.rootView as TextInputLayout).editText?.setText(data)
    }
}
