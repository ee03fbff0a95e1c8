/*
 * Email-link sign-in calls that report success or an error message through callbacks.
 */
package com.garmerio.smokefree.auth.viewmodel

interface AuthenticationManagerInterface {
    suspend fun sendSignInLinkToEmail(email: String, postcode: String?, onSuccess: () -> Unit, onError: (String) -> Unit)

    suspend fun signInWith(onSuccess: (Any?) -> Unit, onError: (String?) -> Unit)
}
