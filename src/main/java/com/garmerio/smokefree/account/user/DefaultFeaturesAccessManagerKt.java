/*
 * Holds private constants: four group identifier strings and a day-count cut-off.
 */
package com.garmerio.smokefree.account.user;

public final class DefaultFeaturesAccessManagerKt {
    /**
     * The value ends with a hyphen, unlike the other group identifiers here.
     */
    private static final String GM_GROUP_ID = "manchester-";

    private static final String GM_NHS = "gmnhs";

    private static final String CHAMPIX_GROUP_ID = "champix";

    private static final String BYQ_GROUP_ID = "blitz_your_quit";

    /**
     * Eighty-four days is exactly twelve weeks.
     */
    private static final int DAYS_CHAMPIX_CARD_CUT_OFF = 84;
}
