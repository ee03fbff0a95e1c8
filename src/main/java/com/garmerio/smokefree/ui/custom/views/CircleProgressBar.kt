/*
 * Shows a percentage as a Lottie animation frame, with a text label and an optional caption.
 * Inflation and XML attributes configure the text, the caption and the animation size once, at
 * construction. setProgress clamps the value to 0 to 100 and animates the frame and the text
 * toward it. Calls made while an animation runs are only recorded in _tempValue, so the latest
 * target is chased once the current run ends.
 */
package com.garmerio.smokefree.ui.custom.views

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomViewCircleProgressBinding
import com.garmerio.smokefree.tools.extensions.changeVisibility

class CircleProgressBar(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private var _valueAnimator: ValueAnimator? = null
    private var _tempValue: Int = 0
    private val binding: CustomViewCircleProgressBinding

    init {
        // Inflated without attaching and then added explicitly, so the layout root becomes this
        // FrameLayout's only child.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.custom_view_circle_progress, this, false)
        addView(layout)

        // Every child of the progress layout is required; a missing one fails like a generated view binding
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(layout.resources.getResourceName(id))
        )
        val caption = ViewBindings.findChildViewById<TextView>(layout, R.id.circle_progress_caption)
            ?: throw missingView(R.id.circle_progress_caption)
        val lottie = ViewBindings.findChildViewById<LottieAnimationView>(layout, R.id.circle_progress_lottie)
            ?: throw missingView(R.id.circle_progress_lottie)
        val progressText = ViewBindings.findChildViewById<TextView>(layout, R.id.circle_progress_text)
            ?: throw missingView(R.id.circle_progress_text)
        binding = CustomViewCircleProgressBinding.bind(layout)

        // Attributes are read by index from the CircleProgressBar styleable; the array must be
        // recycled, which happens only after all reads are done.
        context.obtainStyledAttributes(
            attributeSet, R.styleable.CircleProgressBar, 0, 0
        ).apply {
            binding.circleProgressText.apply {
                textSize = getDimension(6, 16f)
                // The text starts at 0% and stays visible unless the attribute at index 5 is
                // false.
                changeVisibility(getBoolean(5, true))
                text = "0%"
            }

            setCaption(getString(1))

            (caption.layoutParams as ConstraintLayout.LayoutParams).let {
                // Only the top margin changes, defaulting to margin_base_16 when the attribute is
                // absent; the other margins are kept.
                caption.layoutParams =
                    it.apply {
                        setMargins(
                            leftMargin,
                            getDimension(
                                2, resources.getDimension(R.dimen.margin_base_16)
                            ).toInt(),
                            rightMargin,
                            bottomMargin
                        )
                    }
            }

            // -1 marks an absent attribute, so the caption keeps its layout's style and line limit
            // unless they are set.
            val captionTextStyle =
                getResourceId(3, -1)
            if (captionTextStyle != -1) {
                caption.setTextAppearance(captionTextStyle)
            }

            val captionMaxLines =
                getInteger(0, -1)
            if (captionMaxLines != -1) {
                caption.apply {
                    maxLines = captionMaxLines
                    ellipsize = TextUtils.TruncateAt.END
                }
            }

            // A non-zero dimension sets the animation's width and height to twice its value; for
            // example, 50 px gives 100 by 100.
            val size = getDimension(4, 0f)
            if (size != 0f) {
                lottie.layoutParams =
                    (lottie.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = (size * 2).toInt()
                        height = (size * 2).toInt()
                    }
            }
            recycle()
        }
    }

    /**
     * A null caption hides the caption view; any string, even an empty one, shows it.
     */
    fun setCaption(caption: String?) {
        binding.circleProgressCaption.apply {
            changeVisibility(caption != null)
            text = caption
        }
    }

    fun setProgress(value: Int) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0.
        val toValue = when {
            value < 0 -> 0
            value > 100 -> 100
            else -> value
        }
        _tempValue = toValue
        // While an animation runs, only _tempValue changes and the running animation keeps its
        // target. If the target equals the current frame, no animator starts and the text is left
        // as it is.
        if (_valueAnimator == null) {
            if (toValue != binding.circleProgressLottie.frame) {
                _valueAnimator = ValueAnimator.ofInt(binding.circleProgressLottie.frame, toValue)
                _valueAnimator?.duration = 1000
                _valueAnimator?.interpolator = DecelerateInterpolator()
                // Each step writes the same number to the Lottie frame and to the label, so frame
                // n means n percent.
                _valueAnimator?.addUpdateListener {
                    val counter = it.animatedValue as Int
                    binding.circleProgressLottie.frame = counter
                    binding.circleProgressText.text = "$counter%"
                    // On reaching its target, the animator clears itself and, if a newer value
                    // arrived meanwhile, starts again from here. Animating to 40 with a later call
                    // for 70 ends at 40, then runs from 40 to 70.
                    if (counter == toValue) {
                        it.cancel()
                        _valueAnimator = null
                        if (_tempValue != counter) {
                            setProgress(_tempValue)
                        }
                    }
                }
                _valueAnimator?.start()
            }
        }
    }

    /**
     * Sets the frame and the label at once, without clamping and without touching _valueAnimator,
     * so a running animation keeps overwriting both until it ends.
     */
    fun setProgressWithoutAnimation(value: Int) {
        binding.circleProgressLottie.frame = value
        binding.circleProgressText.text = "$value%"
    }
}
