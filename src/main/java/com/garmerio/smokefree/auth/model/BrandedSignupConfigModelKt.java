/*
 * Holds private string keys for a branded sign-up configuration: identifier, header, image URL,
 * body, success message, small print, call to action, commitment flag and questions.
 */
package com.garmerio.smokefree.auth.model;

public final class BrandedSignupConfigModelKt {
    private static final String IDENTIFIER = "identifier";

    /**
     * The header key is h1, not header, so lookups must use this exact value.
     */
    private static final String HEADER = "h1";

    private static final String IMAGE_URL = "image_url";

    private static final String BODY = "body";

    private static final String SUCCESS_MESSAGE = "success_message";

    private static final String SMALL_PRINT = "small_print";

    private static final String CALL_TO_ACTION = "call_to_action";

    private static final String SHOULD_DISPLAY_COMMITMENT = "should_display_commitment";

    private static final String QUESTIONS = "questions";
}
