/*
 * Builds a ContextModule through its no-argument constructor, so application stays null.
 */
package com.talnero.app.di.modules;

public final class ContextModuleFactory {
  private ContextModuleFactory() {}

  public static ContextModule create() {
    return new ContextModule();
  }
}
