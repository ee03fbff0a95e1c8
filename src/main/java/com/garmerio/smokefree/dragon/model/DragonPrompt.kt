/*
 * Chooses at most one prompt from the dragon's start date and letter counts, testing the
 * conditions in a fixed order where the first match wins.
 */
package com.garmerio.smokefree.dragon.model

import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.Seconds

sealed class DragonPrompt {
    object NeedsHatching : DragonPrompt()
    object NeedsEvolving : DragonPrompt()
    object SetupRequired : DragonPrompt()
    class UnreadMessages(val count: Int) : DragonPrompt()

    companion object {
        /**
         * Seconds in one week, 604800.
         */
        private const val stageInterval = 7 * 24 * 3600
        private const val maxStage = 9

        fun calculate(
            active: Boolean,
            startDate: DateTime?,
            newUnviewedLetters: Int?,
            viewedLetters: Int?,
            totalMessages: Int?
        ): DragonPrompt? {
            if (!active) {
                return null
            }
            // After this check the compiler treats all four values as non-null in the lines below.
            if ((startDate == null || newUnviewedLetters == null || viewedLetters == null || totalMessages == null)) {
                return SetupRequired
            }

            if (newUnviewedLetters == 0 && startDate.isAfterNow) {
                return NeedsHatching
            }

            val now = DateTime.now()
            // A start ten days ago gives 864000 seconds, 864000 / 604800 = 1, plus 1 = stage 2, so
            // fewer than 2 new unviewed letters asks for evolving.
            if (newUnviewedLetters < calculateStage(startDate, now)) {
                return NeedsEvolving
            }

            // Clamped at zero so that more viewed letters than messages reports none.
            val unreadMessages = max(totalMessages - viewedLetters, 0)
            if (unreadMessages > 0) {
                return UnreadMessages(unreadMessages)
            }
            return null
        }

        // One stage per elapsed week, clamped to 0..maxStage
        private fun calculateStage(startDate: DateTime, endDate: DateTime): Int {
            val seconds = Seconds.secondsBetween(startDate, endDate).seconds
            return min(max(seconds / stageInterval + 1, 0), maxStage)
        }
    }
}
