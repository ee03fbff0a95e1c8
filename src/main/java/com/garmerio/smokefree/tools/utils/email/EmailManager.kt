/*
 * Declares sending one message, with the outcome reported to a MessageListener, and disconnecting.
 */
package com.garmerio.smokefree.tools.utils.email

interface EmailManager {
    fun connectAndSendEmail(subject: String, from: String, message: String, listener: MessageListener)

    fun disconnect()
}
