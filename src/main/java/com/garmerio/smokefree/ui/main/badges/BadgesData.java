/*
 * Static badge definitions, stored as five-int rows and grouped into one array per category; the
 * file holds data only, with no behaviour. Each row reads as {badge id, a per-group value, unit or
 * own id, target count, FREE or PREMIUM}. Each group array holds references to the row arrays
 * declared beside it, so a row object is shared between its named constant and its group. Badge
 * ids run from 1 to 90 and each is used by exactly one row, so an id alone picks out a badge.
 */
package com.garmerio.smokefree.ui.main.badges;

/**
 * Only static members are declared, so the constants are read straight from the class and no
 * instance is needed.
 */
public class BadgesData {

    /**
     * NONE and QUIT_DATE are 0 and 1. These are the same values as FREE and PREMIUM, so code
     * reading them has to know which slot or context it is looking at.
     */
    public static final int NONE = 0;
    public static final int QUIT_DATE = 1;
    /**
     * FREE and PREMIUM fill the last slot of every row. Every month, money, mission and health row
     * is PREMIUM, as are five of the eight special rows; all other rows are FREE.
     */
    public static final int FREE = 0;
    public static final int PREMIUM = 1;
    /**
     * HOUR to YEAR go in slot 2 of time rows and pair with the count in slot 3. For example, DAY_5
     * = {7, 6, DAY, 5, FREE} is a target of 5 in unit DAY. HOUR shares the value 1 with PREMIUM
     * and QUIT_DATE, so the slot decides the meaning.
     */
    public static final int HOUR = 1;
    public static final int DAY = 2;
    public static final int WEEK = 3;
    public static final int MONTH = 4;
    public static final int YEAR = 5;
    /**
     * EMPTY (-1) marks a slot with no value. It fills the unit slot in count-only rows, the count
     * slot in special and health rows, and both slots in QUIT_DAY. It cannot be confused with an
     * id, since ids run from 1 to 90, or with a count, since all counts here are positive.
     */
    public static final int EMPTY = -1;

    /**
     * Id 1, with neither a unit nor a count.
     */
    public static final int QUIT_DAY[] = {1, 1, EMPTY, EMPTY, FREE};

    /**
     * Wraps the single row so it has the same int[][] shape as the other groups.
     */
    public static final int QUIT_BADGES[][] = {QUIT_DAY};

    /**
     * Time ids are numbered by position in the combined time list, not per unit. TIME_DAY_5 is 7
     * rather than 6 because HOUR_100 takes 6: 100 hours is 4 days 4 hours, which falls after DAY_4
     * and before DAY_5.
     */
    private static final int TIME_DAY_1 = 2;
    private static final int TIME_DAY_2 = 3;
    private static final int TIME_DAY_3 = 4;
    private static final int TIME_DAY_4 = 5;
    private static final int TIME_DAY_5 = 7;
    private static final int TIME_DAY_6 = 8;
    private static final int TIME_DAY_50 = 16;
    private static final int TIME_DAY_100 = 20;
    private static final int TIME_DAY_150 = 22;
    private static final int TIME_DAY_200 = 25;
    /**
     * Every time row has 6 in slot 1, its unit in slot 2 and its count in slot 3.
     */
    public static final int DAY_1[] = {TIME_DAY_1, 6, DAY, 1, FREE};
    public static final int DAY_2[] = {TIME_DAY_2, 6, DAY, 2, FREE};
    public static final int DAY_3[] = {TIME_DAY_3, 6, DAY, 3, FREE};
    public static final int DAY_4[] = {TIME_DAY_4, 6, DAY, 4, FREE};
    public static final int DAY_5[] = {TIME_DAY_5, 6, DAY, 5, FREE};
    public static final int DAY_6[] = {TIME_DAY_6, 6, DAY, 6, FREE};
    public static final int DAY_50[] = {TIME_DAY_50, 6, DAY, 50, FREE};
    public static final int DAY_100[] = {TIME_DAY_100, 6, DAY, 100, FREE};
    public static final int DAY_150[] = {TIME_DAY_150, 6, DAY, 150, FREE};
    public static final int DAY_200[] = {TIME_DAY_200, 6, DAY, 200, FREE};

