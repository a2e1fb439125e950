/*
 * Wires the application's object graph and hands its objects to Android classes. The Builder
 * collects modules, fills defaults for the optional ones and insists on AppModule and
 * DatabaseModule; the constructor keeps two modules and calls initialize, which builds every
 * Provider in dependency order. DoubleCheck-wrapped providers yield one shared object per
 * component, while the unscoped ones build a fresh object on each get(). All ViewModel providers
 * go into one class-keyed map behind a single scoped ViewModelFactory. The public inject methods
 * delegate to private helpers that push these objects into fields through member injectors, and
 * some helpers build objects directly rather than through the provider fields.
 */
package com.talnero.app.di.component;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.talnero.app.analytics.AnalyticsManager;
import com.talnero.app.analytics.AnalyticsTracker;
import com.talnero.app.api.ChatApi;
import com.talnero.app.api.TalneRoApi;
import com.talnero.app.api.RefreshTokenApi;
import com.talnero.app.api.interceptors.ChatAuthInterceptor;
import com.talnero.app.api.interceptors.RefreshTokenInterceptor;
import com.talnero.app.data.database.AppDatabase;
import com.talnero.app.data.database.LocalStorageManagerInterface;
import com.talnero.app.di.modules.AnalyticsModule;
import com.talnero.app.di.modules.ApiModule;
import com.talnero.app.di.modules.AppModule;
import com.talnero.app.di.modules.ContextModule;
import com.talnero.app.di.modules.ContextModuleFactory;
import com.talnero.app.di.modules.DatabaseModule;
import com.talnero.app.di.modules.TalneRoApiFactory;
import com.talnero.app.di.modules.LocalStorageManagerFactory;
import com.talnero.app.di.modules.NetworkModule;
import com.talnero.app.di.modules.ProvideAnalyticsManagerFactory;
import com.talnero.app.di.modules.ProvideAnalyticsRepositoryFactory;
import com.talnero.app.di.modules.ProvideAnalyticsTrackerFactory;
import com.talnero.app.di.modules.ProvideApiRepositoryFactory;
import com.talnero.app.di.modules.ProvideAppDatabaseFactory;
import com.talnero.app.di.modules.ProvideApplicationFactory;
import com.talnero.app.di.modules.ProvideAuthInterceptorFactory;
import com.talnero.app.di.modules.ProvideChatApiFactory;
import com.talnero.app.di.modules.ProvideChatRepositoryFactory;
import com.talnero.app.di.modules.ProvideContextFactory;
import com.talnero.app.di.modules.ProvideEventStreamFactory;
import com.talnero.app.di.modules.ProvideFeedRepositoryFactory;
import com.talnero.app.di.modules.ProvideMediaRepositoryFactory;
import com.talnero.app.di.modules.ProvidePreferencesManagerFactory;
import com.talnero.app.di.modules.ProvideProfileRepositoryFactory;
import com.talnero.app.di.modules.ProvideResourceProviderFactory;
import com.talnero.app.di.modules.ProvideSearchRepositoryFactory;
import com.talnero.app.di.modules.ProvideSessionRepositoryFactory;
import com.talnero.app.di.modules.ProvideSessionStoreFactory;
import com.talnero.app.di.modules.ProvideSettingsRepositoryFactory;
import com.talnero.app.di.modules.ProvideTokenRefreshInterceptorFactory;
import com.talnero.app.di.modules.ProvideTutorialPresenterFactory;
import com.talnero.app.di.modules.ProvideUserRepositoryFactory;
import com.talnero.app.di.modules.RefreshTokenApiFactory;
import com.talnero.app.di.modules.RepositoryModule;
import com.talnero.app.di.viewmodel.ViewModelFactory;
import com.talnero.app.di.viewmodel.ViewModelFactoryFactory;
import com.talnero.app.fcm.OpenFirebaseMessagingService;
import com.talnero.app.fcm.OpenFirebaseMessagingServiceInjector;
import com.talnero.app.fcm.notification.MessagingServiceInjector;
import com.talnero.app.fcm.notification.NotificationHandler;
import com.talnero.app.ui.DefaultActivity;
import com.talnero.app.ui.DefaultActivityInjector;
import com.talnero.app.ui.DefaultDialogFragment;
import com.talnero.app.ui.DefaultDialogFragmentInjector;
import com.talnero.app.ui.DefaultFragment;
import com.talnero.app.ui.DefaultFragmentInjector;
import com.talnero.app.ui.DefaultViewModel;
import com.talnero.app.ui.DefaultViewModelFactory;
import com.talnero.app.ui.authentication.AuthenticationViewModel;
import com.talnero.app.ui.authentication.AuthenticationViewModel_Factory;
import com.talnero.app.ui.custom.forms.hashtags.AutoCompleteAdapter;
import com.talnero.app.ui.custom.forms.hashtags.HashtagPresenterFactory;
import com.talnero.app.ui.custom.forms.hashtags.HashtagSearchViewModel;
import com.talnero.app.ui.custom.forms.hashtags.HashtagsFormMembersInjector;
import com.talnero.app.ui.custom.snippets.HashtagLayout;
import com.talnero.app.ui.custom.snippets.ProfileSetupInjector;
import com.talnero.app.ui.dashboard.ChatViewModel;
import com.talnero.app.ui.dashboard.ChatViewModelFactory;
import com.talnero.app.ui.dashboard.DashboardViewModel;
import com.talnero.app.ui.dashboard.DashboardViewModelFactory;
import com.talnero.app.ui.privacy.PrivacyViewModel;
import com.talnero.app.ui.privacy.PrivacyViewModelFactory;
import com.talnero.app.ui.profile.matched.MatchedProfileViewModel;
import com.talnero.app.ui.profile.matched.MatchedProfileViewModelFactory;
import com.talnero.app.ui.profile.selection.ProfileSelectionViewModel;
import com.talnero.app.ui.profile.selection.ProfileSelectionViewModelFactory;
import com.talnero.app.ui.profile.setup.boundaries.ProfileBoundariesViewModel;
import com.talnero.app.ui.profile.setup.boundaries.ProfileBoundariesViewModelFactory;
import com.talnero.app.ui.profile.setup.edit.ProfileEditViewModel;
import com.talnero.app.ui.profile.setup.edit.ProfileEditViewModelFactory;
import com.talnero.app.ui.profile.setup.preference.ProfilePreferenceViewModel;
import com.talnero.app.ui.profile.setup.preference.ProfilePreferenceViewModelFactory;
import com.talnero.app.ui.profile.share.ShareProfileViewModel;
import com.talnero.app.ui.profile.share.ShareProfileViewModelFactory;
import com.talnero.app.ui.purchase.PurchaseOverviewFragment;
import com.talnero.app.ui.purchase.PurchaseViewModel;
import com.talnero.app.ui.purchase.PurchaseViewModelFactory;
import com.talnero.app.ui.rules.RulesViewModel;
import com.talnero.app.ui.rules.RulesViewModel_Factory;
import com.talnero.app.ui.start.StartFragment;
import com.talnero.app.ui.start.StartFragment_MembersInjector;
import com.talnero.app.ui.start.StartViewModel;
import com.talnero.app.ui.start.StartViewModel_Factory;
import com.talnero.app.ui.travelplanner.TravelPlannerViewModel;
import com.talnero.app.ui.travelplanner.TravelPlannerViewModel_Factory;
import com.talnero.app.ui.tutorial.TutorialsManagerInterface;
import com.talnero.app.ui.verification.VerificationViewModel;
import com.talnero.app.ui.verification.VerificationViewModelFactory;
import com.talnero.app.utils.ProfileResources;
import com.tinder.scarlet.Lifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.preference.PreferenceManagerInterface;
import app.account.AccountDataSource;
import app.account.AppStatusSource;
import app.account.AuthDataSource;
import app.account.GroupChatApi;
import app.account.HashtagRemoteSource;
import app.account.PhotoRemoteSource;
import app.account.ProfileServiceInterface;
import app.account.VerifyAccountRemoteSource;
import app.remote.realtime.RealtimeChatApi;
import app.remote.realtime.RealtimeChatServiceInterface;
import app.review.AppReviewManagerInterface;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds the application-wide object graph. Bindings wrapped in DoubleCheck give one instance per
 * DaggerAppComponent object, not per process. Building a second component from the Builder gives a
 * second, separate set of those instances.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every provider field below is assigned exactly once, inside initialize, while the
     * constructor runs. They are not final because they are set in that method rather than in the
     * constructor body. After construction nothing reassigns them, so each inject call reads the
     * same Provider objects.
     */
    private Provider<ProfileSelectionViewModel> profileSelectionViewModelProvider;
    private Provider<PhotoRemoteSource> photoRemoteSourceProvider;
    private Provider<ProfileEditViewModel> profileEditViewModelProvider;
    private Provider<HashtagRemoteSource> hashtagRemoteSourceProvider;
    private Provider<ProfileBoundariesViewModel> profileBoundariesViewModelProvider;
    private Provider<ProfilePreferenceViewModel> profilePreferenceViewModelProvider;
    private Provider<HashtagSearchViewModel> hashtagSearchViewModelProvider;
    private Provider<TravelPlannerViewModel> travelPlannerViewModelProvider;
    private Provider<ShareProfileViewModel> shareProfileViewModelProvider;
    private Provider<Application> applicationProvider;
    /**
     * Typed as the Lifecycle from com.tinder.scarlet, not the androidx lifecycle.
     */
    private Provider<Lifecycle> eventStreamProvider;
    private Provider<RealtimeChatApi> realtimeChatApiProvider;
    private Provider<RealtimeChatServiceInterface> realtimeChatServiceProvider;
    private Provider<AppReviewManagerInterface> appReviewManagerProvider;
    private Provider<ChatViewModel> chatViewModelProvider;
    private Provider<RulesViewModel> rulesViewModelProvider;
    private Provider<MatchedProfileViewModel> matchedProfileViewModelProvider;
    private Provider<PurchaseViewModel> purchaseViewModelProvider;
    /**
     * Maps each ViewModel class to the Provider that builds it; viewModelFactoryProvider is the
     * only consumer here.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<TutorialsManagerInterface> tutorialsManagerProvider;
    private Provider<Context> contextProvider;
    private Provider<PreferenceManagerInterface> preferenceManagerProvider;
    private Provider<RefreshTokenApi> refreshTokenApiProvider;
    private Provider<RefreshTokenInterceptor> refreshTokenInterceptorProvider;
    private Provider<AppDatabase> appDatabaseProvider;
    private Provider<TalneRoApi> talneRoApiProvider;
    private Provider<AccountDataSource> accountDataSourceProvider;
    private Provider<LocalStorageManagerInterface> localStorageManagerProvider;
    private Provider<ProfileServiceInterface> profileServiceProvider;
    private Provider<PrivacyViewModel> privacyViewModelProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<ChatAuthInterceptor> chatAuthInterceptorProvider;
    private Provider<ChatApi> chatApiProvider;
    private Provider<GroupChatApi> groupChatApiProvider;
    private Provider<AppStatusSource> appStatusSourceProvider;
    private Provider<DefaultViewModel> defaultViewModelProvider;
    private Provider<AuthDataSource> authDataSourceProvider;
    private Provider<AuthenticationViewModel> authenticationViewModelProvider;
    private Provider<VerifyAccountRemoteSource> verifyAccountRemoteSourceProvider;
    private Provider<VerificationViewModel> verificationViewModelProvider;
    private Provider<DashboardViewModel> dashboardViewModelProvider;
    private Provider<StartViewModel> startViewModelProvider;
    private Provider<ProfileResources> profileResourcesProvider;
    /**
     * Only these two modules outlive initialize, because the direct-build helpers further down
     * pass them to the static provide methods on later calls. The other five modules are used only
     * while initialize runs and are not retained.
     */
    private final ApiModule apiModule;
    private final RepositoryModule repositoryModule;

    // Builds the provider graph; scoped bindings are wrapped in DoubleCheck.
    private void initialize(ContextModule contextModule, AppModule appModule, RepositoryModule repositoryModule,
            ApiModule apiModule, DatabaseModule databaseModule, AnalyticsModule analyticsModule,
            NetworkModule networkModule) {
        // The order of assignments in initialize matters: each create call receives the current
        // value of the fields it is given, so a provider must be assigned before any later line
        // passes it on, or the later factory would hold null. Context comes first because the
        // preference manager and ProfileResources depend on it.
        this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(contextModule));
        // The preference manager is scoped and feeds most providers below, so every consumer in
        // this component shares one instance.
        this.preferenceManagerProvider = DoubleCheck.provider(
                ProvidePreferencesManagerFactory.create(appModule, this.contextProvider));
        // Unscoped. It is consumed in two places, the scoped interceptor, which takes one
        // RefreshTokenApi the first time it is built, and DefaultViewModel, which gets a new one
        // per view model.
        this.refreshTokenApiProvider = RefreshTokenApiFactory.create(apiModule);
        // Scoped, so every TalneRoApi built from this component shares one
        // RefreshTokenInterceptor.
        this.refreshTokenInterceptorProvider = DoubleCheck.provider(ProvideTokenRefreshInterceptorFactory.create(
                appModule, this.preferenceManagerProvider, this.refreshTokenApiProvider));
        // Scoped, so the component opens one AppDatabase, on the first get() of the local storage
        // manager that depends on it.
        this.appDatabaseProvider = DoubleCheck.provider(ProvideAppDatabaseFactory.create(databaseModule));
        // Unscoped. Each get() builds another TalneRoApi around the single shared interceptor,
        // and every repository provider below takes this same Provider.
        this.talneRoApiProvider = TalneRoApiFactory.create(apiModule, this.refreshTokenInterceptorProvider);
        // Unscoped, so each get() builds a new AccountDataSource over a new TalneRoApi. Roughly
        // ten view model providers below take this same Provider.
        this.accountDataSourceProvider = ProvideApiRepositoryFactory.create(repositoryModule,
                this.talneRoApiProvider);
        // Scoped. Its single instance is built on first use from whichever AccountDataSource that
        // first get() produces, together with the shared database and preference manager.
        this.localStorageManagerProvider = DoubleCheck.provider(LocalStorageManagerFactory.create(databaseModule,
                this.appDatabaseProvider, this.preferenceManagerProvider, this.accountDataSourceProvider));
        // The result is typed ProfileServiceInterface despite the factory name. It is unscoped and
        // shared as a Provider by most view models.
        this.profileServiceProvider = ProvideSearchRepositoryFactory.create(repositoryModule,
                this.talneRoApiProvider);
        // View model providers are unscoped, so each get() builds a new PrivacyViewModel with
        // fresh unscoped dependencies and the shared scoped ones.
        this.privacyViewModelProvider = PrivacyViewModelFactory.create(this.localStorageManagerProvider,
                this.profileServiceProvider, this.accountDataSourceProvider, this.preferenceManagerProvider);
        // The first use of analyticsManagerProvider pulls in this tracker, which in turn forces
        // the local storage manager, and with it the database, to be built.
        this.analyticsTrackerProvider = DoubleCheck.provider(ProvideAnalyticsTrackerFactory.create(analyticsModule,
                this.localStorageManagerProvider, this.preferenceManagerProvider));
        this.analyticsManagerProvider = DoubleCheck.provider(
                ProvideAnalyticsManagerFactory.create(analyticsModule, this.analyticsTrackerProvider));
        // The chat stack is scoped end to end. The interceptor reads the shared preference and
        // storage objects, and the ChatApi below is built once around it.
        this.chatAuthInterceptorProvider = DoubleCheck.provider(ProvideAuthInterceptorFactory.create(networkModule,
                this.preferenceManagerProvider, this.localStorageManagerProvider));
        this.chatApiProvider = DoubleCheck.provider(ProvideChatApiFactory.create(networkModule,
                this.contextProvider, this.chatAuthInterceptorProvider));
        // Scoped although it takes the unscoped talneRoApiProvider, so the single GroupChatApi is
        // built with whichever TalneRoApi the first get() yields.
        this.groupChatApiProvider = DoubleCheck.provider(ProvideChatRepositoryFactory.create(repositoryModule,
                this.talneRoApiProvider, this.chatApiProvider, this.localStorageManagerProvider));
        // Unscoped. Both DefaultViewModel and AuthenticationViewModel take this Provider, and each
        // gets its own AppStatusSource.
        this.appStatusSourceProvider = ProvideSettingsRepositoryFactory.create(repositoryModule,
                this.talneRoApiProvider);
        // DefaultViewModel takes eight providers, the most of any view model here, including the
        // raw refreshTokenApiProvider.
        this.defaultViewModelProvider = DefaultViewModelFactory.create(this.preferenceManagerProvider,
                this.profileServiceProvider, this.accountDataSourceProvider, this.localStorageManagerProvider,
                this.analyticsManagerProvider, this.groupChatApiProvider, this.refreshTokenApiProvider,
                this.appStatusSourceProvider);
        this.authDataSourceProvider = ProvideUserRepositoryFactory.create(repositoryModule,
                this.talneRoApiProvider);
        this.authenticationViewModelProvider = AuthenticationViewModel_Factory.create(
                this.localStorageManagerProvider, this.authDataSourceProvider, this.appStatusSourceProvider,
                this.preferenceManagerProvider);
        // The result is typed VerifyAccountRemoteSource despite the factory name, and it is
        // consumed only by the verification view model.
        this.verifyAccountRemoteSourceProvider = ProvideFeedRepositoryFactory.create(repositoryModule,
                this.talneRoApiProvider);
        this.verificationViewModelProvider = VerificationViewModelFactory.create(
                this.verifyAccountRemoteSourceProvider, this.preferenceManagerProvider,
                this.localStorageManagerProvider, this.analyticsManagerProvider);
        this.dashboardViewModelProvider = DashboardViewModelFactory.create(this.preferenceManagerProvider,
                this.localStorageManagerProvider, this.accountDataSourceProvider, this.profileServiceProvider);
        this.startViewModelProvider = StartViewModel_Factory.create(this.localStorageManagerProvider,
                this.accountDataSourceProvider, this.preferenceManagerProvider);
        // Scoped, so one ProfileResources built from the shared context serves both the view
        // models and the injected fragments.
        this.profileResourcesProvider = DoubleCheck.provider(
                ProvideResourceProviderFactory.create(appModule, this.contextProvider));
        this.profileSelectionViewModelProvider = ProfileSelectionViewModelFactory.create(
                this.profileResourcesProvider, this.localStorageManagerProvider, this.profileServiceProvider,
                this.accountDataSourceProvider, this.preferenceManagerProvider);
        this.photoRemoteSourceProvider = ProvideMediaRepositoryFactory.create(repositoryModule,
                this.talneRoApiProvider);
        this.profileEditViewModelProvider = ProfileEditViewModelFactory.create(this.localStorageManagerProvider,
                this.photoRemoteSourceProvider, this.profileServiceProvider, this.analyticsManagerProvider,
                this.preferenceManagerProvider);
        // The result is typed HashtagRemoteSource. It is unscoped and shared as a Provider by the
        // boundaries, preference and hashtag search view models.
        this.hashtagRemoteSourceProvider = ProvideProfileRepositoryFactory.create(repositoryModule,
                this.talneRoApiProvider);
        this.profileBoundariesViewModelProvider = ProfileBoundariesViewModelFactory.create(
                this.localStorageManagerProvider, this.preferenceManagerProvider, this.accountDataSourceProvider,
                this.analyticsManagerProvider, this.profileResourcesProvider, this.hashtagRemoteSourceProvider,
                this.profileServiceProvider);
        this.profilePreferenceViewModelProvider = ProfilePreferenceViewModelFactory.create(
                this.profileResourcesProvider, this.localStorageManagerProvider, this.preferenceManagerProvider,
                this.analyticsManagerProvider, this.hashtagRemoteSourceProvider);
        this.hashtagSearchViewModelProvider = HashtagPresenterFactory.create(this.hashtagRemoteSourceProvider);
        this.travelPlannerViewModelProvider = TravelPlannerViewModel_Factory.create(
                this.localStorageManagerProvider, this.preferenceManagerProvider, this.profileServiceProvider,
                this.accountDataSourceProvider);
        this.shareProfileViewModelProvider = ShareProfileViewModelFactory.create(this.localStorageManagerProvider,
                this.profileServiceProvider, this.accountDataSourceProvider, this.preferenceManagerProvider);
        // Application, event stream, realtime chat API and realtime chat service form a scoped
        // chain. The first ChatViewModel built forces all four, and later chat view models reuse
        // them.
        this.applicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(appModule));
        this.eventStreamProvider = DoubleCheck.provider(
                ProvideEventStreamFactory.create(networkModule, this.applicationProvider));
        this.realtimeChatApiProvider = DoubleCheck.provider(
                ProvideSessionStoreFactory.create(networkModule, this.eventStreamProvider));
        this.realtimeChatServiceProvider = DoubleCheck.provider(
                ProvideSessionRepositoryFactory.create(repositoryModule, this.realtimeChatApiProvider));
        // Scoped, so the same AppReviewManagerInterface goes to every ChatViewModel and every
        // injected DefaultFragment.
        this.appReviewManagerProvider = DoubleCheck.provider(ProvideAnalyticsRepositoryFactory.create(
                repositoryModule, this.analyticsManagerProvider, this.preferenceManagerProvider));
        this.chatViewModelProvider = ChatViewModelFactory.create(this.groupChatApiProvider,
                this.profileServiceProvider, this.preferenceManagerProvider, this.localStorageManagerProvider,
                this.realtimeChatServiceProvider, this.profileResourcesProvider, this.appReviewManagerProvider);
        this.rulesViewModelProvider = RulesViewModel_Factory.create(this.accountDataSourceProvider,
                this.profileServiceProvider, this.analyticsManagerProvider, this.localStorageManagerProvider);
        this.matchedProfileViewModelProvider = MatchedProfileViewModelFactory.create(this.profileServiceProvider,
                this.localStorageManagerProvider);
        this.purchaseViewModelProvider = PurchaseViewModelFactory.create(this.profileServiceProvider,
                this.accountDataSourceProvider, this.localStorageManagerProvider);
        // 17 is the expected number of entries and matches the puts below. Keep it in step when a
        // view model is added or removed.
        MapProviderFactory.Builder viewModels = MapProviderFactory.builder(17);
        viewModels.put(PrivacyViewModel.class, this.privacyViewModelProvider);
        viewModels.put(DefaultViewModel.class, this.defaultViewModelProvider);
        viewModels.put(AuthenticationViewModel.class, this.authenticationViewModelProvider);
        viewModels.put(VerificationViewModel.class, this.verificationViewModelProvider);
        viewModels.put(DashboardViewModel.class, this.dashboardViewModelProvider);
        viewModels.put(StartViewModel.class, this.startViewModelProvider);
        viewModels.put(ProfileSelectionViewModel.class, this.profileSelectionViewModelProvider);
        viewModels.put(ProfileEditViewModel.class, this.profileEditViewModelProvider);
        viewModels.put(ProfileBoundariesViewModel.class, this.profileBoundariesViewModelProvider);
        viewModels.put(ProfilePreferenceViewModel.class, this.profilePreferenceViewModelProvider);
        viewModels.put(HashtagSearchViewModel.class, this.hashtagSearchViewModelProvider);
        viewModels.put(TravelPlannerViewModel.class, this.travelPlannerViewModelProvider);
        viewModels.put(ShareProfileViewModel.class, this.shareProfileViewModelProvider);
        viewModels.put(ChatViewModel.class, this.chatViewModelProvider);
        viewModels.put(RulesViewModel.class, this.rulesViewModelProvider);
        viewModels.put(MatchedProfileViewModel.class, this.matchedProfileViewModelProvider);
        viewModels.put(PurchaseViewModel.class, this.purchaseViewModelProvider);
        // The built provider yields the map itself with one Provider per class. A ViewModel class
        // that has no put here has no entry, so the factory cannot look it up.
        this.viewModelMapProvider = viewModels.build();
        // Scoped, so every Lazy handed out by the inject methods resolves to this one factory.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory.create(this.viewModelMapProvider));
        // Scoped and consumed only by doInjectFragment. It is created last because nothing in
        // initialize depends on it.
        this.tutorialsManagerProvider = DoubleCheck.provider(
                ProvideTutorialPresenterFactory.create(repositoryModule, this.preferenceManagerProvider));
    }

    /**
     * Entry point for building a component; the Builder constructor is private, so this is the
     * only way to get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The helpers from here down build their objects directly instead of going through the
     * provider fields. Each call makes a new instance and a new TalneRoApi, and reuses only
     * the scoped interceptor.
     */
    private AccountDataSource accountDataSource() {
        // Calls talneRoApi() afresh, so every AccountDataSource from here sits on its own
        // TalneRoApi.
        return ProvideApiRepositoryFactory.provideApiRepository(this.repositoryModule, talneRoApi());
    }

    private TalneRoApi talneRoApi() {
        // Each call builds a new TalneRoApi. The interceptor get() returns the same scoped
        // instance on every call, so all these APIs share one refresh path.
        return TalneRoApiFactory.provideTalneRoApi(this.apiModule, this.refreshTokenInterceptorProvider.get());
    }

    private HashtagRemoteSource hashtagRemoteSource() {
        // Like accountDataSource(), each call builds its own TalneRoApi underneath the returned
        // object.
        return ProvideProfileRepositoryFactory.provideProfileRepository(this.repositoryModule, talneRoApi());
    }

    /**
     * Each call builds three separate TalneRoApi instances: one each for accountDataSource(),
     * hashtagRemoteSource() and profileService(). The storage, preference, analytics and resource
     * objects are the shared scoped ones.
     */
    private ProfileBoundariesViewModel profileBoundariesViewModel() {
        return new ProfileBoundariesViewModel(this.localStorageManagerProvider.get(),
                this.preferenceManagerProvider.get(), accountDataSource(),
                this.analyticsManagerProvider.get(),
                this.profileResourcesProvider.get(), hashtagRemoteSource(), profileService());
    }

    /**
     * Built directly, so only one TalneRoApi is made per call, the one under
     * hashtagRemoteSource(). The other four arguments are the scoped instances.
     */
    private ProfilePreferenceViewModel profilePreferenceViewModel() {
        return new ProfilePreferenceViewModel(this.profileResourcesProvider.get(),
                this.localStorageManagerProvider.get(),
                this.preferenceManagerProvider.get(),
                this.analyticsManagerProvider.get(),
                hashtagRemoteSource());
    }

    /**
     * Same pattern as the other helpers: a new object over a new TalneRoApi on every call.
     */
    private ProfileServiceInterface profileService() {
        return ProvideSearchRepositoryFactory.provideSearchRepository(this.repositoryModule, talneRoApi());
    }

    /**
     * Private; only Builder.build() calls it, after it has filled in or checked every module.
     */
    private DaggerAppComponent(
            ContextModule contextModule, AppModule appModule, RepositoryModule repositoryModule,
            ApiModule apiModule, DatabaseModule databaseModule, AnalyticsModule analyticsModule,
            NetworkModule networkModule) {
        // These two assignments come before initialize, so the direct-build helpers always see
        // non-null modules once construction ends.
        this.apiModule = apiModule;
        this.repositoryModule = repositoryModule;
        initialize(contextModule, appModule, repositoryModule, apiModule, databaseModule, analyticsModule,
                networkModule);
    }

    /**
     * Each injection gets its own HashtagRemoteSource (and so its own TalneRoApi) but the
     * shared preference manager.
     */
    private AutoCompleteAdapter doInjectHashtagForm(AutoCompleteAdapter adapter) {
        // hashtagRemoteSource() is evaluated before injection, so the adapter holds an object that
        // no other consumer shares.
        HashtagsFormMembersInjector.injectHashtagRemoteSource(adapter, hashtagRemoteSource());
        HashtagsFormMembersInjector.injectPreferenceManager(adapter, this.preferenceManagerProvider.get());
        return adapter;
    }

    /**
     * Both values are scoped, so the notification handler shares the preference and storage
     * objects used by the UI.
     */
    private NotificationHandler doInjectFcmHandler(NotificationHandler handler) {
        MessagingServiceInjector.injectStore(handler, this.preferenceManagerProvider.get());
        MessagingServiceInjector.injectLocalStorage(handler, this.localStorageManagerProvider.get());
        return handler;
    }

    /**
     * Only the preference manager is injected; the service receives nothing else from this
     * component.
     */
    private OpenFirebaseMessagingService doInjectMessagingService(OpenFirebaseMessagingService service) {
        OpenFirebaseMessagingServiceInjector.injectTokenStore(service, this.preferenceManagerProvider.get());
        return service;
    }

    /**
     * The ViewModelFactory is passed as a DoubleCheck.lazy, so injecting does not build it. The
     * factory and its map are first needed when the fragment calls get() on the Lazy, and every
     * later get() returns the same factory.
     */
    private DefaultDialogFragment doInjectDialogFragment(DefaultDialogFragment fragment) {
        DefaultDialogFragmentInjector.injectUtils(fragment, this.profileResourcesProvider.get());
        DefaultDialogFragmentInjector.injectStorage(fragment, this.preferenceManagerProvider.get());
        DefaultDialogFragmentInjector.injectLocalStorage(fragment, this.localStorageManagerProvider.get());
        DefaultDialogFragmentInjector.injectLazy(fragment, DoubleCheck.lazy(this.viewModelFactoryProvider));
        return fragment;
    }

    /**
     * Analytics and preference objects are fetched at injection time, so the first activity
     * injection can trigger creation of the analytics tracker, local storage and database.
     */
    private DefaultActivity doInjectActivity(DefaultActivity activity) {
        DefaultActivityInjector.injectLazy(activity, DoubleCheck.lazy(this.viewModelFactoryProvider));
        DefaultActivityInjector.injectAnalytics(activity, this.analyticsManagerProvider.get());
        DefaultActivityInjector.injectStorage(activity, this.preferenceManagerProvider.get());
        return activity;
    }

    /**
     * This is the widest injection. It fetches five scoped objects eagerly, which forces the
     * tutorials manager, the app review manager and their dependencies to exist by the time the
     * first DefaultFragment is injected.
     */
    private DefaultFragment doInjectFragment(DefaultFragment fragment) {
        DefaultFragmentInjector.injectLazy(fragment, DoubleCheck.lazy(this.viewModelFactoryProvider));
        DefaultFragmentInjector.injectSettings(fragment, this.preferenceManagerProvider.get());
        DefaultFragmentInjector.injectAnalytics(fragment, this.analyticsManagerProvider.get());
        DefaultFragmentInjector.injectTutorial(fragment, this.tutorialsManagerProvider.get());
        DefaultFragmentInjector.injectUtils(fragment, this.profileResourcesProvider.get());
        DefaultFragmentInjector.injectAppReviewManager(fragment, this.appReviewManagerProvider.get());
        return fragment;
    }

    /**
     * Only the lazy factory and analytics are set, unlike doInjectFragment's six fields.
     */
    private StartFragment doInjectStart(StartFragment fragment) {
        StartFragment_MembersInjector.injectLazyDependency(fragment, DoubleCheck.lazy(this.viewModelFactoryProvider));
        StartFragment_MembersInjector.injectAnalytics(fragment, this.analyticsManagerProvider.get());
        return fragment;
    }

    /**
     * Runs the same four DefaultDialogFragmentInjector calls in the same order as
     * doInjectDialogFragment.
     */
    private PurchaseOverviewFragment doInjectPurchaseOverview(PurchaseOverviewFragment fragment) {
        DefaultDialogFragmentInjector.injectUtils(fragment, this.profileResourcesProvider.get());
        DefaultDialogFragmentInjector.injectStorage(fragment, this.preferenceManagerProvider.get());
        DefaultDialogFragmentInjector.injectLocalStorage(fragment, this.localStorageManagerProvider.get());
        DefaultDialogFragmentInjector.injectLazy(fragment, DoubleCheck.lazy(this.viewModelFactoryProvider));
        return fragment;
    }

    /**
     * Each call builds both view models directly, bypassing the map, so a snippet gets objects
     * separate from any made through the ViewModelFactory. One injection builds four TalneRoApi
     * instances: one for the preference model and three for the boundaries model.
     */
    private HashtagLayout doInjectSnippet(HashtagLayout snippet) {
        ProfileSetupInjector.injectPreferenceViewModel(snippet, profilePreferenceViewModel());
        ProfileSetupInjector.injectBoundariesViewModel(snippet, profileBoundariesViewModel());
        return snippet;
    }

    @Override
    public Context context() {
        // Returns the scoped Context, the same instance that the preference manager and
        // ProfileResources were built from.
        return this.contextProvider.get();
    }

    @Override
    public void injectHashtagForm(AutoCompleteAdapter adapter) {
        // These public inject methods return void, so the helper's returned argument is discarded;
        // callers use the object they passed in.
        doInjectHashtagForm(adapter);
    }

    @Override
    public void injectFcmHandler(NotificationHandler handler) {
        doInjectFcmHandler(handler);
    }

    @Override
    public void injectMessagingService(OpenFirebaseMessagingService service) {
        doInjectMessagingService(service);
    }

    @Override
    public void injectDialogFragment(DefaultDialogFragment fragment) {
        doInjectDialogFragment(fragment);
    }

    @Override
    public void injectActivity(DefaultActivity activity) {
        doInjectActivity(activity);
    }

    @Override
    public void injectFragment(DefaultFragment fragment) {
        doInjectFragment(fragment);
    }

    @Override
    public void injectStart(StartFragment fragment) {
        doInjectStart(fragment);
    }

    @Override
    public void injectPurchaseOverview(PurchaseOverviewFragment fragment) {
        doInjectPurchaseOverview(fragment);
    }

    @Override
    public void injectSnippet(HashtagLayout snippet) {
        doInjectSnippet(snippet);
    }

    /**
     * Only contextModule, appModule and databaseModule have setters. The repository, API,
     * analytics and network modules are therefore always null until build() and are always
     * default-constructed there.
     */
    public static final class Builder {
        private ContextModule contextModule;
        private AppModule appModule;
        private RepositoryModule repositoryModule;
        private ApiModule apiModule;
        private DatabaseModule databaseModule;
        private AnalyticsModule analyticsModule;
        private NetworkModule networkModule;

        public final Builder contextModule(ContextModule contextModule) {
            // A null argument fails here, when the setter is called, rather than later in build().
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        /**
         * Instances come only from DaggerAppComponent.builder().
         */
        private Builder() {}

        public final Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public final Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        /**
         * Fills and checks the modules, then constructs the component. Each call creates a new
         * component with its own scoped instances, although all such components reuse the module
         * objects held by this Builder.
         */
        public final AppComponent build() {
            if (this.contextModule == null) {
                // Leaving contextModule unset is allowed; ContextModuleFactory supplies one.
                this.contextModule = ContextModuleFactory.create();
            }
            // appModule has no default. If it was never set, this check throws and no component is
            // built.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (this.apiModule == null) {
                this.apiModule = new ApiModule();
            }
            // databaseModule is required in the same way as appModule, so both must be set before
            // build().
            Preconditions.checkBuilderRequirement(this.databaseModule, DatabaseModule.class);
            if (this.analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new DaggerAppComponent(this.contextModule, this.appModule, this.repositoryModule, this.apiModule,
                    this.databaseModule, this.analyticsModule, this.networkModule);
        }
    }
}
