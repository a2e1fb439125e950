/*
 * Builds ChatViewModel instances for Dagger from seven providers held in final fields. The
 * constructor or the static create method stores the providers, and each call to get asks every
 * provider for a value and passes the seven results to a new ChatViewModel. No view model is
 * cached here, and whether a provider hands back a fresh or a shared object is up to that
 * provider.
 */
package com.talnero.app.ui.dashboard;

import com.talnero.app.data.database.LocalStorageManagerInterface;
import com.talnero.app.utils.ProfileResources;

import app.account.GroupChatApi;
import app.account.ProfileServiceInterface;
import app.remote.realtime.RealtimeChatServiceInterface;
import app.review.AppReviewManagerInterface;
import app.preference.PreferenceManagerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModelFactory implements Factory<ChatViewModel> {
  private final Provider<GroupChatApi> chatSettingsProvider;

  private final Provider<ProfileServiceInterface> profileRepositoryProvider;

  private final Provider<PreferenceManagerInterface> sessionProvider;

  private final Provider<LocalStorageManagerInterface> localStorageProvider;

  private final Provider<RealtimeChatServiceInterface> matchRepositoryProvider;

  private final Provider<ProfileResources> utilityProvider;

  private final Provider<AppReviewManagerInterface> resourceProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider would
   * fail only later, inside get.
   */
  public ChatViewModelFactory(Provider<GroupChatApi> chatSettingsProvider,
      Provider<ProfileServiceInterface> profileRepositoryProvider,
      Provider<PreferenceManagerInterface> sessionProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<RealtimeChatServiceInterface> matchRepositoryProvider,
      Provider<ProfileResources> utilityProvider,
      Provider<AppReviewManagerInterface> resourceProvider) {
    this.chatSettingsProvider = chatSettingsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.localStorageProvider = localStorageProvider;
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.utilityProvider = utilityProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ChatViewModel get() {
    // Each provider is asked in the order of the ChatViewModel constructor's parameters, from
    // chatSettingsProvider to resourceProvider; if one of them throws, the later ones are not
    // asked and no view model is built.
    return new ChatViewModel(
        chatSettingsProvider.get(),
        profileRepositoryProvider.get(),
        sessionProvider.get(),
        localStorageProvider.get(),
        matchRepositoryProvider.get(),
        utilityProvider.get(),
        resourceProvider.get());
  }

  public static ChatViewModelFactory create(
      Provider<GroupChatApi> chatSettingsProvider,
      Provider<ProfileServiceInterface> profileRepositoryProvider,
      Provider<PreferenceManagerInterface> sessionProvider,
      Provider<LocalStorageManagerInterface> localStorageProvider,
      Provider<RealtimeChatServiceInterface> matchRepositoryProvider,
      Provider<ProfileResources> utilityProvider,
      Provider<AppReviewManagerInterface> resourceProvider) {
    // Takes the same parameters in the same order as the constructor and only wraps them, so no
    // provider is asked for a value until get runs.
    return new ChatViewModelFactory(
        chatSettingsProvider,
        profileRepositoryProvider,
        sessionProvider,
        localStorageProvider,
        matchRepositoryProvider,
        utilityProvider,
        resourceProvider);
  }
}
