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

/**
 * Each override narrows the return type to GlideRequestBuilder, so calls chain without casts.
 * Overrides that cast the superclass result throw ClassCastException if it is not a
 * GlideRequestBuilder. The constructor is package-private, so builders are created only from this
 * package, for example by GlideRequestManager.
 */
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
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(RequestListener<TranscodeType> requestListener) {
    // Returns this instead of the superclass result, so this call always hands back this same
    // builder. a(Object) and a(String) below follow the same pattern.
    super.a(requestListener);
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> b(boolean b) {
    return (GlideRequestBuilder<TranscodeType>) super.b(b);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(Object o) {
    super.a(o);
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(String s) {
    super.a(s);
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(Integer integer) {
    return (GlideRequestBuilder<TranscodeType>) super.a(integer);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(float auth) {
    return (GlideRequestBuilder<TranscodeType>) super.a(auth);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> J() {
    return (GlideRequestBuilder<TranscodeType>) super.J();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.a(priority);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> K() {
    return (GlideRequestBuilder<TranscodeType>) super.K();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> L() {
    return (GlideRequestBuilder<TranscodeType>) super.L();
  }

  @Override
  public <Y> GlideRequestBuilder<TranscodeType> a(Option<Y> option, Y y) {
    return (GlideRequestBuilder<TranscodeType>) super.a(option, y);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
    return (GlideRequestBuilder<TranscodeType>) super.a(resourceClass);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(DownsampleStrategy strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> c(int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.c(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> b(int resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.b(resourceId);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> c() {
    return (GlideRequestBuilder<TranscodeType>) super.c();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(int intValue) {
    return (GlideRequestBuilder<TranscodeType>) super.a(intValue);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(boolean isCacheable) {
    return (GlideRequestBuilder<TranscodeType>) super.a(isCacheable);
  }

  /**
   * Not an override: a named entry point that casts the result of the superclass's d().
   */
  public GlideRequestBuilder<TranscodeType> withDontTransition() {
    return (GlideRequestBuilder<TranscodeType>) super.d();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(int overrideWidth, int overrideHeight) {
    return (GlideRequestBuilder<TranscodeType>) super.a(overrideWidth, overrideHeight);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(Key signature) {
    return (GlideRequestBuilder<TranscodeType>) super.a(signature);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> a(BaseRequestOptions<?> requestOptions) {
    // Accepts options of any BaseRequestOptions subtype; only the returned builder type is
    // narrowed here.
    return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
  }
}
