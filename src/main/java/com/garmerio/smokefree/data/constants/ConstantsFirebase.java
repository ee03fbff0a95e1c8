/*
 * Collects the string field names used for Firebase user records as public constants. These cover
 * identity, feature flags, offer switches, profile and cost settings, reminder preferences,
 * activity counters, diary entries, surveys, missions, dragons, quits, notes and consent. Most
 * values are snake_case, but constant names often differ from their values, and several constants
 * share one string. Callers should therefore use the constants and never build key strings from
 * the names. INSTANCE is created eagerly, and the private constructor leaves it as the only
 * object.
 */
package com.garmerio.smokefree.data.constants;

public final class ConstantsFirebase {

    public static final ConstantsFirebase INSTANCE = new ConstantsFirebase();

    private ConstantsFirebase() {
    }

    public static final String USER_ID = "user_id";
    public static final String ACCOUNT_ID = "account_id";
    public static final String DOCUMENT_ID = "document_id";
    /**
     * Has the same value as ConstantsAnalytic.USER_PROPERTY_GROUP_ID, and SUBSCRIPTION_NAME below
     * also matches its analytics counterpart.
     */
    public static final String GROUP_ID = "group_id";
    /**
     * The stored value is follow_up_group_id, which differs from
     * ConstantsAnalytic.USER_PROPERTY_FOLLOWUP_GROUP (followup_group), so the two constants cannot
     * be swapped.
     */
    public static final String FOLLOWUP_GROUP = "follow_up_group_id";

    /**
     * The value is did_complete, not a name derived from IS_COMPLETED, so code that searches for
     * the stored string must use the value.
     */
    public static final String IS_COMPLETED = "did_complete";
    public static final String SUBSCRIPTION_NAME = "subscription_name";


    /**
     * Feature flags share the did_have_ prefix even when the constant name starts with HAS_ or
     * HAVE_; for example, HAS_GAME is did_have_game and HAVE_COACH is did_have_chatbot.
     */
    public static final String DID_HAVE_MOTIVATION = "did_have_motivation";
    public static final String DID_HAVE_MISSIONS = "did_have_missions";
    public static final String DID_HAVE_KITA = "did_have_kita";
    public static final String DID_HAVE_ONBOARDING_BADGE = "did_have_onboarding_badge";
    public static final String DID_HAVE_WALL_OF_FAME = "did_have_wall_of_fame";
    public static final String DID_HAVE_STRESS_LEVELS = "did_have_stress_levels";
    public static final String DID_HAVE_DASHBOARD_PROGRESS = "did_have_dashboard_progress";
    public static final String HAS_GAME = "did_have_game";
    public static final String HAVE_CLINICS = "did_have_clinics";
    public static final String HAVE_COACH = "did_have_chatbot";
    public static final String HAVE_EXPERTS = "did_have_experts";
    /**
     * The purchase flags drop the have_ part: HAVE_PURCHASE is did_purchase and
     * HAVE_PURCHASE_EXPERTS is did_purchase_experts.
     */
    public static final String HAVE_PURCHASE = "did_purchase";
    public static final String HAVE_PURCHASE_EXPERTS = "did_purchase_experts";
    public static final String HAVE_COMMUNITY = "did_have_community";
    public static final String HAVE_NRT_TRACKING = "did_have_nrt_tracking";
    public static final String DID_HAVE_NRT_RECOMMENDER = "did_have_nrt_recommender";

    public static final String SHOULD_SEE_BEHAVIOUR_WARNING = "should_see_behaviour_warning";
    public static final String SHOULD_SEE_PURCHASE = "should_see_purchase";
    public static final String SHOULD_SEE_SURVEYS = "should_see_surveys";
    public static final String SHOULD_SEE_FOCUS_GROUP_INVITE = "should_see_focus_group_invite";
    public static final String SHOULD_SEE_STOP_PLAN_INVITE = "should_see_stop_plan_invite";
    public static final String SHOULD_SEE_STOP_PLAN_PURCHASE = "should_see_stop_plan_purchase";

