/*
 * Returns the current instant, in the default zone, through an instance method.
 */
package com.garmerio.smokefree.tools.date

import org.joda.time.DateTime

class DateTimeProvider {

    fun getTimeNow(): DateTime {
        return DateTime.now()
    }
}
