/*
 * Turns a list of string keys into dashboard cards. getItemViewType maps each key to an integer
 * type, and onCreateViewHolder builds the matching holder, handing it the view models, lifecycle
 * owner, callbacks and helpers that card needs. onBindViewHolder does nothing, so everything this
 * adapter gives a card is passed when its holder is created. The pro and stop-smoking cards read
 * the account status at that moment and become a blank holder if the user shouldn't see a
 * purchase. The review card removes its own key by submitting a copy of the list, which
 * ListAdapter then diffs through DashboardDiffCallback.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.garmerio.smokefree.auth.viewmodel.CodeValidatorViewModel
import com.garmerio.smokefree.billing.BillingCallback
import com.garmerio.smokefree.R
import com.garmerio.smokefree.bot.domain.BotCallback
import com.garmerio.smokefree.dashboard.ui.cards.DashboardBirthdayCardViewHolder
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.dashboard.viewmodel.MoneyViewModel
import com.garmerio.smokefree.databinding.FragmentMainCravingsTriggersRowBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardAchievementsBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardCravingBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardInnerDragonBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardMissionsBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardMoneySavedBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardMotivationBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardProPanelBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardProgressBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardReviewBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardSavingsBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardTenthBirthdayBinding
import com.garmerio.smokefree.databinding.FragmentMainDashboardTimePanelBinding
import com.garmerio.smokefree.databinding.ViewDashboardCertificateSignUpBinding
import com.garmerio.smokefree.databinding.ViewDashboardChampixBinding
import com.garmerio.smokefree.databinding.ViewDashboardClinicBinding
import com.garmerio.smokefree.databinding.ViewDashboardCommunityBinding
import com.garmerio.smokefree.databinding.ViewDashboardFacebookBinding
import com.garmerio.smokefree.databinding.ViewDashboardHealthBinding
import com.garmerio.smokefree.databinding.ViewDashboardJoinableEventBinding
import com.garmerio.smokefree.databinding.ViewDashboardLinkAccountBinding
import com.garmerio.smokefree.databinding.ViewDashboardNrtPlanBinding
import com.garmerio.smokefree.databinding.ViewDashboardOnboardingInviteBinding
import com.garmerio.smokefree.databinding.ViewDashboardQuitForGoodBinding
import com.garmerio.smokefree.databinding.ViewDashboardRecommendationBinding
import com.garmerio.smokefree.databinding.ViewDashboardReferralInfoBinding
import com.garmerio.smokefree.databinding.ViewDashboardStopSmokingBinding
import com.garmerio.smokefree.databinding.ViewDashboardSubscribeEmailBinding
import com.garmerio.smokefree.databinding.ViewDashboardSurveyBinding
import com.garmerio.smokefree.databinding.ViewDashboardUpgradeContainerBinding
import com.garmerio.smokefree.databinding.ViewDashboardWallOfFameBinding
import com.garmerio.smokefree.dragon.DragonViewModel
import com.garmerio.smokefree.dragon.views.DashboardDragonViewHolder
import com.garmerio.smokefree.health.ui.HealthViewModel
import com.garmerio.smokefree.joinable.viewmodel.JoinableEventViewModel
import com.garmerio.smokefree.motivation.models.MotivationViewModel
import com.garmerio.smokefree.nrt.ui.DashboardNRTPlanViewHolder
import com.garmerio.smokefree.nrt.viewmodel.NRTPlanViewModel
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.locale.CurrencyHelper
import com.garmerio.smokefree.ui.main.MainActivityInterface
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardBadgeViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardClinicViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardCommunityViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardCravingViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardDailyMotivationViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardDigaExpiredViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardDigaInterventionViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardDigaPrescriptionViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardDigaTrialActiveViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardFirebaseToDigaMigrationViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardHealthViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardJoinableEventViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardMissionViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardMoneyViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardMotivationViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardOnboardingInviteViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardProViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardProgressViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardRecommendationViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardReviewViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardSavingViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardSubcribeEmailViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardSurveyViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardTimeViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardTrialPromptsViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardTriggersViewHolder
import com.garmerio.smokefree.ui.main.childs.dashboard.items.DashboardUpgradeOfferViewHolder
import com.garmerio.smokefree.ui.main.view.interfaces.SubscribeEmailViewModelInterface
import com.garmerio.smokefree.ui.main.view.model.BadgeViewModel

/**
 * The adapter keeps its dependencies for its whole life and passes them into holders as they are
 * created, so one view model instance is shared by every holder that takes it. Items are typed
 * Any, but getItemViewType casts each one to String, so every submitted item must be a String key.
 */
