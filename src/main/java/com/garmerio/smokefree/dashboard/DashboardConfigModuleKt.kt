/*
 * Declares the string keys that identify each dashboard card, grouped into main, extra and DiGA
 * cards, plus numbered section constants. The JvmName annotation makes Java code refer to these
 * top-level constants through DashboardConfigModuleKt. The main-card keys are the ones the default
 * config list returns, in its own order.
 */
@file:JvmName("DashboardConfigModuleKt")

package com.garmerio.smokefree.dashboard

/* The main cards */
const val TIME_SMOKE_FREE = "time_smoke_free"
/**
 * Changing a value here changes the key for every user of the constant; a constant's name and its
 * string need not match, as with SAVINGS and save_up.
 */
const val HEALTH = "health"
const val MONEY_SAVED = "money_saved"
const val MISSION = "todays_mission"
const val BADGES = "badges"
const val CRAVINGS = "cravings"
const val PROGRESS = "progress"
const val SAVINGS = "save_up"
const val MOTIVATION = "motivation"

/* The extra cards */
const val RECOMMENDATION = "recommendation"

/**
 * These, like RECOMMENDATION, are not part of the default config list.
 */
const val INNER_DRAGON = "inner_dragon"
const val CHAMPIX = "champix"
const val EVENT = "event"
const val REVIEW = "review"
const val JOIN_FACEBOOK = "join_facebook"
const val REFERRAL_INFO = "referral_info"
const val CERTIFICATE_SIGN_UP = "certificate_sign_up"
const val QUIT_FOR_GOOD_SIGN_UP = "quit_for_good_redeem"
const val ONBOARDING_INVITE = "onboarding_imvite"
const val PRO = "pro"
const val STOP_SMOKING_PLAN = "stop_smoking_plan"
const val NRT_PLAN = "nrt_plan"
const val WALL_OF_FAME = "wall_of_fame"
const val CLINIC = "clinic"
const val SURVEY = "survey"
const val TENTH_BIRTHDAY = "tenth_birthday"
const val SUBSCRIBE_EMAIL = "subscribe_email"
const val LINK_ACCOUNT = "link_account"
const val DASHBOARD_CONFIGURATION = "dashboard_configuration"
const val UK_UPGRADE_OFFER = "upgrade_offer_display"

// DiGA cards
const val DIGA_TRIAL_PROMPT = "diga_trial_prompt"
const val DIGA_TRIAL_TIPS_TRICKS = "diga_trial_tips_tricks"
const val DIGA_TRIAL_ACTIVE = "diga_trial_active"
const val DIGA_TRIAL_EXPIRED = "diga_trial_expired"
const val DIGA_DAILY_MOTIVATION = "daily_motivation"
const val FIREBASE_TO_DIGA = "firebase_to_diga"
const val DIGA_PRESCRIPTION = "diga_prescription"
const val DIGA_PRESCRIPTION_EXPIRED = "diga_prescription_expired"

/**
 * Section numbers run from 1 to 6; nothing in this file links them to any card key.
 */
const val SECTION_1 = 1
const val SECTION_2 = 2
const val SECTION_3 = 3
const val SECTION_4 = 4
const val SECTION_5 = 5
const val SECTION_6 = 6