    /**
     * These two values insert see_ (should_see_configure_dashboard, should_see_change_quit_date),
     * while SHOULD_ADVISOR_MANAGE_QUITS keeps its name unchanged as its value.
     */
    public static final String SHOULD_CONFIGURE_DASHBOARD = "should_see_configure_dashboard";
    public static final String SHOULD_CHANGE_QUIT_DATE = "should_see_change_quit_date";
    public static final String SHOULD_ADVISOR_MANAGE_QUITS = "should_advisor_manage_quits";
    /**
     * Has the same value as ConstantsAnalytic.SHOULD_SEE_VAPE_OFFER.
     */
    public static final String SHOULD_SEE_VAPE_OFFER = "should_see_vape_offer";
    public static final String SHOULD_SEE_PREGNANCY_ARTICLES = "should_see_pregnancy_articles";
    public static final String SHOULD_SEE_PREGNANCY_PARTNER = "should_see_pregnancy_partner";
    public static final String SMOKED_TODAY = "smoked_today";
    public static final String SHARE_APP = "did_share_app";
    public static final String HAVE_DONATED = "did_donate";
    public static final String DID_SHARE_PROMO = "did_share_promo";
    public static final String IS_ANALYSIS_EXEMPT = "is_analysis_exempt";
    public static final String IS_WALL_OF_FAME_PARTICIPANT = "wall_of_fame_participant";
    public static final String PUBLIC_NAME = "public_name";
    public static final String CERTIFICATE_EMAILS_ENABLED = "certificate_emails_enabled";
    public static final String IS_TRIAL_SUBSCRIPTION = "is_trial_subscription";
    public static final String SUBSCRIPTION_END_DATE = "subscription_end_date";
    public static final String EXPERTS_END_DATE = "experts_end_date";
    public static final String VOUCHER_CODE = "voucher_code";
    public static final String PROMOTION_END_DATE = "promotion_end_date";
    public static final String REGION_CODE = "region_code";
    public static final String PACKET_COST = "packet_cost";
    public static final String CIGARETTES = "cigarettes";
    /**
     * The name reads NTR but the value is nrt_spend, matching the nrt_ spelling used in
     * HAVE_NRT_TRACKING.
     */
    public static final String NTR_SPEND = "nrt_spend";
    public static final String ROLLING_TOBACCO = "rolling_tobacco";
    public static final String CURRENCY_CODE = "currency_code";
    public static final String TIMEZONE_OFFSET = "timezone_offset";
    public static final String LANGUAGE_CODE = "language_code";
    /**
     * Chat-related constants map to chatbot_ values, as HAVE_COACH and the COACH_ preference keys
     * below also do.
     */
    public static final String CHAT_NICKNAME = "chatbot_nickname";
    public static final String IS_FIREBASE_TO_DIGA_ENABLED = "is_firebase_to_diga_enabled";

    //User Preferences
    public static final String PREFERENCES = "preferences";
    public static final String COACH_REMINDER_ACTIVE = "chatbot_reminder_enabled";
    public static final String DIARY_REMINDER_ACTIVE = "diary_reminder_enabled";
    public static final String MISSION_REMINDER_ACTIVE = "mission_reminder_enabled";
    /**
     * The morning and evening coach times are stored under chatbot_am_ and chatbot_pm_ values.
     */
    public static final String COACH_MORNING_REMINDER_TIME = "chatbot_am_reminder_time";
    public static final String COACH_EVENING_REMINDER_TIME = "chatbot_pm_reminder_time";
    public static final String BADGES_REMINDER_ACTIVE = "badge_reminder_enabled";
    public static final String CLINIC_REMINDER_ENABLED = "clinic_reminder_enabled";
    public static final String STRESS_LEVELS_REMINDER_ENABLED = "stress_levels_reminder_enabled";
    public static final String HIDE_CLINIC_PRIVACY_WARNING = "hide_clinic_privacy_warning";

    public static final String DIARY_REMINDER_TIME = "diary_reminder_time";
    public static final String MISSION_REMINDER_TIME = "mission_reminder_time";

    //User Activity
    public static final String ACCOUNTS = "accounts";
    public static final String DATA_RESETS = "data_resets";
    public static final String TOTAL_SESSIONS = "total_sessions";
    public static final String TOTAL_OPENS = "total_opens";
    public static final String LAST_OPENED_DATE = "last_opened_date";
    /**
     * STATUS and DRAGON_STATUS both hold status, and DATE and DRAGON_REACTION_DATE both hold date,
     * so the string alone does not show which group a field belongs to.
     */
    public static final String STATUS = "status";

    // Diary
    public static final String DIARIES = "diaries";
    public static final String SCALE = "scale";
    public static final String DATE = "date";
    public static final String CRAVINGS = "cravings";
    public static final String CUE = "cue";
    public static final String RATING = "rating";
    public static final String COMMENT = "comment";
    public static final String SEVERITY = "severity";
    public static final String CIGARETTES_ON_WAKING = "cigarettes_on_waking";
    public static final String DAILY_CIGARETTES = "daily_cigarettes";
    public static final String CIGARETTES_IN_PACK = "cigarettes_in_pack";
    public static final String WAKE_UP_TIME = "wake_up_time";
    /**
     * SMOKED_COUNT is stored as cigarettes_smoked, and LOCATION_ADDRESS below as location_string.
     */
    public static final String SMOKED_COUNT = "cigarettes_smoked";
    public static final String ENVIRONMENTS = "environments";
    public static final String OCCUPATIONS = "occupations";
    public static final String LOCATION = "location";
    public static final String LOCATION_ADDRESS = "location_string";
    /**
     * These four strings are bucket labels, not field names; together they cover integers with no
     * gap: up to 5, 6 to 30, 31 to 60, above 60. For example, 30 falls in 6-30 and 31 falls in
     * 31-60.
     */
    public static final String WAKING_6_30 = "6-30";
    public static final String WAKING_31_60 = "31-60";
    public static final String WAKING_5 = "<= 5";
    public static final String WAKING_60 = "> 60";