class DashboardAdapter(
    private val dashboardViewModel: DashboardViewModel,
    private val codeValidatorViewModel: CodeValidatorViewModel,
    private val moneyViewModel: MoneyViewModel,
    private val badgeViewModel: BadgeViewModel,
    private val healthViewModel: HealthViewModel,
    private val motivationViewModel: MotivationViewModel,
    private val joinableEventViewModel: JoinableEventViewModel,
    private val planForNRTViewModel: NRTPlanViewModel,
    private val dragonViewModel: DragonViewModel,
    private val subcribeEmailViewModel: SubscribeEmailViewModelInterface,
    private val lifecycleOwner: LifecycleOwner,
    private val billingCallback: BillingCallback,
    private val botCallback: BotCallback,
    private val activityCallback: MainActivityInterface,
    private val actions: DashboardActions,
    private val timeFormatter: TimeFormatter,
    private val currencyHelper: CurrencyHelper,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DashboardDiffCallback()) {

    /**
     * Placeholder for keys that have no card and for purchase cards the account shouldn't see. It
     * wraps a new FrameLayout with no children, so the position takes a slot in the list but shows
     * no content.
     */
    private fun emptyViewHolder(parent: ViewGroup) =
        DashboardViewHolder(FrameLayout(parent.context))

    /**
     * The result only picks which holder onCreateViewHolder builds; the key itself is never passed
     * to a holder. Matching is exact and case-sensitive for the listed keys, so "Health" falls
     * through to the else branch.
     */
    override fun getItemViewType(position: Int): Int {
        // A non-String item throws ClassCastException here. Two keys can share a type:
        // "diga_trial_expired" and "diga_prescription_expired" both give 44, so they share one
        // holder class and one recycling pool.
        return when (getItem(position) as String) {
            "tenth_birthday" -> TENTH_BIRTHDAY_CARD_TYPE
            "community" -> COMMUNITY_VIEW_TYPE
            "inner_dragon" -> INNER_DRAGON_TYPE
            "time_smoke_free" -> TIME_VIEW_TYPE
            "money_saved" -> MONEY_VIEW_TYPE
            "health" -> HEALTH_VIEW_TYPE
            "progress" -> PROGRESS_VIEW_TYPE
            "badges" -> BADGES_VIEW_TYPE
            "todays_mission" -> MISSION_VIEW_TYPE
            "motivation" -> MOTIVATION_VIEW_TYPE
            "clinic" -> CLINIC_VIEW_TYPE
            "pro" -> PRO_VIEW_TYPE
            "survey" -> SURVEY_VIEW_TYPE
            "save_up" -> SAVINGS_VIEW_TYPE
            "review" -> REVIEW_VIEW_TYPE
            "cravings" -> CRAVINGS_VIEW_TYPE
            "link_account" -> LINK_ACCOUNT_VIEW_TYPE
            "recommendation" -> RECOMMENDATION_VIEW_TYPE
            "upgrade_offer_display" -> UPGRADE_OFFER_DISPLAY_TYPE
            "quit_for_good_redeem" -> QUIT_FOR_GOOD_REDEEM_TYPE
            "join_facebook" -> JOIN_FACEBOOK_TYPE
            "certificate_sign_up" -> CERTIFICATE_SIGN_UP_TYPE
            "stop_smoking_plan" -> STOP_SMOKING_PLAN_TYPE
            "referral_info" -> REFERRAL_INFO_TYPE
            "wall_of_fame" -> WALL_OF_FAME_TYPE
            "champix" -> CHAMPIX_TYPE
            "event" -> EVENT_TYPE
            "nrt_plan" -> NRT_PLAN_TYPE
            "subscribe_email" -> SUBSCRIBE_EMAIL_TYPE
            "diga_trial_prompt" -> DIGA_TRIAL_PROMPT_TYPE
            "diga_trial_tips_tricks" -> DIGA_TRIAL_TIPS_TRICKS_TYPE
            "diga_trial_active" -> DIGA_TRIAL_ACTIVE_TYPE
            "diga_trial_expired", "diga_prescription_expired" -> DIGA_EXPIRED_TYPE
            "diga_prescription" -> DIGA_PRESCRIPTION_TYPE
            "daily_motivation" -> DIGA_DAILY_MOTIVATION_TYPE
            "firebase_to_diga" -> FIREBASE_TO_DIGA_TYPE
            // Onboarding invite items may carry extra text around the key
            else -> if ((getItem(position) as String).contains("onboarding_imvite", true)) {
                // The check uses ignoreCase = true and runs only after every exact key has failed,
                // so "welcome_ONBOARDING_IMVITE_2" gives 32. A key matching nothing, such as
                // "xyz", gives -1, which onCreateViewHolder sends to its else branch and turns
                // into a blank holder.
                ONBOARDING_INVITE_TYPE
            } else {
                -1
            }
        }
    }

    /**
     * RecyclerView calls this once per new holder and then reuses holders among positions of the
     * same view type. Any value read here stays with that holder for as long as it is reused: the
     * account status, the dragon state, the offers and the invite. Changes made later reach the
     * card only through the holder's own dependencies.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single inflater built from the parent's context serves every generated binding. Each
        // binding inflates with attachToParent false, because RecyclerView attaches the item view
        // itself.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TENTH_BIRTHDAY_CARD_TYPE -> {
                DashboardBirthdayCardViewHolder(
                    binding = FragmentMainDashboardTenthBirthdayBinding.inflate(layoutInflater, parent, false),
                    actions = actions,
                )
            }
            COMMUNITY_VIEW_TYPE -> {
                DashboardCommunityViewHolder(
                    binding = ViewDashboardCommunityBinding.inflate(layoutInflater, parent, false),
                    actions,
                )
            }
            INNER_DRAGON_TYPE -> {
                // dragonUiState.value is read once, as the holder is built. A later state change
                // doesn't reach this holder through the adapter.
                DashboardDragonViewHolder(
                    binding = FragmentMainDashboardInnerDragonBinding.inflate(layoutInflater, parent, false),
                    actions,
                    dragonViewModel.dragonUiState.value,
                )
            }
            TIME_VIEW_TYPE -> {
                // Unlike most cards, the time card also gets timeFormatter and botCallback
                // alongside the dashboard view model, lifecycle owner and activity callback.
                DashboardTimeViewHolder(
                    FragmentMainDashboardTimePanelBinding.inflate(
                        layoutInflater,
                        parent,
                        false,
                    ),
                    dashboardViewModel,
                    lifecycleOwner,
                    activityCallback,
                    timeFormatter,
                    botCallback,
                )
            }
            MONEY_VIEW_TYPE -> {
                DashboardMoneyViewHolder(
                    FragmentMainDashboardMoneySavedBinding.inflate(layoutInflater, parent, false),
                    moneyViewModel,
                    lifecycleOwner,
                    activityCallback,
                )
            }
            HEALTH_VIEW_TYPE -> {
                DashboardHealthViewHolder(
                    ViewDashboardHealthBinding.inflate(layoutInflater, parent, false),
                    healthViewModel,
                    lifecycleOwner,
                    activityCallback,
                )
            }
            PROGRESS_VIEW_TYPE -> {
                DashboardProgressViewHolder(
                    FragmentMainDashboardProgressBinding.inflate(layoutInflater, parent, false),
                    dashboardViewModel,
                    lifecycleOwner,
                    activityCallback,
                    actions,
                )
            }
            BADGES_VIEW_TYPE -> {
                // This is the only card given both badgeViewModel and dashboardViewModel, plus
                // currencyHelper.
                DashboardBadgeViewHolder(
                    FragmentMainDashboardAchievementsBinding.inflate(layoutInflater, parent, false),
                    badgeViewModel,
                    dashboardViewModel,
                    lifecycleOwner,
                    activityCallback,
                    currencyHelper,
                )
            }
            MISSION_VIEW_TYPE -> {
                DashboardMissionViewHolder(
                    FragmentMainDashboardMissionsBinding.inflate(layoutInflater, parent, false),
                    dashboardViewModel,
                )
            }
            MOTIVATION_VIEW_TYPE -> {
                DashboardMotivationViewHolder(
                    FragmentMainDashboardMotivationBinding.inflate(
                        layoutInflater,
                        parent,
                        false,
                    ),
                    actions,
                    motivationViewModel,
                    lifecycleOwner,
                )
            }
            CLINIC_VIEW_TYPE -> {
                DashboardClinicViewHolder(
                    ViewDashboardClinicBinding.inflate(layoutInflater, parent, false),
                    actions,
                    dashboardViewModel,
                )
            }
            PRO_VIEW_TYPE -> {
                // The status is read only while the holder is being created. Holders are pooled by
                // view type, so a blank holder made here can be reused for a later pro item even
                // after the status changes.
                val dashboardAccountStatus = dashboardViewModel.dashboardAccountStatus

                // The safe call combined with "== true" treats a null status the same as
                // shouldSeePurchase being false. Either case yields the blank holder instead of
                // DashboardProViewHolder.
                if (dashboardAccountStatus?.shouldSeePurchase == true) {
                    DashboardProViewHolder(
                        FragmentMainDashboardProPanelBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ),
                        billingCallback,
                        lifecycleOwner
                    )
                } else {
                    emptyViewHolder(parent)
                }
            }
            SURVEY_VIEW_TYPE -> {
                DashboardSurveyViewHolder(
                    ViewDashboardSurveyBinding.inflate(layoutInflater, parent, false),
                    actions,
                )
            }
            SAVINGS_VIEW_TYPE -> {
                DashboardSavingViewHolder(
                    FragmentMainDashboardSavingsBinding.inflate(layoutInflater, parent, false),
                )
            }
            REVIEW_VIEW_TYPE -> {
                // The _hide lambda runs removeReviewItem, so the card removes its own "review"
                // entry from the adapter's list.
                DashboardReviewViewHolder(
                    binding = FragmentMainDashboardReviewBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ),
                    viewModel = dashboardViewModel,
                    _hide = { removeReviewItem() },
                )
            }
            CRAVINGS_VIEW_TYPE -> {
                DashboardCravingViewHolder(
                    FragmentMainDashboardCravingBinding.inflate(layoutInflater, parent, false),
                )
            }
            TRIGGERS_VIEW_TYPE -> {
                DashboardTriggersViewHolder(
                    FragmentMainCravingsTriggersRowBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ),
                )
            }
            LINK_ACCOUNT_VIEW_TYPE -> {
                DashboardLinkAccountViewHolder(
                    ViewDashboardLinkAccountBinding.inflate(layoutInflater, parent, false),
                    actions
                )
            }
            RECOMMENDATION_VIEW_TYPE -> {
                // shareAction goes through referAppForGmUsers, which only forwards to actions.
                DashboardRecommendationViewHolder(
                    view = ViewDashboardRecommendationBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ),
                    shareAction = { referAppForGmUsers() },
                )
            }
            UPGRADE_OFFER_DISPLAY_TYPE -> {
                // Both offer lookups run once, at creation, and are packed as a Pair:
                // upgradeOfferDetails() is first, postcodeOffers() is second.
                DashboardUpgradeOfferViewHolder(
                    binding = ViewDashboardUpgradeContainerBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ),
                    actions = actions,
                    upgradeOfferPackage = codeValidatorViewModel.upgradeOfferDetails() to codeValidatorViewModel.postcodeOffers(),
                )
            }
            QUIT_FOR_GOOD_REDEEM_TYPE -> {
                DashboardQuitForGoodViewHolder(
                    ViewDashboardQuitForGoodBinding.inflate(layoutInflater, parent, false),
                    actions,
                )
            }
            JOIN_FACEBOOK_TYPE -> {
                DashboardFacebookViewHolder(
                    ViewDashboardFacebookBinding.inflate(layoutInflater, parent, false),
                    actions,
                )
            }
            CERTIFICATE_SIGN_UP_TYPE -> {
                DashboardCertificateSignUpViewHolder(
                    ViewDashboardCertificateSignUpBinding.inflate(layoutInflater, parent, false),
                    actions,
                )
            }
            STOP_SMOKING_PLAN_TYPE -> {
                // Same gate as the pro card: a null status or shouldSeePurchase false gives a
                // blank holder, and this decision is fixed for each pooled holder once it is made.
                val dashboardAccountStatus = dashboardViewModel.dashboardAccountStatus

                if (dashboardAccountStatus?.shouldSeePurchase == true) {
                    DashboardStopSmokingPlanViewHolder(
                        binding = ViewDashboardStopSmokingBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ),
                        actions = actions,
                        billing = billingCallback,
                        lifecycleOwner = lifecycleOwner,
                    )
                } else {
                    emptyViewHolder(parent)
                }
            }
            REFERRAL_INFO_TYPE -> {
                // The referral and wall-of-fame cards each receive the same dashboardViewModel and
                // actions.
                DashboardReferralInfoViewHolder(
                    ViewDashboardReferralInfoBinding.inflate(layoutInflater, parent, false),
                    dashboardViewModel, actions
                )
            }
            WALL_OF_FAME_TYPE -> {
                DashboardWallOfFameViewHolder(
                    ViewDashboardWallOfFameBinding.inflate(layoutInflater, parent, false),
                    dashboardViewModel, actions
                )
            }
            CHAMPIX_TYPE -> {
                DashboardChampixViewHolder(
                    ViewDashboardChampixBinding.inflate(layoutInflater, parent, false),
                    actions
                )
            }
            EVENT_TYPE -> {
                DashboardJoinableEventViewHolder(
                    ViewDashboardJoinableEventBinding.inflate(layoutInflater, parent, false),
                    viewModel = joinableEventViewModel,
                    lifecycleOwner = lifecycleOwner,
                    actions = actions
                )
            }
            NRT_PLAN_TYPE -> {
                DashboardNRTPlanViewHolder(
                    ViewDashboardNrtPlanBinding.inflate(layoutInflater, parent, false),
                    planForNRTViewModel,
                    lifecycleOwner,
                    actions,
                )
            }
            SUBSCRIBE_EMAIL_TYPE -> {
                DashboardSubcribeEmailViewHolder(
                    ViewDashboardSubscribeEmailBinding.inflate(layoutInflater, parent, false),
                    subcribeEmailViewModel,
                    lifecycleOwner,
                    actions,
                )
            }
            ONBOARDING_INVITE_TYPE -> {
                // onBoardingInvite() is called once per created holder. The holder keeps that
                // value even if the key text that selected this type differs between items.
                DashboardOnboardingInviteViewHolder(
                    ViewDashboardOnboardingInviteBinding.inflate(layoutInflater, parent, false),
                    actions,
                    dashboardViewModel.onBoardingInvite(),
                )
            }
            DIGA_TRIAL_PROMPT_TYPE -> {
                // The DiGA holders take a plain View built by the inflate helper instead of a
                // generated binding.
                DashboardTrialPromptsViewHolder(inflate(parent, R.layout.view_dashboard_trial_prompts), actions)
            }
            DIGA_TRIAL_TIPS_TRICKS_TYPE -> {
                DashboardDigaInterventionViewHolder(inflate(parent, R.layout.view_dashboard_diga_intervention), actions)
            }
            DIGA_TRIAL_ACTIVE_TYPE -> {
                // The active-trial card and the prescription card inflate the same countdown
                // layout, but each is paired with a different holder class.
                DashboardDigaTrialActiveViewHolder(inflate(parent, R.layout.view_dashboard_diga_countdown), dashboardViewModel, actions)
            }
            DIGA_EXPIRED_TYPE -> {
                DashboardDigaExpiredViewHolder(inflate(parent, R.layout.view_dashboard_diga_expired), dashboardViewModel, actions)
            }
            DIGA_PRESCRIPTION_TYPE -> {
                DashboardDigaPrescriptionViewHolder(inflate(parent, R.layout.view_dashboard_diga_countdown), dashboardViewModel, actions)
            }
            DIGA_DAILY_MOTIVATION_TYPE -> {
                // dailyMotivationSignPost() is evaluated once, when the holder is created, and
                // passed in as a value.
                DashboardDailyMotivationViewHolder(
                    inflate(parent, R.layout.view_dashboard_daily_motivation),
                    actions,
                    dashboardViewModel.dailyMotivationSignPost(),
                )
            }
            FIREBASE_TO_DIGA_TYPE -> {
                // This holder takes its arguments in the order view, actions, view model, which
                // differs from the other DiGA holders that take the view model before actions.
                DashboardFirebaseToDigaMigrationViewHolder(inflate(parent, R.layout.view_dashboard_firebase_to_diga), actions, dashboardViewModel)
            }
            else -> {
                // Reached by -1 from getItemViewType and by any other type that has no branch
                // above.
                emptyViewHolder(parent)
            }
        }
    }

    /** The DiGA cards' holders look their views up by id, so they take the inflated view. */
    private fun inflate(parent: ViewGroup, layout: Int) =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /**
     * Intentionally empty. Holders get no position-specific data, so two items of the same type
     * show whatever their own holders were built with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Works on a copy because ListAdapter exposes currentList as a read-only list. Resubmitting
     * the copy lets DashboardDiffCallback compute the change, and ListAdapter does that diff off
     * the main thread before updating.
     */
    private fun removeReviewItem() {
        // The local name shadows the property, but the right-hand side still reads the adapter's
        // list, because the local is not in scope until its declaration ends.
        val currentList = currentList.toMutableList()
        // remove drops only the first "review" entry; for example ["time_smoke_free", "review",
        // "badges"] becomes ["time_smoke_free", "badges"]. If there is no "review", the list is
        // unchanged and the resubmission is a no-op diff.
        currentList.remove("review")
        submitList(currentList)
    }

    /**
     * Passed as a lambda to the recommendation holder, so that holder never holds actions
     * directly.
     */
    private fun referAppForGmUsers() {
        actions.referAppForGmUsers()
    }

    companion object {
        /**
         * These values are what getItemViewType returns and what RecyclerView uses to pool
         * holders. They must stay distinct, and none may equal -1, which marks a key with no card.
         */
        const val TIME_VIEW_TYPE = 0
        const val MONEY_VIEW_TYPE = 1
        const val HEALTH_VIEW_TYPE = 2
        const val PROGRESS_VIEW_TYPE = 3
        const val BADGES_VIEW_TYPE = 4
        const val MISSION_VIEW_TYPE = 5
        const val MOTIVATION_VIEW_TYPE = 6
        const val CLINIC_VIEW_TYPE = 7
        const val PRO_VIEW_TYPE = 9
        const val SURVEY_VIEW_TYPE = 10
        const val SAVINGS_VIEW_TYPE = 11
        const val REVIEW_VIEW_TYPE = 12
        const val TRIGGERS_VIEW_TYPE = 13
        const val CRAVINGS_VIEW_TYPE = 14
        const val LINK_ACCOUNT_VIEW_TYPE = 15
        const val RECOMMENDATION_VIEW_TYPE = 18
        const val UPGRADE_OFFER_DISPLAY_TYPE = 19

        const val QUIT_FOR_GOOD_REDEEM_TYPE = 20
        const val JOIN_FACEBOOK_TYPE = 21

        const val CERTIFICATE_SIGN_UP_TYPE = 22

        const val STOP_SMOKING_PLAN_TYPE = 23

        const val REFERRAL_INFO_TYPE = 24

        const val WALL_OF_FAME_TYPE = 25

        const val CHAMPIX_TYPE = 26

        const val EVENT_TYPE = 29

        const val NRT_PLAN_TYPE = 30

        const val SUBSCRIBE_EMAIL_TYPE = 31

        const val ONBOARDING_INVITE_TYPE = 32

        const val INNER_DRAGON_TYPE = 34

        const val TENTH_BIRTHDAY_CARD_TYPE = 35

        const val COMMUNITY_VIEW_TYPE = 40

        const val DIGA_TRIAL_PROMPT_TYPE = 41
        const val DIGA_TRIAL_TIPS_TRICKS_TYPE = 42
        const val DIGA_TRIAL_ACTIVE_TYPE = 43
        /**
         * Shared by the trial-expired and prescription-expired keys, so both show
         * DashboardDigaExpiredViewHolder.
         */
        const val DIGA_EXPIRED_TYPE = 44
        const val DIGA_PRESCRIPTION_TYPE = 45
        const val DIGA_DAILY_MOTIVATION_TYPE = 46
        const val FIREBASE_TO_DIGA_TYPE = 47
    }
}
