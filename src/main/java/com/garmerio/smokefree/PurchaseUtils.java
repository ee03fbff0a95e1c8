/*
 * Records a completed purchase: a weekly one stores its purchase time in Prefs and through
 * ParseUtils, a premium one switches the account through SmokingUtils and ParseUtils. The
 * thank-you dialog appears only when the user did not already hold that purchase, which is why
 * each check runs before the stored state is changed.
 */
package com.garmerio.smokefree;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.android.billingclient.api.Purchase;

public final class PurchaseUtils {
    public static void changeToWeekly(Context context, Purchase purchase) {
        if (Prefs.getWeeklyPurchaseTime(context) == 0) {
            showSuccessMessage(context);
        }
        Prefs.getPrefs(context).edit().putLong(Prefs.KEY_WEEKLY_PURCHASE, purchase.getPurchaseTime()).apply();
        ParseUtils.saveCurrentUserHasWeekly(purchase.getPurchaseTime());
    }

    /**
     * The context must be an Activity, since it is cast to one for changeToPremiumAccount.
     */
    public static void changeToPremium(Context context) {
        if (!SmokingUtils.hasPremiumAccount(context)) {
            showSuccessMessage(context);
        }
        SmokingUtils.changeToPremiumAccount((Activity) context);
        ParseUtils.saveCurrentUserHasPremium();
    }

    public static void showSuccessMessage(Context context) {
        new AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(R.string.app_name)
                .setMessage(R.string.thank_you_for_purchase)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .show();
    }
}
