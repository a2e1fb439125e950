/*
 * Builds the ChatApi binding from a Context and a ChatAuthInterceptor via
 * NetworkModule.provideChatApi. Each get() resolves the context first and the interceptor second,
 * then passes both to the static proxy, which rejects a null ChatApi.
 */
package com.talnero.app.di.modules;

import android.content.Context;

import com.talnero.app.api.ChatApi;
import com.talnero.app.api.interceptors.ChatAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideChatApiFactory implements Factory<ChatApi> {
  private final NetworkModule module;

  /**
   * ProvideContextFactory implements Factory<Context> and fits here.
   */
  private final Provider<Context> contextProvider;

  /**
   * If an unscoped ProvideAuthInterceptorFactory is wired in, each get() here also runs
   * NetworkModule.provideChatHeaderInterceptor again.
   */
  private final Provider<ChatAuthInterceptor> authInterceptorProvider;

  public ProvideChatApiFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<ChatAuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public ChatApi get() {
    return provideChatApi(module, contextProvider.get(), authInterceptorProvider.get());
  }

  public static ProvideChatApiFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<ChatAuthInterceptor> authInterceptorProvider) {
    return new ProvideChatApiFactory(module, contextProvider, authInterceptorProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideChatApi(Context, ChatAuthInterceptor)}.
   */
  public static ChatApi provideChatApi(
      NetworkModule instance, Context context, ChatAuthInterceptor authInterceptor) {
    // A null from provideChatApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideChatApi(context, authInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
