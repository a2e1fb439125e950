/*
 * Narrows Glide's RequestOptions so every chained setter returns BitmapRequestOptions instead of
 * the base type, which lets callers keep chaining without casts. Each override calls the
 * superclass method and either casts the result or returns this. No option logic of its own is
 * added. GlideRequestManager converts any other RequestOptions passed to its setRequestOptions
 * into this type.
 */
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

public final class BitmapRequestOptions extends RequestOptions implements Cloneable {

  /**
   * Builds a new instance instead of changing a shared one, so each call gets its own options. The
   * result is already typed as this class because transform below narrows it.
   */
  public static BitmapRequestOptions ofTransform(Transformation<Bitmap> transform) {
    return new BitmapRequestOptions().transform(transform);
  }

  @Override
  public BitmapRequestOptions priority(Priority priority) {
    // The casts in this class rely on the superclass handing back this object or a clone of it. A
    // copy made by Object.clone keeps the runtime class BitmapRequestOptions, so the cast still
    // holds.
    return (BitmapRequestOptions) super.priority(priority);
  }

  @Override
  public BitmapRequestOptions lock() {
    // Returns this directly instead of the superclass result, so no cast is needed here.
    super.lock();
    return this;
  }

  @Override
  public BitmapRequestOptions optionalCenterCrop() {
    return (BitmapRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public BitmapRequestOptions placeholder(int resId) {
    return (BitmapRequestOptions) super.placeholder(resId);
  }

  @Override
  public BitmapRequestOptions fallback(int resId) {
    return (BitmapRequestOptions) super.fallback(resId);
  }

  @Override
  public BitmapRequestOptions error(int value) {
    return (BitmapRequestOptions) super.error(value);
  }

  @Override
  public BitmapRequestOptions centerCrop() {
    return (BitmapRequestOptions) super.centerCrop();
  }

  @Override
  public BitmapRequestOptions autoClone() {
    return (BitmapRequestOptions) super.autoClone();
  }

  @Override
  public BitmapRequestOptions optionalCenterInside() {
    return (BitmapRequestOptions) super.optionalCenterInside();
  }

  @Override
  public BitmapRequestOptions optionalFitCenter() {
    return (BitmapRequestOptions) super.optionalFitCenter();
  }

  @Override
  public <Y> BitmapRequestOptions set(Option<Y> o, Y y) {
    return (BitmapRequestOptions) super.set(o, y);
  }

  @Override
  public BitmapRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (BitmapRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public BitmapRequestOptions downsample(DownsampleStrategy strategy) {
    return (BitmapRequestOptions) super.downsample(strategy);
  }

  @Override
  public BitmapRequestOptions transform(Transformation<Bitmap> strategy) {
    return (BitmapRequestOptions) super.transform(strategy);
  }

  @Override
  public BitmapRequestOptions decode(Class<?> resourceClass) {
    return (BitmapRequestOptions) super.decode(resourceClass);
  }

  @Override
  public BitmapRequestOptions signature(Key signature) {
    return (BitmapRequestOptions) super.signature(signature);
  }

  @Override
  public BitmapRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (BitmapRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public BitmapRequestOptions override(int overrideWidth, int overrideHeight) {
    return (BitmapRequestOptions) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public BitmapRequestOptions clone() {
    // The copy is a separate object, so changing it leaves this one untouched. The cast holds as
    // long as the copy comes from Object.clone, which keeps the runtime class.
    return (BitmapRequestOptions) super.clone();
  }

  @Override
  public BitmapRequestOptions apply(BaseRequestOptions<?> options) {
    // Merges options of any BaseRequestOptions subtype into this one and still returns the
    // narrowed type. GlideRequestManager.setRequestOptions relies on this to convert plain
    // RequestOptions.
    return (BitmapRequestOptions) super.apply(options);
  }

  @Override
  public BitmapRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (BitmapRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public BitmapRequestOptions onlyRetrieveFromCache(boolean isCacheable) {
    return (BitmapRequestOptions) super.onlyRetrieveFromCache(isCacheable);
  }

}