    /**
     * Hour ids interleave with the day and week ids. For example, 250 hours is 10 days 10 hours,
     * so TIME_HOUR_250 = 10 sits between WEEK_1 (9) and WEEK_2 (11).
     */
    private static final int TIME_HOUR_100 = 6;
    private static final int TIME_HOUR_250 = 10;
    private static final int TIME_HOUR_1000 = 15;
    private static final int TIME_HOUR_2000 = 18;
    /**
     * 5000 hours is 208 days 8 hours, so this id (26) follows DAY_200 (25).
     */
    private static final int TIME_HOUR_5000 = 26;
    public static final int HOUR_100[] = {TIME_HOUR_100, 6, HOUR, 100, FREE};
    public static final int HOUR_250[] = {TIME_HOUR_250, 6, HOUR, 250, FREE};
    public static final int HOUR_1000[] = {TIME_HOUR_1000, 6, HOUR, 1000, FREE};
    public static final int HOUR_2000[] = {TIME_HOUR_2000, 6, HOUR, 2000, FREE};
    public static final int HOUR_5000[] = {TIME_HOUR_5000, 6, HOUR, 5000, FREE};

    /**
     * WEEK_2 to WEEK_4 take 11 to 13, so HOUR_250 keeps 10.
     */
    private static final int TIME_WEEK_1 = 9;
    private static final int TIME_WEEK_2 = 11;
    private static final int TIME_WEEK_3 = 12;
    private static final int TIME_WEEK_4 = 13;
    public static final int WEEK_1[] = {TIME_WEEK_1, 6, WEEK, 1, FREE};
    public static final int WEEK_2[] = {TIME_WEEK_2, 6, WEEK, 2, FREE};
    public static final int WEEK_3[] = {TIME_WEEK_3, 6, WEEK, 3, FREE};
    public static final int WEEK_4[] = {TIME_WEEK_4, 6, WEEK, 4, FREE};

    /**
     * Month ids run from 14 to 31, leaving gaps for the hour and day badges placed between them,
     * such as HOUR_1000 at 15 and DAY_50 at 16.
     */
    private static final int TIME_MONTH_1 = 14;
    private static final int TIME_MONTH_2 = 17;
    private static final int TIME_MONTH_3 = 19;
    private static final int TIME_MONTH_4 = 21;
    private static final int TIME_MONTH_5 = 23;
    private static final int TIME_MONTH_6 = 24;
    private static final int TIME_MONTH_7 = 27;
    private static final int TIME_MONTH_8 = 28;
    private static final int TIME_MONTH_9 = 29;
    private static final int TIME_MONTH_10 = 30;
    private static final int TIME_MONTH_11 = 31;
    /**
     * Among the time badges, only these month rows are PREMIUM.
     */
    public static final int MONTH_1[] = {TIME_MONTH_1, 6, MONTH, 1, PREMIUM};
    public static final int MONTH_2[] = {TIME_MONTH_2, 6, MONTH, 2, PREMIUM};
    public static final int MONTH_3[] = {TIME_MONTH_3, 6, MONTH, 3, PREMIUM};
    public static final int MONTH_4[] = {TIME_MONTH_4, 6, MONTH, 4, PREMIUM};
    public static final int MONTH_5[] = {TIME_MONTH_5, 6, MONTH, 5, PREMIUM};
    public static final int MONTH_6[] = {TIME_MONTH_6, 6, MONTH, 6, PREMIUM};
    public static final int MONTH_7[] = {TIME_MONTH_7, 6, MONTH, 7, PREMIUM};
    public static final int MONTH_8[] = {TIME_MONTH_8, 6, MONTH, 8, PREMIUM};
    public static final int MONTH_9[] = {TIME_MONTH_9, 6, MONTH, 9, PREMIUM};
    public static final int MONTH_10[] = {TIME_MONTH_10, 6, MONTH, 10, PREMIUM};
    public static final int MONTH_11[] = {TIME_MONTH_11, 6, MONTH, 11, PREMIUM};

