package com.talnero.app.ui;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

public class SimpleNavDirections {
    private SimpleNavDirections(){}

    public static NavDirections toHome() {
        // Same destination as AppDirections.toMatches: the notification permission screen.
        return ProfileNavDirections.toNotificationPermissionFragment();
    }
}
