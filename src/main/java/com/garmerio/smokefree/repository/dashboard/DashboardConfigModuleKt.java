/*
 * Central string keys for dashboard cards and related features, plus six integer section numbers.
 * Several values differ from their constant names, e.g. MISSION holds "todays_mission" and SAVINGS
 * holds "save_up", so search by the string value when tracing where a key is used.
 */
package com.garmerio.smokefree.repository.dashboard;

import org.jetbrains.annotations.NotNull;

public final class DashboardConfigModuleKt {
    @NotNull
    public static final String DASHBOARD_CONFIGURATION = "dashboard_configuration";
    /**
     * This key, together with TIME_SMOKE_FREE, HEALTH, MISSION, BADGES, MOTIVATION, PROGRESS,
     * SAVINGS and CRAVINGS, makes up the nine default dashboard cards; STRESS_LEVELS is a tenth
     * key added only in the DiGA list.
     */
    @NotNull
    public static final String MONEY_SAVED = "money_saved";
    @NotNull
    public static final String MISSION = "todays_mission";
    @NotNull
    public static final String BADGES = "badges";
    @NotNull
    public static final String HEALTH = "health";
    @NotNull
    public static final String MOTIVATION = "motivation";
    @NotNull
    public static final String PROGRESS = "progress";
    @NotNull
    public static final String SAVINGS = "save_up";
    @NotNull
    public static final String CRAVINGS = "cravings";
    @NotNull
    public static final String NRT_PLAN = "nrt_plan";
    @NotNull
    public static final String TIME_SMOKE_FREE = "time_smoke_free";
    @NotNull
    public static final String STRESS_LEVELS = "stress_levels";

    @NotNull
    public static final String CHAMPIX = "champix";
    @NotNull
    public static final String RECOMMENDATION = "recommendation";
    @NotNull
    public static final String STOP_SMOKING_PLAN = "stop_smoking_plan";
    /**
     * Holds "upgrade_offer_display", which does not echo the constant name; changing the string
     * changes the key, while renaming the constant does not.
     */
    @NotNull
    public static final String UK_UPGRADE_OFFER = "upgrade_offer_display";

    @NotNull
    public static final String INNER_DRAGON = "inner_dragon";
    @NotNull
    public static final String WALL_OF_FAME = "wall_of_fame";
    @NotNull
    public static final String CERTIFICATE_SIGN_UP = "certificate_sign_up";
    /**
     * Holds "quit_for_good_redeem", not a sign-up wording, so any match by value has to use the
     * redeem form.
     */
    @NotNull
    public static final String QUIT_FOR_GOOD_SIGN_UP = "quit_for_good_redeem";

    @NotNull
    public static final String LINK_ACCOUNT = "link_account";

    @NotNull
    public static final String ONBOARDING_INVITE = "onboarding_imvite";

    @NotNull
    public static final String CLINIC = "clinic";

    @NotNull
    public static final String FIREBASE_TO_DIGA = "firebase_to_diga";

    @NotNull
    public static final String COMMUNITY = "community";
    @NotNull
    public static final String PRO = "pro";

    @NotNull
    public static final String REVIEW = "review";
    @NotNull
    public static final String EVENT = "event";

    @NotNull
    public static final String JOIN_FACEBOOK = "join_facebook";

    @NotNull
    public static final String TENTH_BIRTHDAY = "tenth_birthday";

    @NotNull
    public static final String REFERRAL_INFO = "referral_info";

    @NotNull
    public static final String SUBSCRIBE_EMAIL = "subscribe_email";

    @NotNull
    public static final String SURVEY = "survey";

    /**
     * Section numbers 1 through 6, one per constant; nothing in this class ties them to the string
     * keys above.
     */
    public static final int SECTION_1 = 1;
    public static final int SECTION_2 = 2;
    public static final int SECTION_3 = 3;
    public static final int SECTION_4 = 4;
    public static final int SECTION_5 = 5;
    public static final int SECTION_6 = 6;
}
