/*
 * Chooses which plan card state to show from the account, its plan and the current time.
 * getPlanData tests the cases in priority order: no account, no plan yet, a plan without a start
 * date, the four weeks after the start, and after them. The last two cases ask PlanCheckInBuilder
 * for the check-ins and fill in their text through the strings interactor. getRecentPlan picks the
 * newest plan, and dayOfPlan selects the daily quote.
 */
package com.garmerio.smokefree.survey.plan

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.dashboard.quotes.QuotesRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.survey.model.StopSmokingPlanEntity
import com.garmerio.smokefree.survey.ui.model.Plan
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import org.joda.time.DateTime
import org.joda.time.Days

class PlanInteractor(
    private val stringsInteractor: RealStringsInteractor,
    private val quotesRepository: QuotesRepository,
    private val checkInBuilder: PlanCheckInBuilder,
    private val remoteConfig: RemoteConfigManager,
    private val membershipManager: MembershipManager
) {

    fun getPlanData(account: AccountEntity?, stopSmokingPlan: StopSmokingPlanEntity?, currentDate: DateTime): Plan {
        // Passed unchanged into the due, in-progress and complete states; null when there is no
        // account or no experts end date.
        val surveyDueDate = account?.status?.expertsEndDate?.toDateTime()
        val beginDate  = (stopSmokingPlan?.planStartDate)?.toDateTime()
        // The plan lasts four weeks from its start, and endDate is non-null whenever beginDate is,
        // which holds by the time the isBefore branch runs.
        val endDate = beginDate?.plusWeeks(4)

        return when {
            // no active account
            account == null -> Plan.NotAvailable
            // not started - stop smoking plan not created
            stopSmokingPlan == null -> {
                // The flags are nullable, so only an explicit true counts; the survey invite wins
                // over the purchase offer, and the offer also needs the remote config switch.
                when {
                    // user should be invited to the plan survey
                    account.status.shouldSeePlanInvite == true -> Plan.Survey(stringsInteractor.getString(R.string.action_plan_do_survey))

                    account.status.shouldSeePlanPurchase == true && remoteConfig.isBlitzYourQuitPurchaseEnabled() ->
                        Plan.Purchase(
                            purchaseDescription(account),
                            stringsInteractor.getString(R.string.dashboard_paq_purchase_button_label)
                        )
                    else -> Plan.NotAvailable
                }
            }
            // not started - plan has no start date
            beginDate == null -> Plan.NotStarted(stringsInteractor.getString(R.string.action_plan_do_survey))
            // initialized, plan in progress
            currentDate.isBefore(endDate) -> {
                val checkIns = checkInBuilder.checkIns(beginDate, stopSmokingPlan.completedCheckIns, currentDate)
                when {
                    // A check-in whose window holds the current time takes over the card;
                    // otherwise the card shows the days until the next pending check-in and the
                    // quote for the current plan day.
                    checkIns.dueNow -> Plan.CheckInDue(
                        stringsInteractor.getFormattedString(R.string.plan_header, checkIns.currentWeek.toString()),
                        stringsInteractor.getString(R.string.array_plan_do_check_in),
                        stringsInteractor.getString(R.string.array_dm_plan_do_check_in_label),
                        checkIns,
                        surveyDueDate
                    )
                    else -> Plan.InProgress(
                        stringsInteractor.getFormattedString(R.string.plan_header, checkIns.currentWeek.toString()),
                        stringsInteractor.getFormattedString(
                            R.string.array_plan_days_till_next_check_in,
                            checkIns.daysTillNextCheckIn.toString()
                        ),
                        quotesRepository.getQuoteForDay(dayOfPlan(beginDate, currentDate)),
                        stringsInteractor.getString(R.string.array_plan_cancel_plan),
                        checkIns,
                        surveyDueDate
                    )
                }
            }
            // plan over
            else -> {
                when {
                    // After the four weeks the survey invite still takes priority over the
                    // completed summary.
                    account.status.shouldSeePlanInvite == true -> Plan.Survey(stringsInteractor.getString(R.string.action_plan_do_survey))
                    else -> {
                        val checkIns = checkInBuilder.checkIns(
                            beginDate,
                            stopSmokingPlan.completedCheckIns,
                            currentDate
                        )
                        Plan.Complete(
                            stringsInteractor.getString(R.string.plan_completed_pro_plan),
                            checkIns,
                            stringsInteractor.getString(R.string.dashboard_paq_purchase_button_label),
                            surveyDueDate
                        )
                    }
                }
            }
        }

    }

    private fun purchaseDescription(account: AccountEntity): String {
        // The pro check picks the expired-survey wording; all other accounts get the here-to-help
        // wording.
        return when(membershipManager.isPro(account.status)) {
            true -> stringsInteractor.getString(R.string.plan_blitz_your_quit_pro_survey_expired)
            else -> stringsInteractor.getString(R.string.plan_blitz_your_quit_survey_here_to_help)
        }
    }

    fun getRecentPlan(list: List<StopSmokingPlanEntity>?): StopSmokingPlanEntity? {
        return when {
            list.isNullOrEmpty() -> null
            else -> {
                // Sorts newest first by created; sortedByDescending is stable, so among plans with
                // equal created values the one earliest in the list wins.
                list.sortedByDescending { it.created }.first()
            }
        }
    }

    /**
     * Both ends are truncated to midnight, so a start at 23:00 and a current time of 01:00 the
     * next day gives 2.
     */
    private fun dayOfPlan(start: DateTime, current: DateTime): Int {
        // calendar days since the plan started, counting the start day as 1
        return Days.daysBetween(start.withTimeAtStartOfDay(), current.withTimeAtStartOfDay()).days + 1
    }

}
