/*
 * Holds string keys for clinic settings, app-update and billing switches, offers, referral and
 * experts data, and rollout flags as public constants. A single INSTANCE is created in the static
 * initializer, and the private constructor prevents any other.
 */
package com.garmerio.smokefree.data.constants;

public final class ConstantsFirebaseRemote {

    public static final ConstantsFirebaseRemote INSTANCE;

    private ConstantsFirebaseRemote() {
    }

    public static final String ONBOARDING_INVITE = "invite";
    /**
     * CLINIC_SUB and CLINIC_PUB map to values ending in _key, and CLINIC_MESSAGE_REACTIONS maps to
     * clinic_emoji_reactions, so the names and values do not match word for word.
     */
    public static final String CLINIC_SUB = "clinic_sub_key";
    public static final String CLINIC_PUB = "clinic_pub_key";
    public static final String CLINIC_HOURS = "clinic_business_hours";
    public static final String CLINIC_MESSAGE_REACTIONS = "clinic_emoji_reactions";
    public static final String IS_UPDATE_REQUIRED = "requires_app_update";
    public static final String IS_BILLING_DISRUPTED = "is_billing_disrupted";
    public static final String FOCUS_GROUP = "focus_group";
    public static final String COACH_URL = "chatbot_url";
    public static final String POSTCODE_OFFERS = "postcode_offers";
    public static final String NRT_PLAN_INFO = "nrt_plan_info";
    public static final String UPGRADE_OFFER = "upgrade_offer";
    public static final String REFERRAL_INFO = "referral_info";
    public static final String EXPERTS_QUICK_ACTIONS = "experts_quick_actions";
    public static final String IS_COMMUNITY_ACTIVATION_ENABLED = "is_community_activation_enabled";
    /**
     * The value adds _flow_ to the name (is_flutter_onboarding_flow_enabled), so searching for the
     * constant name's wording will not find it.
     */
    public static final String IS_FLUTTER_ONBOARDING_ENABLED = "is_flutter_onboarding_flow_enabled";
    public static final String EVENT = "event";
    /**
     * Unlike every other key here, the value ends with an underscore, so any full key built from
     * it must keep that separator before the appended part.
     */
    public static final String FOLLOWUP_SURVEY = "followup_survey_month_";
    public static final String BLITZ_YOUR_QUIT_PURCHASE_ENABLED = "blitz_your_quit_purchase_enabled";
    public static final String BRANDED_SIGNUP_FLUTTER_ROLLOUT = "branded_signup_flutter_rollout";

    static {
        ConstantsFirebaseRemote instance = new ConstantsFirebaseRemote();
        INSTANCE = instance;
    }
}
