/*
 * Exercises BrandedSignUpFragment and the verification sheets inside a plain FragmentActivity of
 * the full SmokeFreeApplication, which startSignedInOnlineApp starts signed in. A code is
 * registered on the test FunctionsServer and validated through the Koin interactor before the
 * fragment is added, so the form finds its questions. Navigation goes through a NavHostController
 * whose navigators only create plain destinations. Because of that, a move to the splash fragment
 * changes currentDestination without showing any screen, and the test can wait on it. Koin is
 * stopped after each test because the next one starts the app again.
 */
package com.garmerio.smokefree.auth.ui

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.auth.interactor.BrandedSignUpInteractorInterface
import com.garmerio.smokefree.awaitOffMain
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.server.FunctionsServer
import com.garmerio.smokefree.startSignedInOnlineApp
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The native branded form: the validated code's questions are asked, and the answers create the account that is signed in; the phone-number and code sheets that verify a number first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
class BrandedSignUpFragmentTest {
    /**
     * Registered under "fragment" through the annotation and under "dialog" explicitly, so
     * destinations of both kinds in the main graph resolve to it.
     */
    @Navigator.Name("fragment")
    private class Recorder : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun answersAndCodeCreateTheAccountThatIsSignedIn() {
        startSignedInOnlineApp()
        val koin = GlobalContext.get()
        // The config lists a required city question and an optional text question; their
        // identifiers, town and note, are the keys the answers are expected under in
        // createAccount.
        FunctionsServer.addCode("CLINIC1", mapOf("identifier" to "clinic", "h1" to "Clinic sign-up", "should_display_commitment" to false,
            "questions" to listOf(mapOf("type" to "city", "identifier" to "town", "text" to "Your town?", "answers" to emptyList<Any>(), "is_required" to true, "should_verify" to false),
                mapOf("type" to "text", "identifier" to "note", "text" to "Anything else?", "answers" to emptyList<Any>(), "is_required" to false, "should_verify" to false))))
        // Validation runs off the main thread and is awaited, so the config is in place before the
        // fragment is created.
        awaitOffMain { koin.get<BrandedSignUpInteractorInterface>().validateCode("CLINIC1", {}, {}, true) }

        // The theme is set on the activity before setup() creates any views, so they inflate with
        // it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val screen = BrandedSignUpFragment().apply { arguments = bundleOf("isFromCampaign" to false) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The controller first navigates to the fragment's own destination, so currentDestination
        // starts there and the later move can be observed.
        val navigation = NavHostController(activity).apply {
            navigatorProvider.addNavigator(Recorder())
            navigatorProvider.addNavigator("dialog", Recorder())
            setGraph(R.navigation.main)
            navigate(R.id.brandedSignUpFragment, screen.arguments)
        }
        // Attaching the controller to the fragment's root view lets navigation lookups from inside
        // the fragment find it.
        Navigation.setViewNavController(screen.requireView(), navigation)
        val view = screen.requireView()
        // The e-mail and password are typed into the labelled fields; the questions stand one under the other.
        view.findViewById<TextInputLayout>(R.id.brandedEmailContainer).editText!!.setText("member@example.com")
        view.findViewById<TextInputLayout>(R.id.brandedPasswordContainer).editText!!.setText("Secret123!")
        val questions = view.findViewById<ViewGroup>(R.id.questionsGroup)
        // Waits for layout so the bounds are real; the check then proves that the second question
        // starts below the first.
        idleUntil { questions.getChildAt(0).height > 0 }
        assertTrue(questions.getChildAt(1).top >= questions.getChildAt(0).bottom)
        view.findViewById<EditText>(R.id.question_type_city).setText("Leeds")
        // The free-text question shows its own input under its title (no other type's), and what is typed there is sent.
        val freeText = questions.getChildAt(1)
        val note = freeText.findViewById<EditText>(R.id.question_type_generic_text)
        // Expects the generic text input to be shown with a width and the name-type input to be
        // hidden inside the free-text question.
        assertEquals(listOf(true, false), listOf(note.isShown && note.width > 0, freeText.findViewById<View>(R.id.question_type_name).isShown))
        note.setText("Thanks")
        view.findViewById<View>(R.id.brandedSignUpBtn).performClick()
        // Reaching the splash destination is the sign that the account was created and the form
        // moved on.
        idleUntil { navigation.currentDestination?.id == R.id.splashFragment }

