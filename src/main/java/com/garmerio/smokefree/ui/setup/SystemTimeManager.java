/*
 * Reads the system clock and tells whether a timestamp falls no later than the end of the current
 * day in the default zone.
 */
package com.garmerio.smokefree.ui.setup;

import com.garmerio.smokefree.core.setup.TimeManager;

import org.joda.time.DateTime;

public class SystemTimeManager implements TimeManager {
  @Override public long getCurrentTime() {
    return System.currentTimeMillis();
  }

  @Override public boolean isTodayOrEarlier(long timeMillis) {
    final DateTime endOfTodayDateTime = new DateTime().withHourOfDay(23)
        .withMinuteOfHour(59)
        .withSecondOfMinute(59)
        .withMillisOfSecond(999);
    // isAfter is strict, so exactly 23:59:59.999 today returns false.
    return endOfTodayDateTime.isAfter(timeMillis);
  }
}
