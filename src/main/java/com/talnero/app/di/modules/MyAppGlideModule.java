package com.talnero.app.di.modules;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Overrides nothing, so every AppGlideModule default applies unchanged.
 */
public final class MyAppGlideModule extends AppGlideModule {
  // leave empty for default behavior
}
