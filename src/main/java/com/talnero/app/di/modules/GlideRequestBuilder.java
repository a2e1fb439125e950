/*
 * Narrows Glide's RequestBuilder so that each chained option and load call returns
 * GlideRequestBuilder with the same TranscodeType, which keeps a fluent chain typed without casts
 * at the call site. GlideRequestManager.as creates instances through the package-private
 * constructor for each resource class. Most overrides forward to the superclass and cast its
 * result. listener and the load overloads taking Object or String return this instead.
 * withDontTransition adds a named alias for the superclass dontAnimate.
 */
package com.talnero.app.di.modules;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Default constructor
   *
   * @param glide          The Glide singleton.
   * @param requestManager The RequestManager that created this RequestBuilder to build Request.
   * @param context        The context associated with this builder.
   */
  GlideRequestBuilder(Glide glide, RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    // Package-private, so only code in this package can construct a builder directly; others
    // obtain one from GlideRequestManager.
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    // Returns this instead of the superclass result, so this call always hands back this same
    // builder. load(Object) and load(String) below follow the same pattern.
    super.listener(requestListener);
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    // Like the other casting overrides, this assumes the superclass returns this builder or a
    // clone of it. A clone keeps the runtime class, so the cast holds.
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(Object o) {
    super.load(o);
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(String s) {
    super.load(s);
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> load(Integer integer) {
    // Unlike load(Object) and load(String), this overload passes on the superclass result, cast,
    // instead of returning this.
    return (GlideRequestBuilder<TranscodeType>) super.load(integer);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
    return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y y) {
    return (GlideRequestBuilder<TranscodeType>) super.set(option, y);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
    return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
    // Takes a Transformation<Bitmap>, the same parameter type as BitmapRequestOptions.transform,
    // so one transformation object can be used with either class.
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> fallback(int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> error(int intValue) {
    return (GlideRequestBuilder<TranscodeType>) super.error(intValue);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean isCacheable) {
    return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(isCacheable);
  }

  /**
   * Not an override: a named entry point that casts the result of the superclass's dontAnimate().
   */
  public GlideRequestBuilder<TranscodeType> withDontTransition() {
    return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // Gives a separate builder, so the copy can be changed or started without affecting this one.
    // The cast relies on the copy keeping the runtime class.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
    // Width and height go straight to the superclass; this class makes no range checks on them.
    return (GlideRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> signature(Key signature) {
    return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Accepts any BaseRequestOptions subtype, BitmapRequestOptions included, and merges it into
    // this builder's options.
    return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }
}