    /**
     * Year ids 32 to 36 come last and close the unbroken run of time ids from 2 to 36.
     */
    private static final int TIME_YEAR_1 = 32;
    private static final int TIME_YEAR_2 = 33;
    private static final int TIME_YEAR_3 = 34;
    private static final int TIME_YEAR_4 = 35;
    private static final int TIME_YEAR_5 = 36;
    public static final int YEAR_1[] = {TIME_YEAR_1, 6, YEAR, 1, FREE};
    public static final int YEAR_2[] = {TIME_YEAR_2, 6, YEAR, 2, FREE};
    public static final int YEAR_3[] = {TIME_YEAR_3, 6, YEAR, 3, FREE};
    public static final int YEAR_4[] = {TIME_YEAR_4, 6, YEAR, 4, FREE};
    public static final int YEAR_5[] = {TIME_YEAR_5, 6, YEAR, 5, FREE};

    /**
     * The 35 rows are listed in ascending id order from 2 to 36 with no gaps, so index i holds id
     * i + 2; for example, index 4 is HOUR_100 with id 6. Inserting a time badge means renumbering
     * the TIME_ ids after it to keep this order matching the list.
     */
    public static final int[][] TIME_SMOKE_FREE_BADGES = {
            DAY_1, DAY_2, DAY_3, DAY_4,
            HOUR_100, DAY_5, DAY_6,
            WEEK_1, HOUR_250, WEEK_2, WEEK_3, WEEK_4, MONTH_1,
            HOUR_1000, DAY_50, MONTH_2,
            HOUR_2000, MONTH_3, DAY_100,
            MONTH_4, DAY_150, MONTH_5,
            MONTH_6, DAY_200, HOUR_5000,
            MONTH_7, MONTH_8, MONTH_9,
            MONTH_10, MONTH_11, YEAR_1,
            YEAR_2, YEAR_3, YEAR_4,
            YEAR_5};

    /**
     * Cigarette badge ids run from 37 to 44, continuing straight on from the time ids.
     */
    private static final int CIGS_20 = 37;
    private static final int CIGS_50 = 38;
    private static final int CIGS_100 = 39;
    private static final int CIGS_250 = 40;
    private static final int CIGS_500 = 41;
    private static final int CIGS_1000 = 42;
    private static final int CIGS_2500 = 43;
    private static final int CIGS_5000 = 44;
    /**
     * Count-only rows: slot 1 is 8, the unit is EMPTY and slot 3 holds the target count.
     */
    public static final int CIG_20[] = {CIGS_20, 8, EMPTY, 20, FREE};
    public static final int CIG_50[] = {CIGS_50, 8, EMPTY, 50, FREE};
    public static final int CIG_100[] = {CIGS_100, 8, EMPTY, 100, FREE};
    public static final int CIG_250[] = {CIGS_250, 8, EMPTY, 250, FREE};
    public static final int CIG_500[] = {CIGS_500, 8, EMPTY, 500, FREE};
    public static final int CIG_1000[] = {CIGS_1000, 8, EMPTY, 1000, FREE};
    public static final int CIG_2500[] = {CIGS_2500, 8, EMPTY, 2500, FREE};
    public static final int CIG_5000[] = {CIGS_5000, 8, EMPTY, 5000, FREE};

    /**
     * Listed in ascending count and id order, from 20 to 5000.
     */
    public static final int CIGS_BADGES[][] = {
            CIG_20, CIG_50, CIG_100, CIG_250, CIG_500, CIG_1000, CIG_2500, CIG_5000
    };

    /**
     * Craving ids run from 45 to 50.
     */
    private static final int CRAVINGS_10 = 45;
    private static final int CRAVINGS_25 = 46;
    private static final int CRAVINGS_50 = 47;
    private static final int CRAVINGS_100 = 48;
    private static final int CRAVINGS_250 = 49;
    private static final int CRAVINGS_500 = 50;
    /**
     * Count-only rows, like the cigarette rows, but with 7 in slot 1.
     */
    public static final int CRAVING_10[] = {CRAVINGS_10, 7, EMPTY, 10, FREE};
    public static final int CRAVING_25[] = {CRAVINGS_25, 7, EMPTY, 25, FREE};
    public static final int CRAVING_50[] = {CRAVINGS_50, 7, EMPTY, 50, FREE};
    public static final int CRAVING_100[] = {CRAVINGS_100, 7, EMPTY, 100, FREE};
    public static final int CRAVING_250[] = {CRAVINGS_250, 7, EMPTY, 250, FREE};
    public static final int CRAVING_500[] = {CRAVINGS_500, 7, EMPTY, 500, FREE};

