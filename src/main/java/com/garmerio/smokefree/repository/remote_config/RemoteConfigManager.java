/*
 * Contract for reading remotely configured values: URLs, keys, feature flags and typed config
 * objects for offers, clinic chat, surveys, events and DiGA. Most getters are plain synchronous
 * calls. ensureInitialized, fetchAndActivateForOnboardingInvite and fetchRemoteConfig follow
 * Kotlin's suspend convention and take a Continuation. The interface itself fixes no order between
 * loading and reading.
 */
package com.garmerio.smokefree.repository.remote_config;

import com.garmerio.smokefree.dashboard.model.ReferralInfoConfig;
import com.garmerio.smokefree.dashboard.model.UpgradeOfferDetails;
import com.garmerio.smokefree.data.remote.model.BusinessHoursConfig;
import com.garmerio.smokefree.data.remote.model.FollowUpSurveyConfig;
import com.garmerio.smokefree.onboarding.model.OnboardingInvite;
import com.garmerio.smokefree.repository.remote_config.models.DailyMotivationSignPost;
import com.garmerio.smokefree.repository.remote_config.models.DigaTrialCodeEntry;
import com.garmerio.smokefree.repository.remote_config.models.DigaTrialSignPost;
import com.garmerio.smokefree.repository.remote_config.models.JoinableEvent;
import com.garmerio.smokefree.repository.remote_config.models.NRTPlanInfo;
import com.garmerio.smokefree.repository.remote_config.models.PostcodeOffers;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteConfigManager {
    String getQuitCoachUrl();

    String getApiVersion();

    String getBackendUid();

    String getJWTPublicKey();

    boolean isBillingDisrupted();

    UpgradeOfferDetails getUpgradeOfferDetails();

    boolean isUpdateRequired();

    OnboardingInvite getOnboardingInvite();

    List<PostcodeOffers> getPostCodeOffers();

    ReferralInfoConfig getReferralInfoConfig();

    ReferralInfoConfig getFocusGroupConfig();

    /**
     * Returns a boxed Boolean, unlike the primitive flags above, so it may be null, and unboxing a
     * null result throws NullPointerException; isFlutterOnboardingEnabled has the same type.
     */
    Boolean isCommunityActivationEnabled();

    NRTPlanInfo getPlanInfoForNRT();

    boolean isBlitzYourQuitPurchaseEnabled();

    List<String> getExpertsQuickActions();

    List<String> getClinicEmojiReactions();

    String getClinicSubKey();

    String getClinicPubKey();

    /**
     * Address of the clinic chat's PubNub network, e.g. https://ps.pndsn.com.
     */
    String getClinicChatUrl();

    Boolean isFlutterOnboardingEnabled();

    Map<?, ?> getBrandedSignupFlutterRollout();

    BusinessHoursConfig getClinicConfig();

    /**
     * Takes a month number and returns the survey config for that month; this interface does not
     * fix the accepted range.
     */
    FollowUpSurveyConfig getFollowUpSurveyConfigFor(int monthNumber);

    JoinableEvent getEvent();

    String getInnerDragonGameLink();

    String getQualtricsLink();

    DigaTrialSignPost getDigaTrialSignPost();

    DigaTrialCodeEntry getDigaTrialCodeEntry();

    DailyMotivationSignPost getDailyMotivationSignPost();

    String getPrescriptionLink();

    /**
     * Takes a force flag and completes with Unit.
     */
    @Nullable
    Object ensureInitialized(boolean force, @NotNull Continuation<? super Unit> continuation);

    /**
     * Completes with a Boolean result for the onboarding invite fetch.
     */
    @Nullable
    Object fetchAndActivateForOnboardingInvite(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Takes two no-argument Kotlin callbacks ahead of the continuation; the implementation decides
     * which outcome each one signals.
     */
    @Nullable
    Object fetchRemoteConfig(@NotNull Function0<Unit> function0,
            @NotNull Function0<Unit> function02, @NotNull Continuation<? super Unit> continuation);
}
