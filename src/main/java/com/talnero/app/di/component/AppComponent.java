/*
 * Dagger singleton component built from eight modules. Each inject method fills the @Inject
 * members of the class it takes, and context() hands out the bound Context. Singleton-scoped
 * bindings share one instance per component.
 */
package com.talnero.app.di.component;

import android.content.Context;

import com.talnero.app.di.modules.AnalyticsModule;
import com.talnero.app.di.modules.ApiModule;
import com.talnero.app.di.modules.AppModule;
import com.talnero.app.di.modules.ContextModule;
import com.talnero.app.di.modules.DatabaseModule;
import com.talnero.app.di.modules.NetworkModule;
import com.talnero.app.di.modules.RepositoryModule;
import com.talnero.app.di.viewmodel.ViewModelModule;
import com.talnero.app.fcm.OpenFirebaseMessagingService;
import com.talnero.app.fcm.notification.NotificationHandler;
import com.talnero.app.ui.DefaultActivity;
import com.talnero.app.ui.DefaultDialogFragment;
import com.talnero.app.ui.DefaultFragment;
import com.talnero.app.ui.custom.forms.hashtags.AutoCompleteAdapter;
import com.talnero.app.ui.custom.snippets.HashtagLayout;
import com.talnero.app.ui.purchase.PurchaseOverviewFragment;
import com.talnero.app.ui.start.StartFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Main component of the whole app
 * used to inject to individual components
 */

@Singleton
@Component(modules = {
        ContextModule.class,
        ViewModelModule.class,
        AppModule.class,
        RepositoryModule.class,
        ApiModule.class,
        DatabaseModule.class,
        AnalyticsModule.class,
        NetworkModule.class})

public interface AppComponent {

    // classes that we can inject
    void injectMessagingService(OpenFirebaseMessagingService firebaseMessagingService);
    // Dagger injects members by the parameter's declared type, so passing a subclass fills only
    // the fields visible on that declared type and its supertypes.
    void injectFcmHandler(NotificationHandler fcmHandler);
    // Subclasses of DefaultActivity that add their own @Inject fields need a separate method with
    // their own type here.
    void injectActivity(DefaultActivity activity);
    void injectDialogFragment(DefaultDialogFragment dialogFragment);
    void injectFragment(DefaultFragment fragment);
    void injectHashtagForm(AutoCompleteAdapter form);
    void injectSnippet(HashtagLayout snippet);
    void injectPurchaseOverview(PurchaseOverviewFragment purchaseOverview);
    void injectStart(StartFragment startFragment);

    // This is a provision method. One of the listed modules must bind Context, otherwise the
    // component does not compile.
    Context context();

}
