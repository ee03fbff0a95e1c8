/*
 * Shows a titled choice between two labelled states, which may also be unset, and reports changes
 * to a single listener. It uses two pairs of buttons, and each pair shares one label read from the
 * XML attributes. setState shows exactly one button of each pair, so a choice is shown by swapping
 * which member of a pair is visible. Only one button per pair gets a click handler, and both
 * handlers go through setState, which stores the value and notifies the listener. Until setState
 * is first called, the state is null and button visibility is whatever the layout declares.
 */
package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding

class TwoStateSelector(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    private val binding: CustomViewNrtItemBinding
    /**
     * null means nothing is chosen; true and false are the two labelled states.
     */
    private var currentState: Boolean? = null
    private var listener: ((Boolean?) -> Unit)? = null

    init {
        val customView =
            LayoutInflater.from(this.context).inflate(R.layout.custom_view_two_state_selector, this, false)
        addView(customView)
        val state1Button = ViewBindings.findChildViewById<MaterialButton>(customView, R.id.button_state1)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.button_state1)
            )
        val state1OnButton = ViewBindings.findChildViewById<MaterialButton>(customView, R.id.button_state1_on)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.button_state1_on)
            )
        val state2Button = ViewBindings.findChildViewById<MaterialButton>(customView, R.id.button_state2)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.button_state2)
            )
        val state2OnButton = ViewBindings.findChildViewById<MaterialButton>(customView, R.id.button_state2_on)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.button_state2_on)
            )
        // The guideline is only checked for presence, so construction fails early if the layout
        // lacks it; it is not kept.
        ViewBindings.findChildViewById<Guideline>(customView, R.id.guideline)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.guideline)
            )
        val title = ViewBindings.findChildViewById<TextView>(customView, R.id.two_state_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(R.id.two_state_title)
            )
        binding = CustomViewNrtItemBinding(title, state1Button, state1OnButton, state2Button, state2OnButton)
        setupListeners(context, attributeSet, title)
    }

    private fun setupListeners(context: Context, attributeSet: AttributeSet, title: TextView) {
        (binding.nrtName as MaterialButton).setOnClickListener {
            setState(true)
        }
        (binding.nrtPackSizeText as MaterialButton).setOnClickListener {
            setState(false)
        }
        // The indices address the R.styleable.TwoStateSelector array and must follow its order: 0
        // first label, 1 required flag, 2 title, 3 second label. A missing title becomes empty,
        // but a missing label is passed to the buttons as null.
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.TwoStateSelector)
        val selectorText = attr.getString(2) ?: ""
        title.text = selectorText
        val state1On = attr.getString(0)
        val state2On = attr.getString(3)
        (binding.nrtName as MaterialButton).text = state1On
        (binding.nrtPackPriceText as MaterialButton).text = state1On
        (binding.nrtPackSizeText as MaterialButton).text = state2On
        (binding.nrtPerDayText as MaterialButton).text = state2On
        val isRequired = attr.getBoolean(1, false)
        if (isRequired) {
            // Non-breaking space followed by a red asterisk marks the selector as required
            val builder = SpannableString("\u00A0*")
            builder.setSpan(
                ForegroundColorSpan(Color.RED),
                builder.length - 1,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.append(builder)
        }
        attr.recycle()
    }

    fun getState(): Boolean? {
        return currentState
    }

    /**
     * Replaces any earlier listener. It is not called on registration, only by later setState
     * calls.
     */
    fun setOnStateChangeListener(listener: (Boolean?) -> Unit) {
        this.listener = listener
    }

    /**
     * Each pair keeps exactly one button visible. true shows nrtPackPriceText and nrtPackSizeText,
     * and false shows nrtName and nrtPerDayText. null shows the two clickable buttons, nrtName and
     * nrtPackSizeText, so either state can be picked.
     */
    fun setState(state: Boolean?) {
        currentState = state
        when (state) {
            true -> {
                (binding.nrtName as MaterialButton).visibility = View.GONE
                (binding.nrtPackPriceText as MaterialButton).visibility = View.VISIBLE
                (binding.nrtPackSizeText as MaterialButton).visibility = View.VISIBLE
                (binding.nrtPerDayText as MaterialButton).visibility = View.GONE
            }
            false -> {
                (binding.nrtName as MaterialButton).visibility = View.VISIBLE
                (binding.nrtPackPriceText as MaterialButton).visibility = View.GONE
                (binding.nrtPackSizeText as MaterialButton).visibility = View.GONE
                (binding.nrtPerDayText as MaterialButton).visibility = View.VISIBLE
            }
            null -> {
                (binding.nrtName as MaterialButton).visibility = View.VISIBLE
                (binding.nrtPackPriceText as MaterialButton).visibility = View.GONE
                (binding.nrtPackSizeText as MaterialButton).visibility = View.VISIBLE
                (binding.nrtPerDayText as MaterialButton).visibility = View.GONE
            }
        }
        // The listener fires on every call with the new value, including programmatic calls and
        // repeats of the current state. With no listener, the call only updates the buttons.
        if (listener != null) listener!!(state)
    }
}