        val sent = FunctionsServer.callsTo("createAccount").single()
        // Answers are expected to be keyed by question identifier, each as a list of strings.
        assertEquals(listOf("CLINIC1", "member@example.com", mapOf("town" to listOf("Leeds"), "note" to listOf("Thanks"))), listOf(sent["code"], sent["email"], sent["answers"]))
        // Signed in as the user the server created
        assertEquals("member@example.com", koin.get<FirebaseAuth>().currentUser?.email)
    }

    @Test
    fun thePhoneNumberAndCodeSheetsSayWhatToEnterAndClose() {
        startSignedInOnlineApp()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val sheets = activity.supportFragmentManager
        VerificationHelper.setupResultForVerification(sheets, activity, activity) {}
        // Returns the top fragment's view once it has been laid out with a height.
        fun sheet(): View {
            idleUntil { (sheets.fragments.lastOrNull()?.view?.height ?: 0) > 0 }
            return sheets.fragments.last().requireView()
        }
        // Taps that sheet's close button and waits until its fragment is no longer added.
        fun closes(view: View) = sheets.fragments.last().let { AppHost.tap(view.findViewById(R.id.close_btn)); idleUntil { !it.isAdded } }
        VerificationHelper.checkVerificationStatus(true, sheets, activity) {}
        // The number field says what to enter and Continue stands below it; with no number the message asks for it.
        val phone = sheet()
        val number = phone.findViewById<EditText>(R.id.verifyCodeView)
        assertEquals(activity.getString(R.string.label_verify_phone), number.hint)
        assertTrue(phone.findViewById<View>(R.id.continue_btn).top >= number.bottom)
        // Continue with an empty field shows an alert dialog instead of sending; the dialog is
        // dismissed before the sheet is closed.
        phone.findViewById<View>(R.id.continue_btn).performClick()
        assertEquals("Please enter your phone number.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        closes(phone)
        // Sent for a number, the code sheet opens; its field says what to enter and its close button closes it.
        VerificationHelper.checkVerificationStatus(true, sheets, activity) {}
        // sheet() is looked up afresh on each call, so both lines reach the current top fragment.
        sheet().findViewById<EditText>(R.id.verifyCodeView).setText("+447700900123")
        sheet().findViewById<View>(R.id.continue_btn).performClick()
        // Sending the number is expected to push a OneTimeCodeFragment on top.
        idleUntil { sheets.fragments.last() is OneTimeCodeFragment }
        val code = sheet()
        assertEquals(activity.getString(R.string.label_verification), code.findViewById<TextInputLayout>(R.id.oneTimeCodeContainer).hint)
        closes(code)
    }

    @Test
    fun theKeyboardStaysOpenUntilTheWholeCodeIsTyped() {
        startSignedInOnlineApp()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        OneTimeCodeFragment("123456").show(activity.supportFragmentManager, "code")
        activity.supportFragmentManager.executePendingTransactions()
        val field = activity.supportFragmentManager.findFragmentByTag("code")!!.requireView().findViewById<EditText>(R.id.oneTimeCodeView)
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        field.requestFocus()
        // The keyboard is shown by hand so the test starts from a visible keyboard rather than
        // relying on focus.
        keyboard.showSoftInput(field, 0)
        field.append("1")
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        // These digits complete a six-character entry, at which point the fragment is expected to
        // hide the keyboard.
        field.append("23456")
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }
}
