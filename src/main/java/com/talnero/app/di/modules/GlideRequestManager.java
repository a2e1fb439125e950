package com.talnero.app.di.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out GlideRequestBuilder instances, so callers get the narrowed
 * builder type.
 */
public class GlideRequestManager extends RequestManager {

  public GlideRequestManager(Glide glide, Lifecycle glifecycle,
      RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, glifecycle, treeNode, context);
  }

  @Override
  public GlideRequestBuilder<Bitmap> e() {
    return (GlideRequestBuilder<Bitmap>) super.e();
  }

  @Override
  public GlideRequestBuilder<Drawable> f() {
    return (GlideRequestBuilder<Drawable>) super.f();
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
    // Builds the subclass builder directly, with this manager as its owner. The casts in this
    // class hold only when the superclass returns such builders.
    return new GlideRequestBuilder<>(n, this, resourceClass, o);
  }

  public GlideRequestBuilder<Drawable> loadFromString(String string) {
    return (GlideRequestBuilder<Drawable>) super.a(string);
  }

  public GlideRequestBuilder<Drawable> loadFromResourceId(Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.a(resourceId);
  }

  @Override
  public GlideRequestBuilder<Drawable> a(Object o) {
    return (GlideRequestBuilder<Drawable>) super.a(o);
  }

  @Override
  protected void a(RequestOptions requestOptions) {
    // The superclass always receives a BitmapRequestOptions: any other options are passed through
    // a new BitmapRequestOptions first.
    if (requestOptions instanceof BitmapRequestOptions) {
      super.a(requestOptions);
    } else {
      super.a(new BitmapRequestOptions().a(requestOptions));
    }
  }
}
