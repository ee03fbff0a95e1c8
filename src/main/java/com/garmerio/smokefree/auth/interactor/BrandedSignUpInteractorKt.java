/*
 * Holds private string constants for branded sign-up: three camelCase names, a log tag, and seven
 * snake_case or lowercase request field keys.
 */
package com.garmerio.smokefree.auth.interactor;

public final class BrandedSignUpInteractorKt {
    private static final String VERIFY_PHONE_NUMBER = "verifyPhoneNumber";

    private static final String CREATE_ACCOUNT = "createAccount";

    private static final String CODE_AUTH_FUNCTION = "codeValidation";

    /**
     * The tag value CodeValidation differs in case from CODE_AUTH_FUNCTION's value codeValidation,
     * so the two are not interchangeable.
     */
    private static final String TAG = "CodeValidation";

    private static final String PHONE_NUMBER = "phone_number";

    private static final String EMAIL = "email";

    private static final String PASSWORD = "password";

    private static final String LANGUAGE_CODE = "language_code";

    private static final String UTM_PARAMETERS = "utm_parameters";

    private static final String ANSWERS = "answers";

    private static final String KEY_CODE = "code";
}
