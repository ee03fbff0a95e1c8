/*
 * Builds the navigation request from the redeem-code settings screen to the branded sign-up
 * destination, with one required isFromCampaign flag. The constructor stores the flag in a map,
 * getArguments copies it into a Bundle, and the getter, equals, hashCode and toString read it back
 * from that map.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.R;

import java.util.HashMap;

public class RedeemCodeFragmentDirections {
    @NonNull
    public static BrandedSignUpFragment brandedSignUpFragment(boolean isFromCampaign) {
        return new BrandedSignUpFragment(isFromCampaign);
    }

    @SuppressWarnings("unchecked")
    public static class BrandedSignUpFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The key is always put, so the getter's unboxing cast finds a Boolean and getArguments
         * always writes the flag.
         */
        private BrandedSignUpFragment(boolean isFromCampaign) {
            this.arguments.put("isFromCampaign", isFromCampaign);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("isFromCampaign")) {
                boolean isFromCampaign = (boolean) arguments.get("isFromCampaign");
                __outBundle.putBoolean("isFromCampaign", isFromCampaign);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            // A destination id is used as the action id, so navigating with this object sends the
            // user straight to the sign-up destination.
            return R.id.brandedSignUpFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsFromCampaign() {
            return (boolean) arguments.get("isFromCampaign");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            BrandedSignUpFragment that = (BrandedSignUpFragment) object;
            // Both the presence of the key and its value must match; presence is true on both
            // sides, because the constructor always sets it.
            if (arguments.containsKey("isFromCampaign") != that.arguments.containsKey("isFromCampaign")) {
                return false;
            }
            if (getIsFromCampaign() != that.getIsFromCampaign()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With isFromCampaign false the steps give 31 and then 961 + actionId; with true they
            // give 32 and then 992 + actionId.
            result = 31 * result + (getIsFromCampaign() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "BrandedSignUpFragment(actionId=" + getActionId() + "){"
                + "isFromCampaign=" + getIsFromCampaign()
                + "}";
        }
    }
}
