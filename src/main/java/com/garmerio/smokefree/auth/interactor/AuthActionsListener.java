package com.garmerio.smokefree.auth.interactor;

/**
 * Callbacks for cancellation, error, success and starting third-party sign-in.
 */
public interface AuthActionsListener {
    void authCancelled();

    void displayAuthError(String str);

    void displayAuthSuccess(String str);

    void startThirdPartyAuthFlow();
}
