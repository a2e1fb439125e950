/*
 * Dagger module that binds the Application passed to its constructor as the singleton Context.
 */
package com.talnero.app.di.modules;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ContextModule {

  private Application application;

  public ContextModule(Application application) {
    this.application = application;
  }

  @Provides
  @Singleton
  Context provideContext() {
    return application;
  }

  /**
   * Leaves application null, so provideContext then returns null.
   */
  ContextModule() {}
}
