/*
 * Renders one ChoiceQuestion as a title plus generated buttons and reads the user's selection
 * back. bindView must run before getResult: it stores the question and clears buttons left from
 * any earlier question. It then adds a CheckBox per answer for multi-choice questions, or a
 * RadioButton per answer otherwise, using the answer's id as the button's view id. getResult uses
 * those ids to report the question key with the selected answer ids, or null when nothing matching
 * is selected.
 */
package com.garmerio.smokefree.survey.ui.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ViewSurveyQuestionChoiceBinding
import com.garmerio.smokefree.survey.ui.model.ChoiceQuestion
import com.garmerio.smokefree.tools.extensions.getString

class QuestionChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSurveyQuestionChoiceBinding
    /**
     * Set by bindView, and while it is null getResult returns null.
     */
    private var storedQuestion: ChoiceQuestion? = null

    init {
        // Attaches the layout's children directly to this view, which is why bindViews can then
        // find them by searching this.
        LayoutInflater.from(context).inflate(R.layout.view_survey_question_choice, this)
        binding = bindViews()
        orientation = VERTICAL
    }

    // Looks up the inflated children and fails with the id of the first missing one
    private fun bindViews(): ViewSurveyQuestionChoiceBinding {
        var missingId = R.id.question_choice_layout_title
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.question_choice_layout_title)
        if (title != null) {
            missingId = R.id.question_multi_choices
            val multiChoices = ViewBindings.findChildViewById<LinearLayout>(this, R.id.question_multi_choices)
            if (multiChoices != null) {
                missingId = R.id.question_single_choices
                val singleChoices = ViewBindings.findChildViewById<RadioGroup>(this, R.id.question_single_choices)
                if (singleChoices != null) {
                    return ViewSurveyQuestionChoiceBinding(title, multiChoices, singleChoices)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Both containers are emptied so that rebinding from a multi-choice to a single-choice
     * question, or the reverse, leaves no stale buttons behind.
     */
    private fun clearAllViews() {
        binding.questionMultiChoices.removeAllViews()
        binding.questionSingleChoices.removeAllViews()
    }

    /**
     * Collects the view ids of checked checkboxes in child order and skips any child that is not a
     * CheckBox.
     */
    private fun LinearLayout.getCheckedButtons(): List<Int> {
        val checkedIds = mutableListOf<Int>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is CheckBox && child.isChecked) checkedIds.add(child.id)
        }
        return checkedIds
    }

    private fun multiChoiceAnswer(question: ChoiceQuestion): Pair<String, List<Int>>? {
        // An empty selection becomes null rather than an empty list, so an unanswered multi-choice
        // question reads the same as an unanswered single-choice one.
        return binding.questionMultiChoices.getCheckedButtons().takeIf { it.isNotEmpty() }?.let {
            question.key to it
        }
    }

    private fun singleChoiceAnswer(question: ChoiceQuestion): Pair<String, List<Int>>? {
        // RadioGroup reports the checked button's view id, which bindView set to the answer id;
        // with nothing checked it reports -1, no answer matches and the result is null, while
        // choosing no (id 0) yields the key paired with [0].
        return question.answers.find {
            binding.questionSingleChoices.checkedRadioButtonId == it.id
        }?.let { question.key to listOf(it.id) }
    }

    fun bindView(question: ChoiceQuestion) {
        storedQuestion = question
        binding.questionChoiceLayoutTitle.text = question.title
        clearAllViews()
        if (question.multiChoice) {
            question.answers.forEach { answer ->
                val button = CheckBox(context).apply {
                    // Answer labels are string resource ids, resolved through the getString
                    // extension on this view rather than on the new button.
                    text = this@QuestionChoiceView.getString(answer.label)
                    id = answer.id
                }
                binding.questionMultiChoices.addView(button)
            }
        } else {
            question.answers.forEach { answer ->
                val button = RadioButton(context).apply {
                    text = this@QuestionChoiceView.getString(answer.label)
                    id = answer.id
                }
                binding.questionSingleChoices.addView(button)
            }
        }
    }

    fun getResult(): Pair<String, Any>? {
        return storedQuestion?.let { question ->
            when (question.multiChoice) {
                true -> multiChoiceAnswer(question)
                false -> singleChoiceAnswer(question)
            }
        }
    }
}