    public static final String FEELINGS = "feelings";
    public static final String START_DATE = "start_date";
    public static final String QUIT_COMPANION = "quit_companion";
    public static final String NAME = "name";

    public static final String TEXT = "text";

    public static final String ORDER = "order";
    public static final String IS_SOMEONE_SMOKED = "did_someone_smoke";
    public static final String PRICE = "price";
    public static final String END_DATE = "end_date";

    // Survey analytics
    public static final String COMPLETE_ONE_MONTH_SURVEY = "did_complete_one_month_survey";
    public static final String COMPLETE_THREE_MONTH_SURVEY = "did_complete_three_month_survey";
    public static final String COMPLETE_SIX_MONTH_SURVEY = "did_complete_six_month_survey";
    public static final String DID_COMPLETE_ONE_YEAR_SURVEY = "did_complete_one_year_survey";
    public static final String DID_COMPLETE_TWO_YEAR_SURVEY = "did_complete_two_year_survey";
    public static final String DID_COMPLETE_THREE_YEAR_SURVEY = "did_complete_three_year_survey";
    public static final String DID_COMPLETE_FOUR_YEAR_SURVEY = "did_complete_four_year_survey";
    public static final String DID_COMPLETE_FIVE_YEAR_SURVEY = "did_complete_five_year_survey";

    public static final String DID_SEE_ONE_YEAR_SURVEY = "did_see_one_year_survey";
    public static final String DID_SEE_TWO_YEAR_SURVEY = "did_see_two_year_survey";
    public static final String DID_SEE_THREE_YEAR_SURVEY = "did_see_three_year_survey";
    public static final String DID_SEE_FOUR_YEAR_SURVEY = "did_see_four_year_survey";
    public static final String DID_SEE_FIVE_YEAR_SURVEY = "did_see_five_year_survey";

    //Image
    public static final String IMAGE_NAME = "image_name";
    public static final String IMAGE = "image";

    // Missions
    public static final String MISSION_ID = "mission_id";
    public static final String MISSION_STATUSES = "mission_statuses";

    // Dragons
    public static final String DRAGON_APPEARANCE = "appearance";
    public static final String DRAGON_ACHIEVEMENTS = "achievements";
    public static final String DRAGON_UNLOCKS = "unlocks";
    /**
     * DRAGON_ACCOUNT_ID and the DRAGON_REACTION_ sender and recipient keys use camelCase values
     * (accountID, senderID, recipientID, senderName), unlike the snake_case used elsewhere, so
     * converting the case of other keys cannot produce them.
     */
    public static final String DRAGON_ACCOUNT_ID = "accountID";
    public static final String STRESS_LEVELS_ENABLED = "is_stress_levels_enabled";
    public static final String TIP_ID = "tip_id";
    public static final String QUITS = "quits";


    // Quits
    public static final String QUIT_ID = "quit_id";
    public static final String TAILORED_CONTENT = "tailored_content";
    public static final String SMOKING_TYPE = "smoking_type";
    /**
     * These month survey keys sit among the quit fields but follow the same did_see_ pattern as
     * the yearly DID_SEE_ keys.
     */
    public static final String SEE_ONE_MONTH_SURVEY = "did_see_one_month_survey";
    public static final String SEE_THREE_MONTH_SURVEY = "did_see_three_month_survey";
    public static final String SEE_SIX_MONTH_SURVEY = "did_see_six_month_survey";
    public static final String MESSAGE = "message";

    // Notes
    public static final String NOTES = "notes";
    public static final String SECRET = "secret";

    /**
     * DRAGON_QUIT is the singular quit, while QUITS above is quits.
     */
    public static final String DRAGON_QUIT = "quit";
    public static final String DRAGON_STATUS = "status";
    public static final String DRAGON_METERS = "meters";
    public static final String DRAGON_REACTION_VALUE = "value";
    public static final String DRAGON_REACTION_DATE = "date";
    public static final String DRAGON_REACTION_SENDER_ID = "senderID";
    public static final String DRAGON_REACTION_RECIPIENT_ID = "recipientID";
    public static final String DRAGON_REACTION_SENDER_NAME = "senderName";
    public static final String DRAGON_REACTION_TYPE = "type";

    public static final String MOTIVATION_GOAL = "motivation_goal";
    public static final String MOTIVATION_MONEY = "motivation_money";
    public static final String MOTIVATION_FAMILY = "motivation_family";

    // Time
    public static final String HOURS = "hour";
    public static final String MINUTES = "minute";
    public static final String DRAGONS = "dragons";

    public static final String DID_SMOKE = "did_smoke";

    // Flavour information
    public static final String ANDROID = "Android";
    public static final String PLATFORM = "platform";

    /**
     * The consent flags follow the did_ boolean pattern used throughout this class.
     */
    public static final String DID_AGREE_ANALYTICS = "did_agree_analytics";
    public static final String DID_AGREE_TERMS = "did_agree_terms";

}
