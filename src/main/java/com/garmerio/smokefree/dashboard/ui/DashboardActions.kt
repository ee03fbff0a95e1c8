/*
 * Collects every action a dashboard card can request from its host: opening links, navigating,
 * showing dialogs, hiding cards, sharing and loading data. Loaders return their data through
 * handler lambdas rather than as return values, so results can arrive after the call returns.
 */
package com.garmerio.smokefree.dashboard.ui

import android.view.View

import com.garmerio.smokefree.dashboard.champix.ChampixCardData
import com.garmerio.smokefree.diga.models.PromptModel
import com.garmerio.smokefree.survey.model.SurveyData
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.custom.struct.Outcome
import com.garmerio.smokefree.wall.ui.WallItem

interface DashboardActions {
    fun openUrl(url: String?)
    fun openUrlWithAction(url: String?, action: () -> Unit)
    fun navigateToPlanSurvey()
    fun navigateToSignInOptions()
    /**
     * code and day default to null, so callers that need only a dialog pass just dialogId.
     */
    fun displayDialogWith(dialogId: Int, code: Int? = null, day: Int? = null)
    /**
     * isInitialSurvey defaults to false; resourceId and isNewSurvey must always be passed.
     */
    fun createAndHeadToSurveyWith(
        data: SurveyData,
        resourceId: Int,
        isNewSurvey: Boolean,
        isInitialSurvey: Boolean = false
    )

    fun loadPlan(resultHandler: (plan: Plan) -> Unit)
    /**
     * The handler's argument is nullable, so receivers must cope with no survey data.
     */
    fun loadSurveyData(resultHandler: (data: SurveyData?) -> Unit)
    fun loadWallOfFame(resultHandler: (wallOfFame: List<WallItem>) -> Unit)
    fun loadVoucherLink(voucherLink: String?)
    fun navigateToClinicSchedule()
    fun navigateToClinicRoom()
    fun navigateToWallOfFame()
    fun navigateToDragon()
    fun navigateToMotivation()
    fun navigateToExperts()
    fun navigateToNrt()
    fun navigateToNova()
    fun navigateToFacebookGroup()
    fun navigateToIAPS(tag: String)
    fun navigateToBlitzYourQuitScreen()
    fun purchaseByq()
    fun hideCard(cardType: String)
    fun hideFAB()
    fun signUpForCertificate()
    fun referAppForGmUsers()
    fun exploreChampix()
    fun exploreQuitForGood()
    fun shareExternally(view: View)
    fun shareUrl(url: String, text: String?)
    fun displayWallOfFameInfo(current: Int, max: Int, isNearby: Boolean)
    fun launchCommunity()
    fun openEventChatroom(
        eventId: String,
        eventName: String
    )
    fun joinEvent(
        eventId: String,
        eventName: String
    )

    fun handleVoucherDeeplinkInApp(voucherCode: String?)
    /**
     * Success or failure of the load comes back wrapped in an Outcome through the callback.
     */
    fun loadChampixData(callback: (result: Outcome<ChampixCardData>) -> Unit)
    fun updateChampixData(
        isChampix: Boolean,
        isOptedIn: Boolean
    )
    fun signUpForUpgradeOffer(offerId: String)
    fun hideOfferCard(offerId: String)
    fun logUpgradeOfferEvent()
    fun hideSurveyCard(cardPriority: Int)
    fun openFeedbackForm(title: String)

    // DiGA cards
    fun showRedeemCodeDialog()
    fun openTipsAndTricks()
    fun openDailyMotivation()
    fun loadPrompts(resultHandler: (prompt: PromptModel?) -> Unit)
    fun logViewFirebaseToDigaCard()
    fun showMigrationInfoScreen()
}
