/*
 * Holds string keys for analytics user properties plus a vape-offer flag as public constants. A
 * single INSTANCE is built in the static initializer, and the private constructor blocks any
 * other.
 */
package com.garmerio.smokefree.data.constants;

public final class ConstantsAnalytic {
    public static final ConstantsAnalytic INSTANCE;
    /**
     * Has the same value as ConstantsFirebase.SHOULD_SEE_VAPE_OFFER, so the two classes name one
     * key.
     */
    public static final String SHOULD_SEE_VAPE_OFFER = "should_see_vape_offer";
    public static final String USER_PROPERTY_DAYS_SINCE_INSTALL = "days_since_install";
    public static final String USER_PROPERTY_DAYS_SINCE_QUIT = "days_since_quit";
    public static final String USER_PROPERTY_DAYS_UNTIL_QUIT = "days_until_quit";
    public static final String USER_PROPERTY_FOLLOWUP_GROUP = "followup_group";
    public static final String USER_PROPERTY_GROUP_ID = "group_id";
    public static final String USER_PROPERTY_HAS_CLINICS = "has_clinics";
    public static final String USER_PROPERTY_HAS_PRO = "has_pro";
    public static final String USER_PROPERTY_SUBSCRIPTION_NAME = "subscription_name";

    private ConstantsAnalytic() {
    }

    static {
        ConstantsAnalytic instance = new ConstantsAnalytic();
        INSTANCE = instance;
    }
}
