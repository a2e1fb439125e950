/*
 * Forwards each call, with its arguments unchanged, to the matching ProfileNavDirections factory
 * and returns its result. The class keeps no state and adds no checks.
 */
package com.talnero.app.ui;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

import com.talnero.app.data.database.entities.Profile;
import com.talnero.app.utils.SignUpHelp;

/**
 * Navigation actions shared by the app's screens, each named after the ProfileNavDirections action
 * it returns.
 */
public class AppDirections {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private AppDirections(){}

    /**
     * Returns the specific SignUpHelpAction type instead of NavDirections, so callers keep access
     * to whatever that type exposes. source is passed through as is.
     */
    public static ProfileNavDirections.SignUpHelpAction toSignUpHelp(SignUpHelp source) {
        return ProfileNavDirections
                .signUpHelp(source);
    }

    public static NavDirections toAppUpdateIsRequired() {
        return ProfileNavDirections.toAppUpdateIsRequired();
    }

    public static NavDirections toCardViewFragment() {
        return ProfileNavDirections.toCardViewFragment();
    }

    public static NavDirections toConversationFragment() {
        return ProfileNavDirections.toConversationFragment();
    }

    public static NavDirections toLocationPermission() {
        return ProfileNavDirections.toLocationPermission();

    }

    public static NavDirections toNotificationPermissionFragment() {
        return ProfileNavDirections.toNotificationPermissionFragment();

    }
    public static NavDirections toShareProfileFragment() {
        return ProfileNavDirections.toShareProfileFragment();
    }

    public static NavDirections toStartFragmentClearPrevious() {
        return ProfileNavDirections.toStartFragmentClearPrevious();

    }

    /**
     * Both profiles are forwarded as given, with no null check at this level.
     */
    public static ProfileNavDirections.ViewProfileAction viewProfile(Profile profile, Profile currentProfile) {
        return ProfileNavDirections.viewProfile(profile, currentProfile);
    }

    /**
     * destinationId is passed straight through as an int. SwitchProfileDialogFragmentArgs in this
     * package reads an int under the key destinationId and throws if that key is absent.
     */
    public static ProfileNavDirections.SwitchProfileDialogFragmentAction switchProfileDialogFragment(int destinationId) {
        return ProfileNavDirections.switchProfileDialogFragment(destinationId);
    }

    public static ProfileNavDirections.ServerDownAction serverDown(String title, String message) {
        return ProfileNavDirections.serverDown(title, message);
    }

    public static ProfileNavDirections.PaymentOverviewFragmentAction paymentOverviewFragment(int position) {
        return ProfileNavDirections.paymentOverviewFragment(position);
    }

    public static ProfileNavDirections.GridViewFragmentAction gridViewFragment(String searchedText) {
        return ProfileNavDirections.gridViewFragment(searchedText);
    }

}
