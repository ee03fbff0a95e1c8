/*
 * Logs one analytics event name for every wall page fetch, with a single pagination parameter
 * whose value says whether the page was the first, the next or the previous one.
 */
package com.garmerio.smokefree.wall.analytics

import androidx.core.os.bundleOf
import com.garmerio.smokefree.tools.analytics.AnalyticsProvider

class PaginationAnalyticsTracker(private val analytics: AnalyticsProvider) {
    companion object {
        /**
         * All three methods share this event name, so reports can tell page kinds apart only by
         * the pagination value.
         */
        private const val WALL_EVENT = "wall_of_fame_fetched"
        private const val WALL_PARAM = "pagination"
        private const val NEXT_PAGE = "next"
        private const val PREVIOUS_PAGE = "previous"
        private const val INITIAL_PAGE = "initial"
    }

    fun trackInitialPage() {
        val bundle = bundleOf(WALL_PARAM to INITIAL_PAGE)
        analytics.logEvent(WALL_EVENT, bundle)
    }

    fun trackNextPage() {
        val bundle = bundleOf(WALL_PARAM to NEXT_PAGE)
        analytics.logEvent(WALL_EVENT, bundle)
    }

    fun trackPreviousPage() {
        val bundle = bundleOf(WALL_PARAM to PREVIOUS_PAGE)
        analytics.logEvent(WALL_EVENT, bundle)
    }
}
