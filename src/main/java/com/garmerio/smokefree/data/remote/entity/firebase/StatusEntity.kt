/*
 * Holds one user's status record as it is stored in Firestore and as Gson reads or writes it. The
 * record covers feature flags, markers for surveys seen and completed, markers for screens viewed,
 * usage counters, and the end dates for subscription, promotion and experts. Each stored field is
 * a mutable property whose Firestore key and Gson key come from its annotations, so the snake_case
 * keys, not the Kotlin names, define the stored format. The record also derives subscription state
 * from its own fields: isPro and isPregnancyTrial compare end timestamps with the current time,
 * and subscription turns the end date and trial flag into a SubscriptionStatus, taking its day
 * count from daysRemaining. These derived members read the clock on every call, so their results
 * can change between calls on an unchanged object.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import com.garmerio.smokefree.account.model.SubscriptionStatus
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Every constructor parameter has a default, so Kotlin also generates a parameterless constructor,
 * which Firestore's object mapping needs before it calls the setters; keys missing from a stored
 * document keep these defaults. Each field repeats the same key three times (Gson name, Firestore
 * getter, Firestore setter); changing one without the others makes Gson and Firestore use
 * different keys, and renaming a Kotlin property alone leaves the stored key as it was. Most
 * defaults are false, null or 0, but hasExperts, hasCoach, shouldSeePlanPurchase and
 * shouldSeeSurveys default to true and platform to "Android". Nullable Booleans keep null as a
 * third state, distinct from false.
 */
