/*
 * Shows a RatingQuestion as a title above a seek bar with three labels, and reports the bar
 * position as the answer. bindViews checks every required child after inflation. bindView fills in
 * the texts and remembers the question, and getResult pairs the question key with the seek bar's
 * progress. Until bindView has run, getResult returns null.
 */
package com.garmerio.smokefree.survey.ui.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ViewSurveyQuestionRatingBinding
import com.garmerio.smokefree.survey.ui.model.RatingQuestion
import com.garmerio.smokefree.tools.extensions.getString

class QuestionRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSurveyQuestionRatingBinding
    private var storedQuestion: RatingQuestion? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_question_rating, this)
        binding = bindViews()
        orientation = VERTICAL
    }

    // Looks up the inflated children and fails with the id of the first missing one
    private fun bindViews(): ViewSurveyQuestionRatingBinding {
        var missingId = R.id.question_layout
        // The constraint layout is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.question_layout) != null) {
            missingId = R.id.question_rating_title
            val title = ViewBindings.findChildViewById<TextView>(this, R.id.question_rating_title)
            if (title != null) {
                missingId = R.id.rating_label_end
                val labelEnd = ViewBindings.findChildViewById<TextView>(this, R.id.rating_label_end)
                if (labelEnd != null) {
                    missingId = R.id.rating_label_left
                    val labelLeft = ViewBindings.findChildViewById<TextView>(this, R.id.rating_label_left)
                    if (labelLeft != null) {
                        missingId = R.id.rating_label_middle
                        val labelMiddle = ViewBindings.findChildViewById<TextView>(this, R.id.rating_label_middle)
                        if (labelMiddle != null) {
                            missingId = R.id.rating_seekbar
                            val seekBar = ViewBindings.findChildViewById<SeekBar>(this, R.id.rating_seekbar)
                            if (seekBar != null) {
                                return ViewSurveyQuestionRatingBinding(title, labelEnd, labelLeft, labelMiddle, seekBar)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun bindView(question: RatingQuestion) {
        // Title and labels arrive as resource ids and are resolved here, whereas
        // QuestionChoiceView receives its title as a ready string.
        binding.questionRatingTitle.text = getString(question.title)
        // Exactly three labels are read by index, so a labels list shorter than three throws
        // IndexOutOfBoundsException.
        binding.ratingLabelLeft.text = getString(question.labels[0])
        binding.ratingLabelMiddle.text = getString(question.labels[1])
        binding.ratingLabelEnd.text = getString(question.labels[2])
        // The question is stored only after all texts are set, so a failing label lookup leaves
        // any previously bound question in place.
        storedQuestion = question
    }

    fun getResult(): Pair<String, Any>? {
        return storedQuestion?.let {
            // Progress is returned whether or not the user moved the bar, so an untouched bar
            // still yields an answer with its current value.
            it.key to binding.ratingSeekbar.progress
        }
    }
}
