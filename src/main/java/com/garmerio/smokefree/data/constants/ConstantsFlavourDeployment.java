/*
 * Names the two deployment values, production and staging, as string constants on a singleton that
 * has a private constructor.
 */
package com.garmerio.smokefree.data.constants;

public final class ConstantsFlavourDeployment {
    public static final ConstantsFlavourDeployment INSTANCE;
    public static final String PRODUCTION = "production";
    public static final String STAGING = "staging";

    private ConstantsFlavourDeployment() {
    }

    static {
        ConstantsFlavourDeployment instance = new ConstantsFlavourDeployment();
        INSTANCE = instance;
    }
}
