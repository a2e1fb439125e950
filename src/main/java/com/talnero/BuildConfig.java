package com.talnero;

/**
 * The build's constants (the Android build generates this class; the Maven build does not).
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.talnero";

  private BuildConfig() {
  }
}
