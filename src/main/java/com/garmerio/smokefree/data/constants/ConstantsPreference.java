/*
 * Holds the string constants the app uses as preference keys, plus two preference file names and
 * two web addresses, all as public static final fields. Callers read the fields statically, and
 * the class has no methods and no mutable state. Each value is a compile-time constant String, so
 * Java copies it into every class that reads it. A changed value therefore only reaches those
 * callers once they are recompiled.
 */
package com.garmerio.smokefree.data.constants;

public final class ConstantsPreference {
    /**
     * A single shared instance, built at class load through the private constructor; none of the
     * constants need it, since every field is static.
     */
    public static final ConstantsPreference INSTANCE = new ConstantsPreference();

    /**
     * Private, so INSTANCE is the only object of this class that ordinary code can obtain.
     */
    private ConstantsPreference() {}

    /**
     * The string value, not the field name, is what gets stored and compared, so renaming a field
     * is harmless while editing a value points it at a different key.
     */
    public static final String A11N = "a11n";
    public static final String APP_LOCALE = "about_app_locale";
    public static final String APP_VERSION = "about_app_version";
    public static final String BADGE_NOTIFICATIONS = "badge_notifications";
    public static final String BLITZ_YOUR_QUIT = "blitz_your_quit";
    public static final String BLITZ_YOUR_QUIT_CATEGORY = "blitz_your_quit_category";
    public static final String CANCEL_SUBSCRIPTION = "cancel_subscription";
    public static final String CERTIFICATE_PROGRESS = "certificate_progress";
    public static final String CERTIFICATES = "certificates";
    public static final String CHAMPIX_FAQs = "champix_faqs";
    public static final String CHAT_NICKNAME = "chat_nickname";
    public static final String CLINIC_GUIDELINES = "clinic_guidelines";
    public static final String CLINIC_PRIVACY = "clinic_privacy";
    public static final String CLINIC_REMINDER = "clinic_reminder";
    public static final String COACH_CATEGORY = "coach_category";
    public static final String COACH_EVENING_TIME = "coach_evening_reminder_time";
    public static final String COACH_MORNING_TIME = "coach_morning_reminder_time";
    public static final String COACH_REMINDER = "coach_reminder";
    public static final String COMPLETE_QUESTIONNAIRE = "complete_questionnaire";
    /**
     * Apart from DEBUG_MENU, the debug keys share the debug_notifications prefix followed by a
     * notification kind.
     */
    public static final String DEBUG_MENU = "debug_menu";
    public static final String DEBUG_NOTIFICATIONS = "debug_notifications";
    public static final String DEBUG_NOTIFICATIONS_BADGE = "debug_notifications_badge";
    public static final String DEBUG_NOTIFICATIONS_CLINIC = "debug_notifications_clinic";
    public static final String DEBUG_NOTIFICATIONS_COACH_EVENING = "debug_notifications_coach_evening";
    public static final String DEBUG_NOTIFICATIONS_COACH_MORNING = "debug_notifications_coach_morning";
    public static final String DEBUG_NOTIFICATIONS_DIARY = "debug_notifications_diary";
    public static final String DEBUG_NOTIFICATIONS_MISSION = "debug_notifications_mission";
    public static final String DEBUG_NOTIFICATIONS_STRESS_LEVELS = "debug_notifications_stress_levels";
    public static final String DEBUG_NOTIFICATIONS_SURVEY = "debug_notifications_survey";
    public static final String DIARY_REMINDER = "diary_reminder";
    public static final String DIARY_REMINDER_TIME = "diary_reminder_time";
    /**
     * Not a preference key: a full web address, unlike the plain keys around it.
     */
    public static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/exampleapp";
    public static final String FAQ = "faq";
    /**
     * A preferences file name rather than a key, distinct from SHARED_PREFERENCES_NAME, so
     * anything read through it comes from a separate store.
     */
    public static final String FLUTTER_SHARED_PREFERENCES_NAME = "FlutterSharedPreferences";
    public static final String FOLLOW_US_ON_TWITTER = "follow_us_on_twitter";
    public static final String GET_SUPPORT = "get_support";
    public static final String IMPLEMENTATION_INTENTIONS = "implementation_intentions";
    public static final String IS_DIGA_BACKUP_ENABLED = "is_diga_backup_data_enabled";
    /**
     * Its stored key is is_diga_data_extension_enabled; lookups match on this string, whatever the
     * field is called.
     */
    public static final String IS_DIGA_DATA_DELETION_ENABLED = "is_diga_data_extension_enabled";
    public static final String LANGUAGE = "language_preference";
    public static final String LOCAL_USER_UUID = "local_user_uuid";
    public static final String LOGOUT = "logout";
    public static final String MANAGE_ACCOUNTS = "manage_accounts";
    public static final String MEMBERSHIP_STATUS_CATEGORY = "membership_status_category";
    public static final String MISSIONS_CATEGORY = "missions_category";
    public static final String MISSION_REMINDER = "mission_reminder";
    public static final String MISSION_REMINDER_TIME = "mission_reminder_time";
    public static final String NRT = "nrt";
    public static final String OPEN_NOTIFICATION = "open_notification_prefs";
    public static final String OPT_OUT = "opt_out";
    public static final String OUR_MISSION = "our_mission";
    public static final String OUR_PHILOSOPHY = "our_philosophy";
    public static final String PREGNANCY = "pregnancy";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String QUIT_COMPANION_CHECK_IN = "quit_companion_check_in";
    public static final String QUIT_COMPANION_SETTINGS = "quit_companion_settings";
    public static final String QUIT_DATE = "quit_date";
    public static final String QUIT_FOR_GOOD = "quit_for_good";
    public static final String RATE_ON_PLAY_STORE = "rate_on_google_play";
    public static final String REFERENCES = "references";
    public static final String RESTORE_SMOKE_FREE_PRO_LINK = "restore_pro";
    public static final String SEE_US_ON_FACEBOOK = "see_us_on_facebook";
    /**
     * The app's own preferences file name, as opposed to the Flutter one above.
     */
    public static final String SHARED_PREFERENCES_NAME = "smokefreeprefs";
    public static final String SMOKE_FREE_PRO_LINK = "smoke_free_pro_link";
    public static final String SMOKING_DATA = "smoking_data";
    public static final String STRESS_LEVELS = "stress_levels";
    public static final String TERMS_AND_CONDITIONS = "terms_and_conditions";
    /**
     * Like FACEBOOK_PAGE_URL, a full web address rather than a key.
     */
    public static final String TWITTER_PAGE_URL = "https://twitter.com/exampleapp";
    public static final String USER_COUNTRY = "user_country";
    public static final String VAPING = "vaping";
}