    /**
     * Listed in ascending count and id order, from 10 to 500.
     */
    public static final int CRAVING_BADGES[][] = {
            CRAVING_10, CRAVING_25, CRAVING_50, CRAVING_100, CRAVING_250, CRAVING_500,
    };

    /**
     * Badges that depend on the money saved
     */
    private static final int MONEY_50 = 66;
    /**
     * Money ids 66 to 71 follow the health ids 51 to 65, even though the health constants are
     * declared later in the file.
     */
    private static final int MONEY_100 = 67;
    private static final int MONEY_250 = 68;
    private static final int MONEY_500 = 69;
    private static final int MONEY_1000 = 70;
    private static final int MONEY_2000 = 71;
    /**
     * Count-only rows with 5 in slot 1. All of them are PREMIUM.
     */
    public static final int BADGE_MONEY_50[] = {MONEY_50, 5, EMPTY, 50, PREMIUM};
    public static final int BADGE_MONEY_100[] = {MONEY_100, 5, EMPTY, 100, PREMIUM};
    public static final int BADGE_MONEY_250[] = {MONEY_250, 5, EMPTY, 250, PREMIUM};
    public static final int BADGE_MONEY_500[] = {MONEY_500, 5, EMPTY, 500, PREMIUM};
    public static final int BADGE_MONEY_1000[] = {MONEY_1000, 5, EMPTY, 1000, PREMIUM};
    public static final int BADGE_MONEY_2000[] = {MONEY_2000, 5, EMPTY, 2000, PREMIUM};
    /**
     * Listed in ascending count order, from 50 to 2000.
     */
    public static final int MONEY_BADGES[][] = {
            BADGE_MONEY_50, BADGE_MONEY_100, BADGE_MONEY_250, BADGE_MONEY_500,
            BADGE_MONEY_1000, BADGE_MONEY_2000,
    };

    /**
     * Badges that depend on the missions completed
     */
    private static final int MISSION_1 = 72;
    /**
     * Mission ids run from 72 to 77.
     */
    private static final int MISSION_5 = 73;
    private static final int MISSION_10 = 74;
    private static final int MISSION_20 = 75;
    private static final int MISSION_30 = 76;
    private static final int MISSION_40 = 77;
    /**
     * Count-only rows with 3 in slot 1, all PREMIUM. MISSIONS_1 has a target count of 1.
     */
    public static final int MISSIONS_1[] = {MISSION_1, 3, EMPTY, 1, PREMIUM};
    public static final int MISSIONS_5[] = {MISSION_5, 3, EMPTY, 5, PREMIUM};
    public static final int MISSIONS_10[] = {MISSION_10, 3, EMPTY, 10, PREMIUM};
    public static final int MISSIONS_20[] = {MISSION_20, 3, EMPTY, 20, PREMIUM};
    public static final int MISSIONS_30[] = {MISSION_30, 3, EMPTY, 30, PREMIUM};
    public static final int MISSIONS_40[] = {MISSION_40, 3, EMPTY, 40, PREMIUM};
    /**
     * Listed in ascending count and id order.
     */
    public static final int MISSIONS_BADGES[][] = {
            MISSIONS_1, MISSIONS_5, MISSIONS_10, MISSIONS_20, MISSIONS_30, MISSIONS_40,
    };

