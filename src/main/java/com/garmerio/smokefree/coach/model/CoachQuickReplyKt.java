/*
 * Private key strings for a quick reply's content type, image URL and title.
 */
package com.garmerio.smokefree.coach.model;

public final class CoachQuickReplyKt {
    private static final String CONTENT_TYPE = "content_type";
    private static final String IMAGE_URL = "image_url";
    private static final String TITLE = "title";
}
