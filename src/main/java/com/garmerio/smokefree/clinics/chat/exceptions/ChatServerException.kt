/*
 * Exception whose message is the description given by the chat server.
 */
package com.garmerio.smokefree.clinics.chat.exceptions

class ChatServerException(description: String) : Exception(description)