    /**
     * Badges that depend on the diary entries
     */
    private static final int DIARY_ENTRY_1 = 78;
    /**
     * Diary ids run from 78 to 82.
     */
    private static final int DIARY_ENTRY_10 = 79;
    private static final int DIARY_ENTRY_25 = 80;
    private static final int DIARY_ENTRY_50 = 81;
    private static final int DIARY_ENTRY_100 = 82;
    /**
     * Count-only rows with 4 in slot 1, all FREE.
     */
    public static final int DIARY_1[] = {DIARY_ENTRY_1, 4, EMPTY, 1, FREE};
    public static final int DIARY_10[] = {DIARY_ENTRY_10, 4, EMPTY, 10, FREE};
    public static final int DIARY_25[] = {DIARY_ENTRY_25, 4, EMPTY, 25, FREE};
    public static final int DIARY_50[] = {DIARY_ENTRY_50, 4, EMPTY, 50, FREE};
    public static final int DIARY_100[] = {DIARY_ENTRY_100, 4, EMPTY, 100, FREE};
    /**
     * Listed in ascending count order, from 1 to 100.
     */
    public static final int DIARY_BADGES[][] = {
            DIARY_1, DIARY_10, DIARY_25, DIARY_50, DIARY_100,
    };

    /**
     * Special badges, without a target count
     */
    public static final int SPECIAL_RESEARCH_ASSISTANT = 83;
    /**
     * Unlike the count-based ids, special ids are public, and each special row reuses its id in
     * slot 2. The ids 83 to 90 are the highest in the file.
     */
    public static final int SPECIAL_CITIZEN_SCIENTIST = 84;
    public static final int SPECIAL_CHAMPION = 85;
    public static final int SPECIAL_SHARER = 86;
    public static final int SPECIAL_WEEKEND_VICTORY = 87;
    public static final int SPECIAL_EXPLORER = 88;
    public static final int SPECIAL_MISSION_MASTER = 89;
    public static final int SPECIAL_BIG_SAVER = 90;
    /**
     * Each row has 18 in slot 1, repeats its own id in slot 2 and has EMPTY as its count. Only
     * research assistant, citizen scientist and sharer are FREE; the other five are PREMIUM.
     */
    public static final int SPECIALS_RESEARCH_ASSISTANT[] = {SPECIAL_RESEARCH_ASSISTANT, 18, SPECIAL_RESEARCH_ASSISTANT, EMPTY, FREE};
    public static final int SPECIALS_CITIZEN_SCIENTIST[] = {SPECIAL_CITIZEN_SCIENTIST, 18, SPECIAL_CITIZEN_SCIENTIST, EMPTY, FREE};
    public static final int SPECIALS_CHAMPION[] = {SPECIAL_CHAMPION, 18, SPECIAL_CHAMPION, EMPTY, PREMIUM};
    public static final int SPECIALS_SHARER[] = {SPECIAL_SHARER, 18, SPECIAL_SHARER, EMPTY, FREE};
    public static final int SPECIALS_WEEKEND_VICTORY[] = {SPECIAL_WEEKEND_VICTORY, 18, SPECIAL_WEEKEND_VICTORY, EMPTY, PREMIUM};
    public static final int SPECIALS_EXPLORER[] = {SPECIAL_EXPLORER, 18, SPECIAL_EXPLORER, EMPTY, PREMIUM};
    public static final int SPECIALS_MISSION_MASTER[] = {SPECIAL_MISSION_MASTER, 18, SPECIAL_MISSION_MASTER, EMPTY, PREMIUM};
    public static final int SPECIALS_BIG_SAVER[] = {SPECIAL_BIG_SAVER, 18, SPECIAL_BIG_SAVER, EMPTY, PREMIUM};
    /**
     * Eight rows, listed in ascending id order from 83 to 90.
     */
    public static final int SPECIAL_BADGES[][] = {
            SPECIALS_RESEARCH_ASSISTANT, SPECIALS_CITIZEN_SCIENTIST,
            SPECIALS_CHAMPION, SPECIALS_SHARER, SPECIALS_WEEKEND_VICTORY,
            SPECIALS_EXPLORER, SPECIALS_MISSION_MASTER, SPECIALS_BIG_SAVER,
    };

