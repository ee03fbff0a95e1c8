/*
 * Models the plan card as a closed set of states, so a when over Plan can cover every case without
 * an else branch, and each state carries only its own display text.
 */
package com.garmerio.smokefree.survey.ui.model

import com.garmerio.smokefree.dashboard.quotes.Quote
import org.joda.time.DateTime

sealed class Plan {
    /**
     * Singleton state that carries no text or data.
     */
    object NotAvailable : Plan()

    class NotStarted(
        val ctaText: String,
    ) : Plan()

    class Purchase(
        val description: String,
        val ctaText: String,
    ) : Plan()

    class Survey(
        val ctaText: String,
    ) : Plan()

    /**
     * CheckInDue, InProgress and Complete may omit checkIns and expertsEndDate, which then default
     * to null.
     */
    class CheckInDue(
        val title: String,
        val subtitle: String,
        val ctaText: String,
        val checkIns: CheckIns? = null,
        val expertsEndDate: DateTime? = null
    ) : Plan()

    class InProgress(
        val title: String? = null,
        val subtitle: String? = null,
        val quote: Quote? = null,
        val ctaText: String,
        val checkIns: CheckIns? = null,
        val expertsEndDate: DateTime? = null
    ) : Plan()

    class Complete(
        val title: String,
        val checkIns: CheckIns? = null,
        val ctaText: String,
        val expertsEndDate: DateTime? = null
    ) : Plan()
}
