/*
 * Defines integer codes for craving diary answers in three separate groups: feelings, activities
 * and company. Each group starts again at zero, so a code has meaning only inside its own group.
 * The FEELING, DOING and WITH arrays list every code of each group in ascending order. They are
 * exposed through getters on the INSTANCE singleton, which the static initializer creates.
 */
package com.garmerio.smokefree.data.constants;

import org.jetbrains.annotations.NotNull;

public final class ConstantsCraving {
    public static final int ALONE = 0;
    /**
     * ANNOYED, ALONE and AT_BAR_EVENT all equal 0 because they belong to different groups, so
     * compare a code only with constants from the same group.
     */
    public static final int ANNOYED = 0;
    public static final int ANXIOUS = 1;
    public static final int AT_BAR_EVENT = 0;
    public static final int BORED = 2;
    public static final int CHATTING = 1;
    public static final int COFFEE_TEA = 2;
    public static final int COLLEAGUES = 1;
    public static final ConstantsCraving INSTANCE;
    public static final int DOING_OTHER = 14;
    public static final int DOWN = 3;
    public static final int DRINKING = 3;
    public static final int DRIVING = 4;
    public static final int FAMILY = 2;
    public static final int FEEL_OTHER = 8;
    public static final Integer[] FEELING;
    public static final int FRIENDS = 3;
    public static final int GOING_TO_BAD = 5;
    public static final int HAPPY = 4;
    public static final int HUNGRY = 5;
    public static final int JUST_EATEN = 6;
    public static final int JUST_HAD_SEX = 7;
    public static final int LONELY = 6;
    public static final int PARTNER = 4;
    public static final int READING = 8;
    public static final int RELAXING = 9;
    public static final int STRANGERS = 5;
    public static final int STRESSED = 7;
    public static final int TAKING_A_BREAK = 10;
    public static final int THINKING = 11;
    public static final int WAKING_UP = 12;
    public static final Integer[] WITH;
    public static final int WORKING = 13;
    public static final Integer[] DOING;

    private ConstantsCraving() {
    }

    @NotNull
    public final Integer[] getFEELING() {
        return FEELING;
    }

    @NotNull
    public final Integer[] getDOING() {
        return DOING;
    }

    @NotNull
    public final Integer[] getWITH() {
        return WITH;
    }

    static {
        ConstantsCraving instance = new ConstantsCraving();
        INSTANCE = instance;
        // Feeling codes run from ANNOYED at 0 to FEEL_OTHER at 8, which is nine values; this
        // literal must grow in step if a feeling constant is added.
        Integer[] feeling = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
        FEELING = feeling;
        // Activity codes run from AT_BAR_EVENT at 0 to DOING_OTHER at 14, which is fifteen values,
        // in the same order as the constants.
        Integer[] doing = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        DOING = doing;
        // Company codes run from ALONE at 0 to STRANGERS at 5, which is six values.
        Integer[] with = new Integer[]{0, 1, 2, 3, 4, 5};
        WITH = with;
    }
}
