package com.talnero.app.di.modules;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class RequestManagerProvider {

  /**
   * Static-only helper; the private constructor prevents instances.
   */
  private RequestManagerProvider() {

  }

  /**
   * Returns the app's {@link GlideRequestManager} for the given context.
   * @param context any context
   */
  public static GlideRequestManager getRequestManager(final Context context) {
    // The cast throws ClassCastException unless Glide hands back a GlideRequestManager for this
    // context.
    return ((GlideRequestManager) Glide.with(context));
  }

  /**
   * Returns the app's {@link GlideRequestManager} for the given activity.
   * @param activity the hosting activity
   */
  public static GlideRequestManager getRequestManager(final FragmentActivity activity) {
    return ((GlideRequestManager) Glide.with(activity));
  }

}
