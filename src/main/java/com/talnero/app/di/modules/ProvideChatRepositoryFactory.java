/*
 * Builds the GroupChatApi binding from three inputs, a TalneRoApi, a ChatApi and a
 * LocalStorageManagerInterface, through RepositoryModule.provideChatRepository. get() resolves
 * them in that order on each call. Building one GroupChatApi can therefore also trigger
 * ProvideChatApiFactory, and the context and interceptor behind it, when those are the providers
 * supplied.
 */
package com.talnero.app.di.modules;

import com.talnero.app.api.ChatApi;
import com.talnero.app.api.TalneRoApi;
import com.talnero.app.data.database.LocalStorageManagerInterface;

import app.account.GroupChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideChatRepositoryFactory implements Factory<GroupChatApi> {
  private final RepositoryModule module;

  private final Provider<TalneRoApi> apiProvider;

  /**
   * ProvideChatApiFactory fits this slot; its own get() pulls a Context and a ChatAuthInterceptor.
   */
  private final Provider<ChatApi> chatApiProvider;

  private final Provider<LocalStorageManagerInterface> storageProvider;

  public ProvideChatRepositoryFactory(
      RepositoryModule module,
      Provider<TalneRoApi> apiProvider,
      Provider<ChatApi> chatApiProvider,
      Provider<LocalStorageManagerInterface> storageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.chatApiProvider = chatApiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public GroupChatApi get() {
    // Arguments resolve left to right: API, then chat API, then storage.
    return provideChatRepository(
        module, apiProvider.get(), chatApiProvider.get(), storageProvider.get());
  }

  public static ProvideChatRepositoryFactory create(
      RepositoryModule module,
      Provider<TalneRoApi> apiProvider,
      Provider<ChatApi> chatApiProvider,
      Provider<LocalStorageManagerInterface> storageProvider) {
    return new ProvideChatRepositoryFactory(
        module, apiProvider, chatApiProvider, storageProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideChatRepository(TalneRoApi, ChatApi,
   * LocalStorageManagerInterface)}.
   */
  public static GroupChatApi provideChatRepository(
      RepositoryModule instance,
      TalneRoApi talneRoApi,
      ChatApi chatApi,
      LocalStorageManagerInterface lsmi) {
    // The module must not return null; if it does, this throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideChatRepository(talneRoApi, chatApi, lsmi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
