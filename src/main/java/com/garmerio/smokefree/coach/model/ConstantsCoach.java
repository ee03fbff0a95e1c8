/*
 * Shared coach string constants: a base image URL plus key and value strings, all public static
 * finals, so callers read them directly without going through INSTANCE.
 */
package com.garmerio.smokefree.coach.model;

public final class ConstantsCoach {

    /**
     * Ends in a slash, so a file name can be appended directly to form an image address.
     */
    public static final String COACH_MENU_IMAGE_URL =
            "https://assets.example/chatbot/";

    /**
     * The private constructor below makes this the only instance.
     */
    public static final ConstantsCoach INSTANCE = new ConstantsCoach();

    private ConstantsCoach() {
    }

    public static final String CHANNEL = "channel";
    public static final String SECRET = "secret";
    public static final String NAME = "name";
    public static final String TOKEN = "token";
    public static final String SOCKET = "socket";
    public static final String PAYLOAD = "payload";
    public static final String TEXT = "text";
    public static final String TYPE = "type";
    public static final String CHECK_IN = "checkin";
    public static final String IMAGE_MENU = "image_menu";
    public static final String USER = "user";
    public static final String ANDROID = "android";
    public static final String AUTH_TYPE = "auth_type";
    public static final String MESSAGE_TYPE = "message";
}
