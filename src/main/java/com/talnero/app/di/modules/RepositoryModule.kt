/*
 * Binds each account, realtime, review and tutorial interface to its implementation, all unscoped.
 * Most remote sources wrap only TalneRoApi. ChatService also gets ChatApi and local storage, and
 * RealtimeChatService gets the websocket. The review and tutorial managers read preferences.
 * Dagger matches these by return type alone, so a method's name says nothing about what it binds.
 */
package com.talnero.app.di.modules

import app.account.AccountDataSource
import app.account.AccountRemoteDataSource
import app.account.AppStatusRemoteImpl
import app.account.AppStatusSource
import app.account.AuthDataSource
import app.account.AuthRemoteDataSource
import app.account.ChatService
import app.account.GroupChatApi
import app.account.HashtagRemoteImpl
import app.account.HashtagRemoteSource
import app.account.PhotoRemoteImpl
import app.account.PhotoRemoteSource
import app.account.ProfileService
import app.account.ProfileServiceInterface
import app.account.VerifyAccountRemoteImpl
import app.account.VerifyAccountRemoteSource
import app.preference.PreferenceManagerInterface
import app.remote.realtime.RealtimeChatApi
import app.remote.realtime.RealtimeChatService
import app.remote.realtime.RealtimeChatServiceInterface
import app.review.AppReviewManager
import app.review.AppReviewManagerInterface
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.api.ChatApi
import com.talnero.app.api.TalneRoApi
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.ui.tutorial.TutorialsManager
import com.talnero.app.ui.tutorial.TutorialsManagerInterface
import dagger.Module
import dagger.Provides

/** The services the view models use, each over the API it talks to. */
@Module
class RepositoryModule {

    /**
     * Also satisfies injections of AccountServiceInterface, a typealias of the same type.
     */
    @Provides
    fun provideAccountService(api: TalneRoApi): AccountDataSource = AccountRemoteDataSource(api)

    @Provides
    fun provideSettingsService(api: TalneRoApi): ProfileServiceInterface = ProfileService(api)

    /**
     * A new ChatService for each injection, over the main API, the chat server API and local
     * storage; it also satisfies ChatServiceInterface.
     */
    @Provides
    fun provideChatRepository(
        api: TalneRoApi,
        chatApi: ChatApi,
        localStorageManager: LocalStorageManagerInterface
    ): GroupChatApi = ChatService(api, chatApi, localStorageManager)

    /**
     * Supplies AppStatusSource, which is also injected under its typealias
     * TalneRoServiceInterface.
     */
    @Provides
    fun provideProfileService(api: TalneRoApi): AppStatusSource = AppStatusRemoteImpl(api)

    /**
     * Supplies AuthDataSource, also injected as AuthenticationServiceInterface.
     */
    @Provides
    fun provideAccountApi(api: TalneRoApi): AuthDataSource = AuthRemoteDataSource(api)

    /**
     * Also satisfies VerificationServiceInterface.
     */
    @Provides
    fun provideVerificationService(api: TalneRoApi): VerifyAccountRemoteSource = VerifyAccountRemoteImpl(api)

    /**
     * Supplies PhotoRemoteSource, also injected as PhotoServiceInterface.
     */
    @Provides
    fun providePurchaseService(api: TalneRoApi): PhotoRemoteSource = PhotoRemoteImpl(api)

    /**
     * Supplies HashtagRemoteSource, also injected as HashtagServiceInterface.
     */
    @Provides
    fun provideMemberService(api: TalneRoApi): HashtagRemoteSource = HashtagRemoteImpl(api)

    /**
     * Both this provider and the websocket provider are unscoped, so each RealtimeChatService gets
     * its own Scarlet connection.
     */
    @Provides
    fun provideRealtimeChatRepository(realtimeChatApi: RealtimeChatApi): RealtimeChatServiceInterface =
        RealtimeChatService(realtimeChatApi)

    /**
     * Supplies the review manager; through AnalyticsModule, each one gets a new analytics manager
     * and tracker.
     */
    @Provides
    fun provideAnalyticsRepository(
        analyticsManager: AnalyticsManager,
        preferenceManager: PreferenceManagerInterface
    ): AppReviewManagerInterface = AppReviewManager(analyticsManager, preferenceManager)

    /**
     * The tutorials manager is built from preferences alone.
     */
    @Provides
    fun provideTutorialsManager(preferenceManager: PreferenceManagerInterface): TutorialsManagerInterface =
        TutorialsManager(preferenceManager)
}
