/*
 * Holds private string constants: a type key, EMAIL and CODE detail markers, and NOT_FOUND and
 * ALREADY_EXISTS status names.
 */
package com.garmerio.smokefree.auth.interactor;

public final class AccountAuthHelperKt {
    private static final String TYPE = "type";

    private static final String DETAIL_EMAIL = "EMAIL";

    private static final String DETAIL_CODE = "CODE";

    private static final String NOT_FOUND = "NOT_FOUND";

    private static final String ALREADY_EXISTS = "ALREADY_EXISTS";
}
