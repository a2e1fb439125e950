/*
 * Glide RequestManager subclass that makes each builder it creates through as(Class) a
 * GlideRequestBuilder and stores its request options as BitmapRequestOptions. as(Class) is where
 * builders are created. asBitmap, asDrawable and the load methods cast builders they expect to
 * come from it. setRequestOptions converts plain options on the way in.
 */
package com.talnero.app.di.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

  public GlideRequestManager(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // Each builder made here is a GlideRequestBuilder, which is what lets the casting methods in
    // this class succeed when the superclass routes through as.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  public GlideRequestBuilder<Drawable> loadFromString(String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  public GlideRequestBuilder<Drawable> loadFromResourceId(Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Object o) {
    return (GlideRequestBuilder<Drawable>) super.load(o);
  }

  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof BitmapRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      // A plain RequestOptions is copied onto a fresh BitmapRequestOptions through apply. For
      // example, options carrying centerCrop become a BitmapRequestOptions with centerCrop. An
      // instance that is already BitmapRequestOptions is passed on unchanged.
      super.setRequestOptions(new BitmapRequestOptions().apply(requestOptions));
    }
  }
}
