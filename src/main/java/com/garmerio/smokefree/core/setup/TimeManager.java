/*
 * Gives the current time and checks whether a timestamp is today or earlier.
 */
package com.garmerio.smokefree.core.setup;

public interface TimeManager {
    long getCurrentTime();

    boolean isTodayOrEarlier(long timestamp);
}
