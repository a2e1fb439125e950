package com.talnero.app.di.modules;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override narrows the return type, so chained option calls keep BitmapRequestOptions without
 * casts at the call site. Overrides that cast the superclass result throw ClassCastException if
 * that result is of another options type.
 */
public final class BitmapRequestOptions extends RequestOptions implements Cloneable {

  public static BitmapRequestOptions ofTransform(Transformation<Bitmap> transform) {
    // Resolves to the Transformation<Bitmap> override below, so the result is already typed as
    // this class.
    return new BitmapRequestOptions().a(transform);
  }

  @Override
  public BitmapRequestOptions a(Priority priority) {
    return (BitmapRequestOptions) super.a(priority);
  }

  @Override
  public BitmapRequestOptions I() {
    // Unlike the other overrides, this ignores the superclass result and returns this, so the
    // caller always gets this same object back.
    super.I();
    return this;
  }

  @Override
  public BitmapRequestOptions J() {
    return (BitmapRequestOptions) super.J();
  }

  @Override
  public BitmapRequestOptions c(int resId) {
    return (BitmapRequestOptions) super.c(resId);
  }

  @Override
  public BitmapRequestOptions b(int resId) {
    return (BitmapRequestOptions) super.b(resId);
  }

  @Override
  public BitmapRequestOptions a(int value) {
    return (BitmapRequestOptions) super.a(value);
  }

  @Override
  public BitmapRequestOptions c() {
    return (BitmapRequestOptions) super.c();
  }

  @Override
  public BitmapRequestOptions b() {
    return (BitmapRequestOptions) super.b();
  }

  @Override
  public BitmapRequestOptions K() {
    return (BitmapRequestOptions) super.K();
  }

  @Override
  public BitmapRequestOptions L() {
    return (BitmapRequestOptions) super.L();
  }

  @Override
  public <Y> BitmapRequestOptions a(Option<Y> o, Y y) {
    return (BitmapRequestOptions) super.a(o, y);
  }

  @Override
  public BitmapRequestOptions a(DiskCacheStrategy diskCacheStrategy) {
    return (BitmapRequestOptions) super.a(diskCacheStrategy);
  }

  @Override
  public BitmapRequestOptions a(DownsampleStrategy strategy) {
    return (BitmapRequestOptions) super.a(strategy);
  }

  @Override
  public BitmapRequestOptions a(Transformation<Bitmap> strategy) {
    return (BitmapRequestOptions) super.a(strategy);
  }

  @Override
  public BitmapRequestOptions a(Class<?> resourceClass) {
    return (BitmapRequestOptions) super.a(resourceClass);
  }

  @Override
  public BitmapRequestOptions a(Key signature) {
    return (BitmapRequestOptions) super.a(signature);
  }

  @Override
  public BitmapRequestOptions a(float sizeMultiplier) {
    return (BitmapRequestOptions) super.a(sizeMultiplier);
  }

  @Override
  public BitmapRequestOptions a(int overrideWidth, int overrideHeight) {
    return (BitmapRequestOptions) super.a(overrideWidth, overrideHeight);
  }

  @Override
  public BitmapRequestOptions clone() {
    return (BitmapRequestOptions) super.clone();
  }

  @Override
  public BitmapRequestOptions a(BaseRequestOptions<?> options) {
    return (BitmapRequestOptions) super.a(options);
  }

  @Override
  public BitmapRequestOptions b(boolean skipMemoryCache) {
    return (BitmapRequestOptions) super.b(skipMemoryCache);
  }

  @Override
  public BitmapRequestOptions a(boolean isCacheable) {
    return (BitmapRequestOptions) super.a(isCacheable);
  }

}
