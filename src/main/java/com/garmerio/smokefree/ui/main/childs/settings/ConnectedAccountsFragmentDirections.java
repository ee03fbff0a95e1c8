/*
 * Builds the navigation request from the connected-accounts settings screen to the
 * EmailAuthFragment destination, with one required boolean isFromLogin. The constructor stores the
 * value in a map, getArguments copies it into a Bundle, and the getter, equals, hashCode and
 * toString read it back from the map.
 */
package com.garmerio.smokefree.ui.main.childs.settings;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.garmerio.smokefree.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class ConnectedAccountsFragmentDirections {
    @NonNull
    public static EmailAuthFragment emailAuthFragment(boolean isFromLogin) {
        return new EmailAuthFragment(isFromLogin);
    }

    @SuppressWarnings("unchecked")
    public static class EmailAuthFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The flag is always put, so getIsFromLogin can unbox it without a containsKey check and
         * getArguments always writes it.
         */
        private EmailAuthFragment(boolean isFromLogin) {
            this.arguments.put("isFromLogin", isFromLogin);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("isFromLogin")) {
                boolean isFromLogin = (boolean) arguments.get("isFromLogin");
                __outBundle.putBoolean("isFromLogin", isFromLogin);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            // A destination id doubles as the action id, so navigation targets the destination
            // directly.
            return R.id.email_auth_fragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsFromLogin() {
            return (boolean) arguments.get("isFromLogin");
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
            EmailAuthFragment that = (EmailAuthFragment) object;
            if (arguments.containsKey("isFromLogin") != that.arguments.containsKey("isFromLogin")) {
                return false;
            }
            if (getIsFromLogin() != that.getIsFromLogin()) {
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
            // With isFromLogin true the first step gives 31*1 + 1 = 32 and the result is 32*31 +
            // actionId = 992 + actionId; with false it is 961 + actionId.
            result = 31 * result + (getIsFromLogin() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "EmailAuthFragment(actionId=" + getActionId() + "){"
                + "isFromLogin=" + getIsFromLogin()
                + "}";
        }
    }
}
