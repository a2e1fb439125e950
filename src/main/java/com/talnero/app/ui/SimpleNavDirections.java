/*
 * Holds one static shortcut that returns the ProfileNavDirections notification permission action.
 * The private constructor prevents instantiation.
 */
package com.talnero.app.ui;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

public class SimpleNavDirections {
    private SimpleNavDirections(){}

    public static NavDirections toNotificationPermissionFragment() {
        return ProfileNavDirections.toNotificationPermissionFragment();
    }
}
