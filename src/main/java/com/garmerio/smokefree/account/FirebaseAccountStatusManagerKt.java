/*
 * Holds private constants: survey intervals counted in months, plus one group identifier string.
 */
package com.garmerio.smokefree.account;

public final class FirebaseAccountStatusManagerKt {
    /**
     * The intervals run from one month to sixty, each yearly step adding 12, so two years is 24
     * and five years is 60.
     */
    private static final int SURVEY_1_MONTH = 1;

    private static final int SURVEY_3_MONTHS = 3;

    private static final int SURVEY_6_MONTHS = 6;

    private static final int SURVEY_1_YEAR = 12;

    private static final int SURVEY_2_YEARS = 24;

    private static final int SURVEY_3_YEARS = 36;

    private static final int SURVEY_4_YEARS = 48;

    private static final int SURVEY_5_YEARS = 60;

    private static final String BYQ_GROUP_ID = "blitz_your_quit";
}
