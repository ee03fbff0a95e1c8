/*
 * Holds two private static string constants, the keys voucherShareableLink and code.
 */
package com.garmerio.smokefree.dashboard.interactor;

public final class OnlineVoucherLinkInteractorKt {
    private static final String CODE_VOUCHER_LINK = "voucherShareableLink";
    private static final String KEY_CODE = "code";
}