data class StatusEntity(
    @SerializedName("did_share_app")
    @get:PropertyName("did_share_app")
    @set:PropertyName("did_share_app")
    var hasSharedApp: Boolean = false,

    @SerializedName("did_share_promo")
    @get:PropertyName("did_share_promo")
    @set:PropertyName("did_share_promo")
    var hasSharedPromotion: Boolean = false,

    @SerializedName("did_donate")
    @get:PropertyName("did_donate")
    @set:PropertyName("did_donate")
    var hasDonate: Boolean = false,

    @SerializedName("did_purchase")
    @get:PropertyName("did_purchase")
    @set:PropertyName("did_purchase")
    var hasPurchase: Boolean = false,

    @SerializedName("did_have_clinics")
    @get:PropertyName("did_have_clinics")
    @set:PropertyName("did_have_clinics")
    var hasClinics: Boolean = false,

    @SerializedName("did_have_experts")
    @get:PropertyName("did_have_experts")
    @set:PropertyName("did_have_experts")
    var hasExperts: Boolean = true,

    @SerializedName("did_have_community")
    @get:PropertyName("did_have_community")
    @set:PropertyName("did_have_community")
    var hasCommunity: Boolean = false,

    @SerializedName("did_purchase_experts")
    @get:PropertyName("did_purchase_experts")
    @set:PropertyName("did_purchase_experts")
    var hasPurchaseExperts: Boolean = false,

    @SerializedName("did_have_chatbot")
    @get:PropertyName("did_have_chatbot")
    @set:PropertyName("did_have_chatbot")
    var hasCoach: Boolean = true,

    @SerializedName("did_have_nrt_tracking")
    @get:PropertyName("did_have_nrt_tracking")
    @set:PropertyName("did_have_nrt_tracking")
    var hasNrtTracking: Boolean? = false,

    @SerializedName("subscription_end_date")
    @get:PropertyName("subscription_end_date")
    @set:PropertyName("subscription_end_date")
    var subscriptionEndDate: Timestamp? = null,

    @SerializedName("is_trial_subscription")
    @get:PropertyName("is_trial_subscription")
    @set:PropertyName("is_trial_subscription")
    var isTrialSubscription: Boolean? = false,

    @SerializedName("promotion_end_date")
    @get:PropertyName("promotion_end_date")
    @set:PropertyName("promotion_end_date")
    var promotionEndDate: Timestamp? = null,

    @SerializedName("experts_end_date")
    @get:PropertyName("experts_end_date")
    @set:PropertyName("experts_end_date")
    var expertsEndDate: Timestamp? = null,

    @SerializedName("should_see_behaviour_warning")
    @get:PropertyName("should_see_behaviour_warning")
    @set:PropertyName("should_see_behaviour_warning")
    var shouldSeeClinicWarning: Int? = null,

    @SerializedName("total_opens")
    @get:PropertyName("total_opens")
    @set:PropertyName("total_opens")
    var totalOpens: Int = 0,

    @SerializedName("total_sessions")
    @get:PropertyName("total_sessions")
    @set:PropertyName("total_sessions")
    var totalSessions: Int = 0,

    @SerializedName("last_opened_date")
    @get:PropertyName("last_opened_date")
    @set:PropertyName("last_opened_date")
    var lastOpenedDate: Timestamp? = null,

    @SerializedName("subscription_name")
    @get:PropertyName("subscription_name")
    @set:PropertyName("subscription_name")
    var subscriptionName: String? = null,

    @SerializedName("voucher_code")
    @get:PropertyName("voucher_code")
    @set:PropertyName("voucher_code")
    var voucherCode: String? = null,

    @SerializedName("did_see_one_month_survey")
    @get:PropertyName("did_see_one_month_survey")
    @set:PropertyName("did_see_one_month_survey")
    var hasSeenOneMonthSurvey: Boolean = false,

    @SerializedName("did_see_three_month_survey")
    @get:PropertyName("did_see_three_month_survey")
    @set:PropertyName("did_see_three_month_survey")
    var hasSeenThreeMonthSurvey: Boolean = false,

    @SerializedName("did_see_six_month_survey")
    @get:PropertyName("did_see_six_month_survey")
    @set:PropertyName("did_see_six_month_survey")
    var hasSeenSixMonthSurvey: Boolean = false,

    @SerializedName("did_see_one_year_survey")
    @get:PropertyName("did_see_one_year_survey")
    @set:PropertyName("did_see_one_year_survey")
    var hasSeenOneYearSurvey: Boolean = false,

    @SerializedName("did_see_two_year_survey")
    @get:PropertyName("did_see_two_year_survey")
    @set:PropertyName("did_see_two_year_survey")
    var hasSeenTwoYearSurvey: Boolean = false,

    @SerializedName("did_see_three_year_survey")
    @get:PropertyName("did_see_three_year_survey")
    @set:PropertyName("did_see_three_year_survey")
    var hasSeenThreeYearSurvey: Boolean = false,

    @SerializedName("did_see_four_year_survey")
    @get:PropertyName("did_see_four_year_survey")
    @set:PropertyName("did_see_four_year_survey")
    var hasSeenFourYearSurvey: Boolean = false,

    @SerializedName("did_see_five_year_survey")
    @get:PropertyName("did_see_five_year_survey")
    @set:PropertyName("did_see_five_year_survey")
    var hasSeenFiveYearSurvey: Boolean = false,

    @SerializedName("did_complete_one_month_survey")
    @get:PropertyName("did_complete_one_month_survey")
    @set:PropertyName("did_complete_one_month_survey")
    var hasCompletedOneMonthSurvey: Boolean = false,

    @SerializedName("did_complete_three_month_survey")
    @get:PropertyName("did_complete_three_month_survey")
    @set:PropertyName("did_complete_three_month_survey")
    var hasCompletedThreeMonthSurvey: Boolean = false,

    @SerializedName("did_complete_six_month_survey")
    @get:PropertyName("did_complete_six_month_survey")
    @set:PropertyName("did_complete_six_month_survey")
    var hasCompletedSixMonthSurvey: Boolean = false,

    @SerializedName("did_complete_one_year_survey")
    @get:PropertyName("did_complete_one_year_survey")
    @set:PropertyName("did_complete_one_year_survey")
    var hasCompletedOneYearSurvey: Boolean = false,

    @SerializedName("did_complete_two_year_survey")
    @get:PropertyName("did_complete_two_year_survey")
    @set:PropertyName("did_complete_two_year_survey")
    var hasCompletedTwoYearSurvey: Boolean = false,

    @SerializedName("did_complete_three_year_survey")
    @get:PropertyName("did_complete_three_year_survey")
    @set:PropertyName("did_complete_three_year_survey")
    var hasCompletedThreeYearSurvey: Boolean = false,

    @SerializedName("did_complete_four_year_survey")
    @get:PropertyName("did_complete_four_year_survey")
    @set:PropertyName("did_complete_four_year_survey")
    var hasCompletedFourYearSurvey: Boolean = false,

    @SerializedName("did_complete_five_year_survey")
    @get:PropertyName("did_complete_five_year_survey")
    @set:PropertyName("did_complete_five_year_survey")
    var hasCompletedFiveYearSurvey: Boolean = false,

    @SerializedName("platform")
    @get:PropertyName("platform")
    @set:PropertyName("platform")
    var platform: String? = "Android",

    @SerializedName("timezone_offset")
    @get:PropertyName("timezone_offset")
    @set:PropertyName("timezone_offset")
    var timezoneOffset: Int? = 0,

    @SerializedName("should_see_stop_plan_invite")
    @get:PropertyName("should_see_stop_plan_invite")
    @set:PropertyName("should_see_stop_plan_invite")
    var shouldSeePlanInvite: Boolean? = null,

    @SerializedName("should_see_stop_plan_purchase")
    @get:PropertyName("should_see_stop_plan_purchase")
    @set:PropertyName("should_see_stop_plan_purchase")
    var shouldSeePlanPurchase: Boolean? = true,

    @SerializedName("should_see_focus_group_invite")
    @get:PropertyName("should_see_focus_group_invite")
    @set:PropertyName("should_see_focus_group_invite")
    var shouldSeeFocusGroupInvite: Boolean? = null,

    @SerializedName("should_see_surveys")
    @get:PropertyName("should_see_surveys")
    @set:PropertyName("should_see_surveys")
    var shouldSeeSurveys: Boolean? = true,

    @SerializedName("did_have_game")
    @get:PropertyName("did_have_game")
    @set:PropertyName("did_have_game")
    var hasGame: Boolean = false,
    @SerializedName("did_agree_terms")
    @get:PropertyName("did_agree_terms")
    @set:PropertyName("did_agree_terms")
    var didAgreeToTerms: Boolean? = null,

    @SerializedName("did_agree_analytics")
    @get:PropertyName("did_agree_analytics")
    @set:PropertyName("did_agree_analytics")
    var didAgreeToAnalytics: Boolean? = null,
    @SerializedName("tailored_content")
    @get:PropertyName("tailored_content")
    @set:PropertyName("tailored_content")
    var tailoredContent: List<String>? = null,

    @SerializedName("should_see_vape_offer")
    @get:PropertyName("should_see_vape_offer")
    @set:PropertyName("should_see_vape_offer")
    var shouldSeeVapeOffer: Boolean? = null,

    @SerializedName("did_have_stress_levels")
    @get:PropertyName("did_have_stress_levels")
    @set:PropertyName("did_have_stress_levels")
    var didHaveStressLevels: Boolean? = null,

    @SerializedName("did_have_kita")
    @get:PropertyName("did_have_kita")
    @set:PropertyName("did_have_kita")
    var didHaveKita: Boolean? = null,

    @SerializedName("follow_up_group_id")
    @get:PropertyName("follow_up_group_id")
    @set:PropertyName("follow_up_group_id")
    var followUpGroup: String? = null,

    @SerializedName("should_advisor_manage_quits")
    @get:PropertyName("should_advisor_manage_quits")
    @set:PropertyName("should_advisor_manage_quits")
    var shouldAdvisorManageQuits: Boolean? = null,

        @SerializedName("should_see_purchase")
        @get:PropertyName("should_see_purchase")
        @set:PropertyName("should_see_purchase")
        var shouldSeePurchase: Boolean? = null,

        @SerializedName("should_see_change_quit_date")
        @get:PropertyName("should_see_change_quit_date")
        @set:PropertyName("should_see_change_quit_date")
        var shouldChangeQuitDate: Boolean? = null,

    @SerializedName("did_have_onboarding_badge")
    @get:PropertyName("did_have_onboarding_badge")
    @set:PropertyName("did_have_onboarding_badge")
    var didHaveOnboardingPage: Boolean? = null,

    @SerializedName("did_have_nrt_recommender")
    @get:PropertyName("did_have_nrt_recommender")
    @set:PropertyName("did_have_nrt_recommender")
    var didHaveNrtRecommender: Boolean? = null,
    @SerializedName("should_see_configure_dashboard")
    @get:PropertyName("should_see_configure_dashboard")
    @set:PropertyName("should_see_configure_dashboard")
    var shouldConfigureDashboard: Boolean? = null,
    @SerializedName("did_have_wall_of_fame")
    @get:PropertyName("did_have_wall_of_fame")
    @set:PropertyName("did_have_wall_of_fame")
    var didHaveWallOfFame: Boolean? = null,
    @SerializedName("did_have_dashboard_progress")
    @get:PropertyName("did_have_dashboard_progress")
    @set:PropertyName("did_have_dashboard_progress")
    var didHaveDashboardProgress: Boolean? = null,
    @SerializedName("did_have_motivation")
    @get:PropertyName("did_have_motivation")
    @set:PropertyName("did_have_motivation")
    var didHaveMotivation: Boolean? = null,
    @SerializedName("did_have_missions")
    @get:PropertyName("did_have_missions")
    @set:PropertyName("did_have_missions")
    var didHaveMissions: Boolean? = null,
    @SerializedName("should_see_pregnancy_articles")
    @get:PropertyName("should_see_pregnancy_articles")
    @set:PropertyName("should_see_pregnancy_articles")
    var showPregnancyArticles: Boolean? = null,

    @SerializedName("should_see_pregnancy_partner")
    @get:PropertyName("should_see_pregnancy_partner")
    @set:PropertyName("should_see_pregnancy_partner")
    var showPregnancyPartner: Boolean? = null,

    @SerializedName("is_onboarded")
    @get:PropertyName("is_onboarded")
    @set:PropertyName("is_onboarded")
    var isOnboarded: Boolean = false,

    @SerializedName("is_ready_to_downsize")
    @get:PropertyName("is_ready_to_downsize")
    @set:PropertyName("is_ready_to_downsize")
    var isReadyToDownsize: Boolean = false,

    @SerializedName("did_view_co")
    @get:PropertyName("did_view_co")
    @set:PropertyName("did_view_co")
    var hasViewedCO: Boolean = false,

    @SerializedName("did_view_vital_signs_entries")
    @get:PropertyName("did_view_vital_signs_entries")
    @set:PropertyName("did_view_vital_signs_entries")
    var hasViewedVitalSignsEntries: Boolean = false,

    @SerializedName("did_view_vital_signs_timeline")
    @get:PropertyName("did_view_vital_signs_timeline")
    @set:PropertyName("did_view_vital_signs_timeline")
    var hasViewedVitalSignsTimeline: Boolean = false,

    @SerializedName("did_view_health_timeline")
    @get:PropertyName("did_view_health_timeline")
    @set:PropertyName("did_view_health_timeline")
    var hasViewedHealthTimeline: Boolean = false,

    @SerializedName("did_view_health_plus_timeline")
    @get:PropertyName("did_view_health_plus_timeline")
    @set:PropertyName("did_view_health_plus_timeline")
    var hasViewedHealthPlusTimeline: Boolean = false,

    @SerializedName("did_view_milestones")
    @get:PropertyName("did_view_milestones")
    @set:PropertyName("did_view_milestones")
    var hasViewedMilestones: Boolean = false,

    @SerializedName("did_view_open_quest")
    @get:PropertyName("did_view_open_quest")
    @set:PropertyName("did_view_open_quest")
    var hasViewedOpenQuest: Boolean = false,

    @SerializedName("did_view_cat_quest")
    @get:PropertyName("did_view_cat_quest")
    @set:PropertyName("did_view_cat_quest")
    var hasViewedCatQuest: Boolean = false,

    @SerializedName("did_view_clothes_quest")
    @get:PropertyName("did_view_clothes_quest")
    @set:PropertyName("did_view_clothes_quest")
    var hasViewedClothesQuest: Boolean = false,

    @SerializedName("did_view_bathroom_quest")
    @get:PropertyName("did_view_bathroom_quest")
    @set:PropertyName("did_view_bathroom_quest")
    var hasViewedBathroomQuest: Boolean = false,

    @SerializedName("did_view_mental_quest")
    @get:PropertyName("did_view_mental_quest")
    @set:PropertyName("did_view_mental_quest")
    var hasViewedMentalQuest: Boolean = false,

    @SerializedName("did_view_eat_quest")
    @get:PropertyName("did_view_eat_quest")
    @set:PropertyName("did_view_eat_quest")
    var hasViewedEatQuest: Boolean = false,

    @SerializedName("did_view_breathing_quest")
    @get:PropertyName("did_view_breathing_quest")
    @set:PropertyName("did_view_breathing_quest")
    var hasViewedBreathingQuest: Boolean = false,

    @SerializedName("did_view_place_quest")
    @get:PropertyName("did_view_place_quest")
    @set:PropertyName("did_view_place_quest")
    var hasViewedPlaceQuest: Boolean = false,

    @SerializedName("did_smoke_first_cig_after_quit")
    @get:PropertyName("did_smoke_first_cig_after_quit")
    @set:PropertyName("did_smoke_first_cig_after_quit")
    var hadSmokedFirstCigAfterQuit: Boolean = false,

    @SerializedName("is_smoking")
    @get:PropertyName("is_smoking")
    @set:PropertyName("is_smoking")
    var isSmoking: Boolean = false,
) : BaseFirebaseEntity() {

    // True only while the plan name is exactly "uea_pregnancy_trial" and the end date lies after
    // the current second. isTrialSubscription is not consulted, so the name alone marks this
    // trial; the comparison is case-sensitive, and a null name fails it.
    fun isPregnancyTrial(): Boolean {
        // The double-bang after the null check is needed because subscriptionEndDate is a var,
        // which Kotlin will not smart-cast. Comparing whole seconds drops nanoseconds: with an end
        // at 1000 seconds and the clock at 1000.5, both sides are 1000, so the trial already
        // counts as over.
        val hasEarlyPregnancy =
            this.subscriptionName == "uea_pregnancy_trial" && this.subscriptionEndDate != null && this.subscriptionEndDate!!.seconds > Timestamp.now().seconds
        // Computed afresh on each call, so any value a caller keeps goes stale once the end second
        // passes.
        return hasEarlyPregnancy
    }

    // Exclude on the getter keeps this computed value out of the documents Firestore writes from
    // this object. Pro status is the OR of four sources. The flags hasDonate and hasPurchase grant
    // it for as long as they stay set, while the two dates grant it only until they pass. The
    // trial flag, the plan name, hasPurchaseExperts and expertsEndDate play no part, so a trial
    // whose end date is still ahead also counts as pro.
    @get:Exclude
    val isPro: Boolean
        get() {
            // Active only while the end's whole-second count exceeds the current one: an end at
            // 2000 seconds is still active at 1999.9 (1999 < 2000) and over from 2000.0 on.
            val hasSubscription =
                this.subscriptionEndDate != null && this.subscriptionEndDate!!.seconds > Timestamp.now().seconds
            // A promotion is judged by the same strict seconds rule, independently of the
            // subscription, so either date still in the future is enough. Timestamp.now() is read
            // separately for each check.
            val hasPromotion =
                this.promotionEndDate != null && this.promotionEndDate!!.seconds > Timestamp.now().seconds
            // With none of the four sources present (both flags at their false defaults and
            // neither date in the future), the result is false.
            return hasDonate || hasPurchase || hasSubscription || hasPromotion
        }

    // Calendar days from today to the subscription end date; null without an end date.
    @get:Exclude
    val daysRemaining: Int?
        get() = subscriptionEndDate?.let { Days.daysBetween(DateTime.now().toLocalDate(), it.toDateTime().toLocalDate()).days }

    // The subscription as the DiGA cards read it: none without an end date, expired once it is
    // past, otherwise a trial or a prescription countdown.
    @get:Exclude
    val subscription: SubscriptionStatus
        get() {
            // A null end date returns Unavailable before the trial flag is read, so a trial
            // without an end date is never reported as a trial. The Timestamp becomes a Joda
            // DateTime here for the comparisons below.
            val end = subscriptionEndDate?.toDateTime() ?: return SubscriptionStatus.Unavailable
            // Comparing with true turns a null flag into false, so a record lacking the field
            // counts as a regular subscription rather than a trial.
            val isTrial = isTrialSubscription == true
            // Expiry is checked first, so an ended trial reports Expired, with its trial flag
            // carried along, rather than Trial.
            return when {
                // isAfterNow is also false for an end equal to the current instant, so the end
                // moment itself already counts as expired. daysRemaining counts calendar days, so
                // an end later today that has not yet passed, say 18:00 checked at 09:00, skips
                // this branch and reaches Trial or Countdown with 0 days. An end at 00:30 tomorrow
                // checked at 23:00 today gives 1.
                !end.isAfterNow -> SubscriptionStatus.Expired(isTrial, end)
                // The fallback to 0 applies only if daysRemaining comes back null. That happens
                // when subscriptionEndDate became null between the read above and this one, since
                // each reads the mutable property separately. The Countdown branch below passes
                // its three flags as fixed literals.
                isTrial -> SubscriptionStatus.Trial(end, daysRemaining ?: 0)
                else -> SubscriptionStatus.Countdown(end, daysRemaining ?: 0, false, true, true)
            }
        }
}
