/*
 * Callback interface with two events: a phone number's verification result, and validation of a
 * code.
 */
package com.garmerio.smokefree.auth.ui;

public interface PhoneVerificationResultDelegate {
    void onPhoneVerificationResult(String phoneNumber);
    void onCodeValidated();
}
