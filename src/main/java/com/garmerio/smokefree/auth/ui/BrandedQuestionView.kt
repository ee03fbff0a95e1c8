/*
 * Renders one sign-up question and turns the user's input back into an Answer. The inflated layout
 * holds an input for every question type. bindView stores the QuestionModel, hides all inputs and
 * reveals the one that matches its questionType. validateAnswer later reads that same input
 * through a matching when over the type. bindView must come first, because storedQuestion is the
 * only state linking the two and validateAnswer yields null while it is unset; the small accessors
 * at the end also report defaults until a question is bound.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.model.AnswerModel
import com.garmerio.smokefree.auth.model.BrandedQuestionType
import com.garmerio.smokefree.auth.model.QuestionModel
import com.garmerio.smokefree.auth.ui.model.Answer
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.ui.custom.views.MaterialDateField
import com.garmerio.smokefree.ui.custom.views.MaterialSpinner
import org.joda.time.DateTime

/**
 * JvmOverloads generates the one-, two- and three-argument constructors Android uses when it
 * creates the view from code or from XML.
 */
class BrandedQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var questionTypeLabel: TextView
    private var questionTypeSingleChoice: MaterialSpinner
    private var questionTypeCheckbox: CheckBox

    /**
     * Set by bindView and read by validateAnswer and the accessors; it stays null until the first
     * bind.
     */
    private var storedQuestion: QuestionModel? = null
    private var questionTypeDate: MaterialDateField
    private var questionDate: DateTime
    private var questionTypePhoneLayout: TextInputLayout
    private var questionTypePhone: EditText

    private var questionTypeGenericTextLayout: TextInputLayout
    private var questionTypeGenericText: EditText

    private var questionTypeNameLayout: TextInputLayout
    private var questionTypeName: EditText
    private var questionTypeStreetLayout: TextInputLayout
    private var questionTypeStreet: EditText

    private var questionTypeCityLayout: TextInputLayout
    private var questionTypeCity: EditText
    private var questionTypePostCodeLayout: TextInputLayout
    private var questionTypePostCode: EditText

    /**
     * Hidden by the checkbox and date validators whenever they produce an answer.
     */
    private var questionStandardError: TextView


    init {
        // With attachToRoot true the inflated children are added to this LinearLayout, so every
        // findViewById below searches them.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_view_question_branded, this, true)

        questionTypeLabel = view.findViewById(R.id.question_type_label)
        questionTypeSingleChoice = view.findViewById(R.id.question_type_single_choice)
        questionStandardError = view.findViewById(R.id.question_standard_error)
        questionTypeDate = view.findViewById(R.id.question_type_date)
        questionTypePhoneLayout = view.findViewById(R.id.question_type_phone_layout)
        questionTypePhone = view.findViewById(R.id.question_type_phone)

        questionTypeGenericText = view.findViewById(R.id.question_type_generic_text)
        questionTypeName = view.findViewById(R.id.question_type_name)
        questionTypeStreet = view.findViewById(R.id.question_type_street)
        questionTypeCity = view.findViewById(R.id.question_type_city)
        questionTypePostCode = view.findViewById(R.id.question_type_post_code)

        questionTypeGenericTextLayout = view.findViewById(R.id.question_type_generic_text_layout)
        questionTypeNameLayout = view.findViewById(R.id.question_type_name_layout)
        questionTypeStreetLayout = view.findViewById(R.id.question_type_street_layout)
        questionTypeCityLayout = view.findViewById(R.id.question_type_city_layout)
        questionTypePostCodeLayout = view.findViewById(R.id.question_type_post_code_layout)

        questionTypeCheckbox = view.findViewById(R.id.question_type_checkbox)
        questionDate = DateTime.now()
    }

    /**
     * Hides only the container of each input and leaves the question label alone, so bindView
     * handles the label itself; the configure methods also make the inner EditText visible.
     */
    private fun hideAllFields() {
        questionTypeSingleChoice.visibility = View.GONE
        questionTypeDate.visibility = View.GONE
        questionTypePhoneLayout.visibility = View.GONE
        questionTypeGenericTextLayout.visibility = View.GONE
        questionTypePostCodeLayout.visibility = View.GONE
        questionTypeCityLayout.visibility = View.GONE
        questionTypeNameLayout.visibility = View.GONE
        questionTypeStreetLayout.visibility = View.GONE
        questionTypeCheckbox.visibility = View.GONE
    }
    /**
     * For a required question the layout's helper text is set to the localized required string,
     * while an optional question leaves the helper as it was. The name, street, city and post code
     * configurers follow the same pattern.
     */
    private fun configureGenericText(question: QuestionModel) {
        questionTypeGenericTextLayout.visibility = View.VISIBLE
        questionTypeGenericText.visibility = View.VISIBLE
        if (question.isRequired) {
            questionTypeGenericTextLayout.helperText = context.getString(R.string.required)
            questionTypeGenericTextLayout.isHelperTextEnabled = true
        }
    }

    private fun configureNameText(question: QuestionModel) {
        questionTypeNameLayout.visibility = View.VISIBLE
        questionTypeName.visibility = View.VISIBLE
        if (question.isRequired) {
            questionTypeNameLayout.helperText = context.getString(R.string.required)
            questionTypeNameLayout.isHelperTextEnabled = true
        }
    }

    private fun configureStreetText(question: QuestionModel) {
        questionTypeStreetLayout.visibility = View.VISIBLE
        questionTypeStreet.visibility = View.VISIBLE
        if (question.isRequired) {
            questionTypeStreetLayout.helperText = context.getString(R.string.required)
            questionTypeStreetLayout.isHelperTextEnabled = true
        }
    }

    private fun configureCityText(question: QuestionModel) {
        questionTypeCityLayout.visibility = View.VISIBLE
        questionTypeCity.visibility = View.VISIBLE
        if (question.isRequired) {
            questionTypeCityLayout.helperText = context.getString(R.string.required)
            questionTypeCityLayout.isHelperTextEnabled = true
        }
    }

    private fun configurePostCodeText(question: QuestionModel) {
        questionTypePostCodeLayout.visibility = View.VISIBLE
        questionTypePostCode.visibility = View.VISIBLE
        if (question.isRequired) {
            questionTypePostCodeLayout.helperText = context.getString(R.string.required)
            questionTypePostCodeLayout.isHelperTextEnabled = true
        }
    }

    /**
     * Passes in the fragment manager and records each picked date in questionDate. It then empties
     * the input text, so a freshly bound date question reads as unanswered to validateDateAnswer.
     */
    private fun configureDate(fragmentManager: FragmentManager) {
        questionTypeDate.visibility = View.VISIBLE
        questionTypeDate._fragmentManager = fragmentManager
        questionTypeDate.setOnDateChangeListener { date: DateTime ->
            questionDate = date
        }
        (questionTypeDate.binding.materialDatePickerInputDate as TextInputEditText).setText("")
    }

    /**
     * Fills the spinner from question.answers; validateSingleChoiceAnswer later casts the selected
     * item back to AnswerModel.
     */
    private fun configureSingleChoice(question: QuestionModel) {
        questionTypeSingleChoice.visibility = View.VISIBLE
        questionTypeSingleChoice.setAdapter(AnswersAdapter(context, question.answers))
        // Clears the spinner's error for any selected index other than 0, so selecting index 0
        // leaves an existing error in place.
        questionTypeSingleChoice.setOnSelectedIndexChangeListener { index: Int ->
            if (index != 0) {
                questionTypeSingleChoice.setError(null)
            }
        }
        // Unlike the text configurers, this sets the helper in both cases, so rebinding from a
        // required question to an optional one removes the hint.
        if (question.isRequired) {
            (questionTypeSingleChoice.binding.smokingDataSpinnerContainer as TextInputLayout).helperText = questionTypeSingleChoice.getString(R.string.required)
        } else {
            (questionTypeSingleChoice.binding.smokingDataSpinnerContainer as TextInputLayout).helperText = null
        }
    }
    /**
     * The checkbox shows the question text itself, so the separate label is hidden to avoid
     * showing it twice.
     */
    private fun configureCheckboxQuestion(question: QuestionModel) {
        questionTypeLabel.visibility = View.GONE
        questionTypeCheckbox.text = question.text
        questionTypeCheckbox.visibility = View.VISIBLE
    }

    /**
     * With a null or empty number the label and input are shown for the user to fill in. With a
     * known number both are hidden and the number is written into the field, so validatePhoneNo
     * returns it unchanged without any user input.
     */
    private fun configurePhoneNumber(phoneNo: String?) {
        questionTypeLabel.visibility = View.VISIBLE
        questionTypePhoneLayout.visibility = View.VISIBLE
        if (phoneNo != null && phoneNo.isNotEmpty()) {
            questionTypeLabel.visibility = View.GONE
            questionTypePhoneLayout.visibility = View.GONE
            questionTypePhone.setText(phoneNo)
        }
    }

    /**
     * The label is made visible before the type-specific configurer runs, because the checkbox and
     * phone configurers may hide it again. A null questionType leaves only the label showing.
     */
    fun bindView(question: QuestionModel, fragmentManager: FragmentManager, phoneNo: String?) {
        storedQuestion = question
        questionTypeLabel.text = question.text
        questionTypeLabel.visibility = View.VISIBLE
        hideAllFields()
        when (question.questionType) {
            BrandedQuestionType.Name -> configureNameText(question)
            BrandedQuestionType.Text -> configureGenericText(question)
            BrandedQuestionType.SingleChoice -> configureSingleChoice(question)
            BrandedQuestionType.Checkbox -> configureCheckboxQuestion(question)
            BrandedQuestionType.Date -> configureDate(fragmentManager)
            BrandedQuestionType.PhoneNumber -> configurePhoneNumber(phoneNo)
            BrandedQuestionType.FirstLineOfStreetAddress -> configureStreetText(question)
            BrandedQuestionType.City -> configureCityText(question)
            BrandedQuestionType.PostCode -> configurePostCodeText(question)
            null -> {}
            else -> {
                // Reached only for a questionType value outside the branches above.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * A negative selectedIndex means nothing is chosen and yields null. Otherwise the chosen
     * AnswerModel's identifier becomes the single answer value.
     */
    private fun validateSingleChoiceAnswer(question: QuestionModel): Answer? {
        if (questionTypeSingleChoice.selectedIndex < 0) {
            return null
        }
        questionTypeSingleChoice.setError(null)
        val answer =
            questionTypeSingleChoice.getSelectedItem() as AnswerModel
        return Answer(
            question.identifier,
            listOf(answer.identifier),
            false,
            question.text,
            question.type)
    }

    /**
     * Always returns an answer once a question is bound. An unchecked box gives the value false
     * with question.isRequired as the third argument. A checked box gives true with false there,
     * the same third argument every other validator passes.
     */
    private fun validateCheckboxAnswer(question: QuestionModel): Answer {
        if (!questionTypeCheckbox.isChecked) {
            return Answer(
                question.identifier, listOf("false"), question.isRequired, question.text,
                question.type)
        }
        questionStandardError.visibility = View.GONE
        return Answer(
            question.identifier,
            listOf("true"), false, question.text,
            question.type)
    }

    private fun validateDateAnswer(question: QuestionModel): Answer? {
        // Emptiness is judged from the field's visible text, which configureDate cleared at bind
        // time.
        if (questionTypeDate.currentText.isEmpty()) {
            return null
        }
        questionStandardError.visibility = View.GONE
        // Joda formats the picked date in its own zone, and the quoted T and Z are literal
        // characters. The result is the year-month-day, a T, hours:minutes:seconds, then a Z.
        return Answer(
            question.identifier,
            listOf(questionTypeDate.date.toString("yyyy-MM-dd'T'HH:mm:ss'Z'")),
            false, question.text, question.type
        )
    }

    /**
     * An empty field gives null. Any non-empty text is returned exactly as typed, with no format
     * check, and clears a previous error on the layout.
     */
    private fun validatePhoneNo(question: QuestionModel): Answer? {
        var phoneNo = questionTypePhone.text.toString()
        if (phoneNo.isEmpty()) {
            return null
        }

        questionTypePhoneLayout.error = null
        return Answer(
            question.identifier,
            listOf(phoneNo),
            false,
            question.text,
            question.type
        )
    }

    /**
     * Shared by the name, text, city, post code and street questions; the caller passes the
     * matching input and layout so the right error is cleared. Text made only of spaces is not
     * empty and is returned as it is.
     */
    private fun validateGenericText(question: QuestionModel, textView: EditText, layout: TextInputLayout): Answer? {
        var text = textView.text.toString()
        if (text.isEmpty()) {
            return null
        }
        layout.error = null
        return Answer(
            question.identifier,
            listOf(text),
            false,
            question.text,
            question.type
        )
    }

    /**
     * Returns null when nothing is bound, when the type is null, or when the matching validator
     * finds no input. Only the checkbox branch returns an answer whenever a question is bound.
     */
    fun validateAnswer(): Answer? {
        val question = storedQuestion ?: return null
        val answerType = question.questionType ?: return null
        return when (answerType) {
            BrandedQuestionType.Name -> validateGenericText(question, questionTypeName, questionTypeNameLayout)
            BrandedQuestionType.Text -> validateGenericText(question, questionTypeGenericText, questionTypeGenericTextLayout)
            BrandedQuestionType.SingleChoice -> validateSingleChoiceAnswer(question)
            BrandedQuestionType.Checkbox -> validateCheckboxAnswer(question)
            BrandedQuestionType.Date -> validateDateAnswer(question)
            BrandedQuestionType.PhoneNumber -> validatePhoneNo(question)
            BrandedQuestionType.City -> validateGenericText(question, questionTypeCity, questionTypeCityLayout)
            BrandedQuestionType.PostCode -> validateGenericText(question, questionTypePostCode, questionTypePostCodeLayout)
            BrandedQuestionType.FirstLineOfStreetAddress -> validateGenericText(question, questionTypeStreet, questionTypeStreetLayout)
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Like isRequired below, this falls back to a default value before the first bindView.
     */
    fun questionText() : String {
        return storedQuestion?.text ?: ""
    }

    fun isRequired(): Boolean {
        return storedQuestion?.isRequired ?: false
    }

    /**
     * Compares the value properties of the types rather than the enum entries themselves.
     */
    fun isCheckbox() : Boolean {
        return storedQuestion?.questionType?.value.equals(BrandedQuestionType.Checkbox.value)
    }
}
