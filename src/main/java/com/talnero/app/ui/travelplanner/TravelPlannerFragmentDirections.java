package com.talnero.app.ui.travelplanner;

import androidx.navigation.NavDirections;

import app.ids.ProfileNavDirections;

public class TravelPlannerFragmentDirections {
  private TravelPlannerFragmentDirections() {
  }

  /**
   * The travel-planner route resolves to the travel-planner direction from ProfileNavDirections.
   */
  public static NavDirections toTravelPlanner() {
    return ProfileNavDirections.toTravelPlanner();
  }
}