    /**
     * Badges tied to health progress
     */
    public static final int HEALTH_PULSE_RATE = 51;
    /**
     * Health ids 51 to 65 are public, like the special ids, and fill the gap between the craving
     * ids and the money ids.
     */
    public static final int HEALTH_OXYGEN_LVL = 52;
    public static final int HEALTH_CARBON_MONOXIDE_LVL = 53;
    public static final int HEALTH_NICOTINE_EXPELLED = 54;
    public static final int HEALTH_TASTE_AND_SMELL = 55;
    public static final int HEALTH_BREATHING = 56;
    public static final int HEALTH_ENERGY_LVL = 57;
    public static final int HEALTH_BAD_BREATH = 58;
    public static final int HEALTH_TOOTH_STAINING = 59;
    public static final int HEALTH_GUMS_AND_TEETH = 60;
    public static final int HEALTH_CURCULATION = 61;
    public static final int HEALTH_GUM_TEXTURE = 62;
    public static final int HEALTH_COUGHS_AND_WHEEZING = 63;
    public static final int HEALTH_RISK_OF_HEART_ATTACK = 64;
    public static final int HEALTH_RISK_OF_LUNG_CANCER = 65;
    /**
     * Each health row has 13 in slot 1, repeats its id in slot 2, has EMPTY as its count and is
     * PREMIUM.
     */
    public static final int HEALTH_BADGE_PULSE_RATE[] = {HEALTH_PULSE_RATE, 13, HEALTH_PULSE_RATE, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_OXYGEN_LVL[] = {HEALTH_OXYGEN_LVL, 13, HEALTH_OXYGEN_LVL, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_CARBON_MONOXIDE_LVL[] = {HEALTH_CARBON_MONOXIDE_LVL, 13, HEALTH_CARBON_MONOXIDE_LVL, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_NICOTINE_EXPELLED[] = {HEALTH_NICOTINE_EXPELLED, 13, HEALTH_NICOTINE_EXPELLED, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_TASTE_AND_SMELL[] = {HEALTH_TASTE_AND_SMELL, 13, HEALTH_TASTE_AND_SMELL, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_BREATHING[] = {HEALTH_BREATHING, 13, HEALTH_BREATHING, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_ENERGY_LVL[] = {HEALTH_ENERGY_LVL, 13, HEALTH_ENERGY_LVL, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_BAD_BREATH[] = {HEALTH_BAD_BREATH, 13, HEALTH_BAD_BREATH, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_TOOTH_STAINING[] = {HEALTH_TOOTH_STAINING, 13, HEALTH_TOOTH_STAINING, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_GUMS_AND_TEETH[] = {HEALTH_GUMS_AND_TEETH, 13, HEALTH_GUMS_AND_TEETH, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_CURCULATION[] = {HEALTH_CURCULATION, 13, HEALTH_CURCULATION, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_GUM_TEXTURE[] = {HEALTH_GUM_TEXTURE, 13, HEALTH_GUM_TEXTURE, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_COUGHS_AND_WHEEZING[] = {HEALTH_COUGHS_AND_WHEEZING, 13, HEALTH_COUGHS_AND_WHEEZING, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_RISK_OF_HEART_ATTACK[] = {HEALTH_RISK_OF_HEART_ATTACK, 13, HEALTH_RISK_OF_HEART_ATTACK, EMPTY, PREMIUM};
    public static final int HEALTH_BADGE_RISK_OF_LUNG_CANCER[] = {HEALTH_RISK_OF_LUNG_CANCER, 13, HEALTH_RISK_OF_LUNG_CANCER, EMPTY, PREMIUM};
    /**
     * Fifteen rows, listed in ascending id order from 51 to 65.
     */
    public static final int HEALTH_BADGES[][] = {
            HEALTH_BADGE_PULSE_RATE, HEALTH_BADGE_OXYGEN_LVL,
            HEALTH_BADGE_CARBON_MONOXIDE_LVL, HEALTH_BADGE_NICOTINE_EXPELLED,
            HEALTH_BADGE_TASTE_AND_SMELL, HEALTH_BADGE_BREATHING,
            HEALTH_BADGE_ENERGY_LVL, HEALTH_BADGE_BAD_BREATH,
            HEALTH_BADGE_TOOTH_STAINING, HEALTH_BADGE_GUMS_AND_TEETH,
            HEALTH_BADGE_CURCULATION, HEALTH_BADGE_GUM_TEXTURE,
            HEALTH_BADGE_COUGHS_AND_WHEEZING, HEALTH_BADGE_RISK_OF_HEART_ATTACK,
            HEALTH_BADGE_RISK_OF_LUNG_CANCER
    };


}
