package com.talnero.app.di.viewmodel

import dagger.Module

/**
 * Names the view-model bindings in AppComponent; the map itself is built by DaggerAppComponent.
 */
@Module
class ViewModelModule
