/*
 * Integer id constants for three tag groups (feelings, doings and who was present), each with an
 * array listing the group in order. Each group numbers from 0, so ids overlap across groups and
 * only have meaning together with their group. CravingsUtils turns them into string resources by
 * group.
 */
package com.garmerio.smokefree.ui.main.cravings;

public class TagsData {

    public static final int ANNOYED = 0;
    public static final int ANXIOUS = 1;
    public static final int BORED = 2;
    public static final int DOWN = 3;
    public static final int HAPPY = 4;
    public static final int HUNGRY = 5;
    public static final int LONELY = 6;
    public static final int STRESSED = 7;
    public static final int FEEL_OTHER = 8;

    /**
     * Array order equals numeric value, so FEELING[i] == i for i from 0 to 8.
     */
    public static final Integer[] FEELING = new Integer[]
            {ANNOYED, ANXIOUS,
                    BORED, DOWN, HAPPY,
                    HUNGRY, LONELY, STRESSED,
                    FEEL_OTHER};

    public static final int AT_BAR_EVENT = 0;
    public static final int CHATTING = 1;
    public static final int COFFEE_TEA = 2;
    public static final int DRINKING = 3;
    public static final int DRIVING = 4;
    public static final int GOING_TO_BAD = 5;
    public static final int JUST_EATEN = 6;
    public static final int JUST_HAD_SEX = 7;
    public static final int READING = 8;
    public static final int RELAXING = 9;
    public static final int TAKING_A_BREAK = 10;
    public static final int THINKING = 11;
    public static final int WAKING_UP = 12;
    public static final int WORKING = 13;
    public static final int DOING_OTHER = 14;

    /**
     * Fifteen entries, where DOING[i] == i for i from 0 to 14.
     */
    public static final Integer[] DOING = new Integer[]
            {AT_BAR_EVENT, CHATTING,
                    COFFEE_TEA, DRINKING,
                    DRIVING, GOING_TO_BAD,
                    JUST_EATEN, JUST_HAD_SEX,
                    READING, RELAXING, TAKING_A_BREAK,
                    THINKING, WAKING_UP, WORKING,
                    DOING_OTHER};

    public static final int ALONE = 0;
    public static final int COLLEAGUES = 1;
    public static final int FAMILY = 2;
    public static final int FRIENDS = 3;
    public static final int PARTNER = 4;
    public static final int STRANGERS = 5;
    public static final int SMOKERS = 6;

    /**
     * Seven entries, where WITH[i] == i for i from 0 to 6.
     */
    public static final Integer[] WITH = new Integer[]
            {ALONE, COLLEAGUES,
                    FAMILY, FRIENDS,
                    PARTNER, STRANGERS,
                    SMOKERS};
}
