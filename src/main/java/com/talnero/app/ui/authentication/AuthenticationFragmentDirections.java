/*
 * Builds the navigation request for the navToVerification action, which carries a login token, a
 * phone number and a country code as strings. The static navToVerification method is the only way
 * to create a NavToVerification, because its constructor is private. That constructor rejects null
 * values and stores them in a map. The navigation framework then calls getActionId to choose the
 * action and getArguments to get the Bundle it hands to the destination. equals and hashCode cover
 * all three values and the action id.
 */
package com.talnero.app.ui.authentication;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talnero.R;

import java.util.HashMap;

/**
 * The private constructor means this class is never instantiated and only serves its static
 * factory.
 */
public class AuthenticationFragmentDirections {
    private AuthenticationFragmentDirections() {
    }

    @NonNull
    public static NavToVerification navToVerification(@NonNull String loginToken,
                                                      @NonNull String phoneNumber, @NonNull String countryCode) {
        return new NavToVerification(loginToken, phoneNumber, countryCode);
    }

    public static class NavToVerification implements NavDirections {
        /**
         * The map is keyed by argument name, and the constructor puts all three keys, so every
         * containsKey check below is true for an instance made here.
         */
        private final HashMap arguments = new HashMap();

        private NavToVerification(@NonNull String loginToken, @NonNull String phoneNumber,
                                  @NonNull String countryCode) {
            // The @NonNull annotations are not enforced at run time, so these checks throw; they
            // run in order, so a null loginToken is reported first even if the other values are
            // null too.
            if (loginToken == null) {
                throw new IllegalArgumentException("Argument \"loginToken\" is marked as non-null but was passed a null value.");
            }
            arguments.put("loginToken", loginToken);
            if (phoneNumber == null) {
                throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
            }
            arguments.put("phoneNumber", phoneNumber);
            if (countryCode == null) {
                throw new IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.");
            }
            arguments.put("countryCode", countryCode);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing a returned Bundle does not change
            // this object's stored values.
            Bundle __result = new Bundle();
            if (arguments.containsKey("loginToken")) {
                __result.putString("loginToken", (String) arguments.get("loginToken"));
            }
            if (arguments.containsKey("phoneNumber")) {
                __result.putString("phoneNumber", (String) arguments.get("phoneNumber"));
            }
            if (arguments.containsKey("countryCode")) {
                __result.putString("countryCode", (String) arguments.get("countryCode"));
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // This resource id names the action, and the navigation graph uses it to find the
            // destination the Bundle goes to.
            return R.id.navToVerification;
        }

        @NonNull
        public String getLoginToken() {
            return (String) arguments.get("loginToken");
        }

        @NonNull
        public String getPhoneNumber() {
            return (String) arguments.get("phoneNumber");
        }

        @NonNull
        public String getCountryCode() {
            return (String) arguments.get("countryCode");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                NavToVerification that = (NavToVerification) object;
                // For each argument, key presence is compared first and then the value, using a
                // null-safe String.equals.
                if (arguments.containsKey("loginToken") != that.arguments.containsKey("loginToken")) {
                    return false;
                }
                if (getLoginToken() != null ? !getLoginToken().equals(that.getLoginToken()) : that.getLoginToken() != null) {
                    return false;
                }
                if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
                    return false;
                }
                if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
                    return false;
                }
                if (arguments.containsKey("countryCode") != that.arguments.containsKey("countryCode")) {
                    return false;
                }
                if (getCountryCode() != null ? !getCountryCode().equals(that.getCountryCode()) : that.getCountryCode() != null) {
                    return false;
                }
                // getActionId returns the same constant for every instance, so this check never
                // fails for two NavToVerification objects.
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = 1;
            // For "a", "b" and "c" (hashes 97, 98, 99), the steps give 128, 4066, 126145, and then
            // 3910495 plus the action id; int overflow just wraps around.
            result = 31 * result + (getLoginToken() != null ? getLoginToken().hashCode() : 0);
            result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
            result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        public String toString() {
            // The output has the form NavToVerification(actionId=ID){loginToken=...,
            // phoneNumber=..., countryCode=...}.
            return "NavToVerification(actionId=" + getActionId() + "){"
                    + "loginToken=" + getLoginToken()
                    + ", phoneNumber=" + getPhoneNumber()
                    + ", countryCode=" + getCountryCode()
                    + "}";
        }
    }
}
