/*
 * Holds five private string keys that are visible only within this class and cannot be reached
 * from outside.
 */
package com.garmerio.smokefree.survey.functions;

public final class CertificatesApiKt {
    private static final String MONTH = "month";
    private static final String ACCOUNT_ID = "account_id";
    private static final String LANGUAGE_CODE = "language_code";
    private static final String NAME = "name";
    private static final String CERTIFICATE_TOKEN = "certificateToken";
}
