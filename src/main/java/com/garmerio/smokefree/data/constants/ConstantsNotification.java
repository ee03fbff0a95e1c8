/*
 * Gathers notification alarm ids, channel names and default reminder times as constants on a
 * singleton whose private constructor allows no other instance.
 */
package com.garmerio.smokefree.data.constants;

public final class ConstantsNotification {
    /**
     * The alarm ids (diary 1, missions 2, coach 3, survey 4, badge 5, clinic 6, generic 7, stress
     * 9) are all distinct and 8 is unused, so keep any new id unique among them.
     */
    public static final int BADGE_ALARM_ID = 5;
    public static final String BADGES_CHANNEL = "Badges";
    public static final int CLINIC_ALARM_ID = 6;
    public static final int COACH_ALARM_ID = 3;
    /**
     * Default times are stored as hour and minute pairs: diary 18:30, missions 08:00 and wake-up
     * 07:00.
     */
    public static final int DEFAULT_DIARY_NOTIFICATION_HOURS = 18;
    public static final int DEFAULT_DIARY_NOTIFICATION_MINUTES = 30;
    public static final int DEFAULT_MISSIONS_NOTIFICATION_HOURS = 8;
    public static final int DEFAULT_MISSIONS_NOTIFICATION_MINUTES = 0;
    public static final int DEFAULT_WAKEUP_TIME_HOURS = 7;
    public static final int DEFAULT_WAKEUP_TIME_MINUTES = 0;
    public static final int DIARY_ALARM_ID = 1;
    public static final int GENERIC_ALARM_ID = 7;
    public static final ConstantsNotification INSTANCE;
    public static final int MISSIONS_ALARM_ID = 2;
    public static final int STRESS_LEVEL_ALARM_ID = 9;
    public static final String STRESS_CHANNEL = "Stress";
    public static final int SURVEY_ALARM_ID = 4;
    public static final String SURVEY_CHANNEL = "Survey";

    private ConstantsNotification() {
    }

    static {
        ConstantsNotification instance = new ConstantsNotification();
        INSTANCE = instance;
    }
}
