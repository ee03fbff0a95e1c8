/*
 * Bundles the account, survey, quit, voucher, stress, mission, pregnancy and subscription state
 * that the dashboard reads as one immutable snapshot.
 */
package com.garmerio.smokefree.dashboard.model

import com.garmerio.smokefree.account.model.CurrentUserAccount
import com.garmerio.smokefree.account.model.SubscriptionStatus
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.missions.ui.MissionDashboardData
import com.garmerio.smokefree.survey.model.SurveyData

/**
 * Only pregnancyData has a default (null), so every other field must be supplied at construction;
 * nullable fields carry absent survey, voucher, mission or subscription data.
 */
data class DashboardAccountStatus(
    val currentUserAccount: CurrentUserAccount,
    val hasSignedUpForCertificates: Boolean,
    val surveyData: SurveyData?,
    val shouldShowFollowUpSurvey: Boolean,
    val currentQuit: QuitEntity,
    val voucherCode: String?,
    val didHaveStressLevels: Boolean,
    val stressLevelsNotificationEnabled: Boolean,
    val hidePrivacyClinicWarning: Boolean,
    val missionDashboardData: MissionDashboardData?,
    val pregnancyData: DashboardPregnancyData? = null,
    val shouldSeePurchase: Boolean,
    val subscriptionStatus: SubscriptionStatus?
)
