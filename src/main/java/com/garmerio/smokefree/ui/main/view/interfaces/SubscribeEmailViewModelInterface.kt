/*
 * Contract for email subscription screens: a format check, and a suspending subscribe that returns
 * a success flag and an optional string.
 */
package com.garmerio.smokefree.ui.main.view.interfaces

interface SubscribeEmailViewModelInterface {
    fun isValidEmail(email: String): Boolean
    suspend fun subscribe(email: String?, requiresSmokeFreeGuide: Boolean, subscribeToNewsletter: Boolean): Pair<Boolean, String?>
}
