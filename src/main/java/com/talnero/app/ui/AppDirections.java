package com.talnero.app.ui;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

import com.talnero.app.data.database.entities.Profile;
import com.talnero.app.utils.SignUpHelp;

/**
 * The destination comes from the ProfileNavDirections call in each body. For example, toMain gives
 * the app-update-required action, toSettings the conversation fragment, and toFeed the location
 * permission.
 */
public class AppDirections {
    /**
     * Private constructor: only the static methods are meant to be used.
     */
    private AppDirections(){}

    public static ProfileNavDirections.SignUpHelpAction toSignUpHelp(SignUpHelp source) {
        return ProfileNavDirections
                .signUpHelp(source);
    }

    public static NavDirections toMain() {
        return ProfileNavDirections.toAppUpdateIsRequired();
    }

    public static NavDirections toProfile() {
        return ProfileNavDirections.toCardViewFragment();
    }

    public static NavDirections toSettings() {
        return ProfileNavDirections.toConversationFragment();
    }

    public static NavDirections toFeed() {
        return ProfileNavDirections.toLocationPermission();

    }

    public static NavDirections toMatches() {
        return ProfileNavDirections.toNotificationPermissionFragment();

    }
    public static NavDirections toChat() {
        return ProfileNavDirections.toShareProfileFragment();
    }

    public static NavDirections toEdit() {
        return ProfileNavDirections.toStartFragmentClearPrevious();

    }

    public static ProfileNavDirections.ViewProfileAction toProfileCompare(Profile profile, Profile profileToCompare) {
        return ProfileNavDirections.viewProfile(profile, profileToCompare);
    }

    public static ProfileNavDirections.SwitchProfileDialogFragmentAction toDestination(int destinationId) {
        return ProfileNavDirections.switchProfileDialogFragment(destinationId);
    }

    public static ProfileNavDirections.ServerDownAction toStringPair(String originPath, String destinationPath) {
        return ProfileNavDirections.serverDown(originPath, destinationPath);
    }

    public static ProfileNavDirections.PaymentOverviewFragmentAction toId(int orderId) {
        return ProfileNavDirections.paymentOverviewFragment(orderId);
    }

    public static ProfileNavDirections.GridViewFragmentAction toRoute(String route) {
        return ProfileNavDirections.gridViewFragment(route);
    }

}
