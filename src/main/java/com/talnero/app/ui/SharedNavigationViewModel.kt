package com.talnero.app.ui

/** The activity-scoped navigation view model the screens post their commands on. */
typealias SharedNavigationViewModel = NavigationViewModel
