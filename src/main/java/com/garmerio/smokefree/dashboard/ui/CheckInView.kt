/*
 * Inflates the check-ins layout into this ConstraintLayout and fills a progress bar plus four week
 * slots from a CheckIns value. bindView hands each week's CheckIn to setupView, which sets the
 * label text and picks an image drawable from the check-in state. The binding is created in init,
 * so bindView may be called any time after construction.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewCheckInsBinding
import com.garmerio.smokefree.survey.ui.model.CheckIn
import com.garmerio.smokefree.survey.ui.model.CheckInState
import com.garmerio.smokefree.survey.ui.model.CheckIns

class CheckInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: CustomViewCheckInsBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root rather than this view.
        // That root is added by hand and then bound, so the binding looks up the week views inside
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.custom_view_check_ins, this, false).apply {
            this@CheckInView.addView(this)
            binding = CustomViewCheckInsBinding.bind(this)
        }
    }

    private fun drawable(drawableId: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableId)
    }

    /**
     * Each state maps to its own drawable; the label always shows the title, whatever the state.
     */
    private fun setupView(image: ImageView, text: TextView, data: CheckIn) {
        text.text = data.title
        when (data.state) {
            CheckInState.PENDING -> image.setImageDrawable(drawable(R.drawable.byq_check_in_pending))
            CheckInState.DUE -> image.setImageDrawable(drawable(R.drawable.byq_check_in_due))
            CheckInState.COMPLETE -> image.setImageDrawable(drawable(R.drawable.byq_check_in_complete))
            CheckInState.MISSED -> image.setImageDrawable(drawable(R.drawable.byq_check_in_missed))
        }
    }

    fun bindView(data: CheckIns?) {
        // A null CheckIns leaves every slot and the progress bar as they were.
        data?.let {
            with(binding) {
                planProgressBar.progress = it.progress
                setupView(weekOneImg, weekOneLabel, it.week1)
                setupView(weekTwoImg, weekTwoLabel, it.week2)
                setupView(weekThreeImg, weekThreeLabel, it.week3)
                setupView(weekFourImg, weekFourLabel, it.week4)
                planProgressBar.progress = it.progress
            }
        }
    }
}
