/*
 * Presents a TextQuestion as a single text field whose hint carries the question title, and
 * returns the typed text as the answer. bindView must come before getResult, which otherwise
 * returns null.
 */
package com.garmerio.smokefree.survey.ui.question

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.ViewSurveyQuestionTextBinding
import com.garmerio.smokefree.survey.ui.model.TextQuestion
import com.garmerio.smokefree.tools.extensions.getString

class QuestionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSurveyQuestionTextBinding
    private var storedQuestion: TextQuestion? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_question_text, this)
        // Unlike the other question views, this one does not set an orientation after inflating.
        binding = bindViews()
    }

    // Looks up the inflated children and fails with the id of the first missing one
    private fun bindViews(): ViewSurveyQuestionTextBinding {
        // The text input layout is only checked for presence, and the binding keeps just the edit
        // text.
        var missingId = R.id.question_text
        val text = ViewBindings.findChildViewById<AppCompatEditText>(this, R.id.question_text)
        if (text != null) {
            missingId = R.id.question_text_layout
            if (ViewBindings.findChildViewById<TextInputLayout>(this, R.id.question_text_layout) != null) {
                return ViewSurveyQuestionTextBinding(text)
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun bindView(question: TextQuestion) {
        storedQuestion = question
        binding.questionText.hint = getString(question.title)
    }

    fun getResult(): Pair<String, Any?>? {
        return storedQuestion?.let {
            // Unlike the choice view, an empty field still produces a result: the key paired with
            // an empty string.
            it.key to binding.questionText.text.toString()
        }
    }
}
