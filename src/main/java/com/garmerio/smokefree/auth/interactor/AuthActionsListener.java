/*
 * Callback for auth outcomes: cancellation, error or success messages, or starting third-party
 * sign-in.
 */
package com.garmerio.smokefree.auth.interactor;

public interface AuthActionsListener {
    void authCancelled();

    void displayAuthError(String errorMessage);

    void displayAuthSuccess(String successMessage);

    void startThirdPartyAuthFlow();
}
