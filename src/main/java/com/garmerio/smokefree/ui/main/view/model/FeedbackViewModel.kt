/*
 * Backs the feedback form: it checks the sender address against Android's email pattern and hands
 * sending and disconnecting to EmailManager, which reports back through the MessageListener.
 */
package com.garmerio.smokefree.ui.main.view.model

import android.util.Patterns
import androidx.lifecycle.ViewModel
import com.garmerio.smokefree.tools.utils.email.EmailManager
import com.garmerio.smokefree.tools.utils.email.MessageListener

class FeedbackViewModel(private val emailManager: EmailManager) : ViewModel() {
    /**
     * matches() needs the whole string to fit the pattern, so trailing text after an address
     * fails.
     */
    fun validateEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun connectAndSendEmail(subject: String, from: String, message: String, listener: MessageListener) =
        emailManager.connectAndSendEmail(subject, from, message, listener)

    fun disconnect() = emailManager.disconnect()
}
