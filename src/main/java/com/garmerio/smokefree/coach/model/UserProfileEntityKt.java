/*
 * Public key strings for a user profile: the first six use lowercase snake_case keys, while the
 * last four, for badges, money saved, cravings resisted and not smoked, use camelCase keys.
 */
package com.garmerio.smokefree.coach.model;

public final class UserProfileEntityKt {
    public static final String LANGUAGE_CODE = "language_code";
    public static final String NICKNAME = "nickname";
    public static final String ID = "id";
    public static final String PLATFORM = "platform";
    public static final String TIMEZONE_OFFSET = "timezone_offset";
    public static final String QUIT_START_DATE = "quit_start_date";
    public static final String BADGE_EARNED = "badgesEarned";
    public static final String MONEY_SAVED = "moneySaved";
    /**
     * The key adds Recently, so it is longer than the constant name.
     */
    public static final String CRAVINGS_RESISTED = "cravingsResistedRecently";
    public static final String NOT_SMOKED = "notSmoked";
}
