/*
 * Wires the app's object graph without generated code. The constructor chains providers from an
 * HTTP client builder through Retrofit to the web service, and plus hands each caller an injector
 * bound to a ClientModule. Every inject method asks the providers for fresh objects and passes
 * them to a per-screen binder, so no two screens share a presenter, a disposables container or a
 * PreferencesStore instance. Build it once through builder().initialize(appModule).build().
 */
package app.attrs;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.category.mvp.CategoryInjector;
import app.category.mvp.CategoryPresenter;
import app.chips.ChipsActivityBinder;
import app.chips.ChipsPresenter;
import app.core.util.PreferencesStore;
import app.detail.DetailFragmentBinder;
import app.elmenix.mvp.ElmeNixInjector;
import app.elmenix.mvp.ElmeNixPresenter;
import app.feed.NewsFeedFragmentBinder;
import app.feed.NewsFeedPresenter;
import app.home.mvp.HomeInjector;
import app.home.mvp.HomePresenter;
import app.ui.binding.CategoriesActivityBinder;
import app.ui.binding.SettingsFragmentBinder;
import app.ui.bookmarks.BookmarksActivityBinder;
import app.ui.bookmarks.BookmarksPresenter;
import app.ui.tag.TagActivityBinder;
import app.ui.tag.TagPresenter;
import app.ui.topics.TopicsActivityBinder;
import app.ui.topics.TopicsPresenter;
import app.video.VideoFragmentBinder;
import app.video.VideoPresenter;

import world.mnews.mobile.MainActivity;
import world.mnews.mobile.chips.ChipsActivity;
import world.mnews.mobile.detail.DetailFragment;
import world.mnews.mobile.feed.NewsFeedFragment;
import world.mnews.mobile.feed.category.CategoryFragment;
import world.mnews.mobile.feed_p.ElmeNixFragment;
import world.mnews.mobile.home.HomeFragment;
import world.mnews.mobile.network.NetworkModule;
import world.mnews.mobile.network.NetworkModule_ProvideHttpClientFactory;
import world.mnews.mobile.network.NetworkModule_ProvideWebServiceFactory;
import world.mnews.mobile.network.NetworkModule_RetrofitFactory;
import world.mnews.mobile.network.WebService;
import world.mnews.mobile.settings.CategoriesActivity;
import world.mnews.mobile.settings.SettingsFragment;
import world.mnews.mobile.settings.bookmarks.BookmarksActivity;
import world.mnews.mobile.tag.TagActivity;
import world.mnews.mobile.topics.TopicsActivity;
import world.mnews.mobile.video.VideoFragment;

/**
 * The component, written by hand in the style of the NetworkModule factories. Nothing is cached:
 * each get() builds the web service again, so it reads the language key stored at that moment.
 */
public final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    /**
     * Each get() returns a new PreferencesStore, so a screen and the Retrofit chain hold separate
     * instances over the same application.
     */
    private final Provider<PreferencesStore> preferencesStoreProvider;

    private final Provider<WebService> webServiceProvider;

    /**
     * The preferences provider is passed into the Retrofit factory, so one source of stored
     * settings feeds both the network chain and the screens.
     */
    private AppComponentImpl(AppModule appModule, NetworkModule networkModule) {
        this.appModule = appModule;
        // A method reference, not a stored instance: no PreferencesStore exists until some get()
        // call.
        this.preferencesStoreProvider = appModule::providePreferencesStore;
        Provider<OkHttpClient.Builder> httpClientProvider =
                NetworkModule_ProvideHttpClientFactory.create(networkModule);
        Provider<Retrofit> retrofitProvider = NetworkModule_RetrofitFactory.create(networkModule,
                httpClientProvider, preferencesStoreProvider);
        this.webServiceProvider =
                NetworkModule_ProvideWebServiceFactory.create(networkModule, retrofitProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ActivityInjector plus(ClientModule clientModule) {
        // A null module is rejected with a NullPointerException. Each call returns a new injector
        // that shares this component's providers.
        return new ActivityInjectorImpl(Preconditions.checkNotNull(clientModule));
    }

    public static final class Builder {
        /**
         * Null until initialize runs; build() checks it.
         */
        private AppModule appModule;

        private Builder() {
        }

        public Builder initialize(AppModule appModule) {
            // Rejects null here, so the error is raised in the caller's initialize call rather
            // than later in build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws NullPointerException when initialize was skipped. The NetworkModule is
            // created here and is never supplied by the caller.
            return new AppComponentImpl(Preconditions.checkNotNull(appModule), new NetworkModule());
        }
    }

    /**
     * Every presenter takes the web service, its own disposables container and the resources.
     */
    private interface PresenterFactory<P> {
        /**
         * The parameter order matches the presenters' constructors, which lets a constructor
         * reference such as ChipsPresenter::new serve as the factory.
         */
        P create(WebService webService, CompositeDisposable disposables, Resources resources);
    }

    /**
     * An inner class, so it reads the outer component's providers and appModule directly. The
     * ClientModule it holds is the one given to plus.
     */
    private final class ActivityInjectorImpl implements ActivityInjector {
        private final ClientModule clientModule;

        private ActivityInjectorImpl(ClientModule clientModule) {
            this.clientModule = clientModule;
        }

        /**
         * Builds one presenter. For example, presenter(HomePresenter::new) runs new
         * HomePresenter(webServiceProvider.get(), a new CompositeDisposable, the application's
         * resources).
         */
        private <P> P presenter(PresenterFactory<P> factory) {
            return factory.create(webServiceProvider.get(), clientModule.provideCompositeDisposable(),
                    appModule.provideResources());
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            // The disposables container comes from the same ClientModule as the presenters'
            // containers, but it is a separate instance.
            activity.onboardingStore = preferencesStoreProvider.get();
            activity.disposables = clientModule.provideCompositeDisposable();
        }

        @Override
        public void inject(ChipsActivity activity) {
            ChipsActivityBinder.injectPresenter(activity, presenter(ChipsPresenter::new));
            ChipsActivityBinder.injectPreferences(activity, preferencesStoreProvider.get());
        }

        @Override
        public void inject(CategoriesActivity activity) {
            // CategoriesActivity receives a NewsFeedPresenter, the same presenter type
            // NewsFeedFragment gets, but as its own instance.
            CategoriesActivityBinder.setPresenter(activity, presenter(NewsFeedPresenter::new));
            CategoriesActivityBinder.setPreferences(activity, preferencesStoreProvider.get());
        }

        @Override
        public void inject(BookmarksActivity activity) {
            BookmarksActivityBinder.setPreferences(activity, preferencesStoreProvider.get());
            BookmarksActivityBinder.setPresenter(activity, presenter(BookmarksPresenter::new));
        }

        @Override
        public void inject(TagActivity activity) {
            TagActivityBinder.setPresenter(activity, presenter(TagPresenter::new));
            TagActivityBinder.setPreferences(activity, preferencesStoreProvider.get());
        }

        @Override
        public void inject(TopicsActivity activity) {
            TopicsActivityBinder.setPreferences(activity, preferencesStoreProvider.get());
            TopicsActivityBinder.setPresenter(activity, presenter(TopicsPresenter::new));
        }

        @Override
        public void inject(HomeFragment fragment) {
            HomeInjector.injectPresenter(fragment, presenter(HomePresenter::new));
            HomeInjector.injectPreferences(fragment, preferencesStoreProvider.get());
        }

        @Override
        public void inject(NewsFeedFragment fragment) {
            NewsFeedFragmentBinder.injectPresenter(fragment, presenter(NewsFeedPresenter::new));
            NewsFeedFragmentBinder.injectPreferences(fragment, preferencesStoreProvider.get());
        }

        @Override
        public void inject(CategoryFragment fragment) {
            CategoryInjector.injectPresenter(fragment, presenter(CategoryPresenter::new));
            CategoryInjector.injectPreferences(fragment, preferencesStoreProvider.get());
        }

        @Override
        public void inject(ElmeNixFragment fragment) {
            ElmeNixInjector.injectPresenter(fragment, presenter(ElmeNixPresenter::new));
            ElmeNixInjector.injectPreferences(fragment, preferencesStoreProvider.get());
        }

        @Override
        public void inject(VideoFragment fragment) {
            VideoFragmentBinder.injectPresenter(fragment, presenter(VideoPresenter::new));
            VideoFragmentBinder.injectPreferences(fragment, preferencesStoreProvider.get());
        }

        @Override
        public void inject(DetailFragment fragment) {
            // The detail and settings screens get only preferences, so injecting them asks for no
            // web service.
            DetailFragmentBinder.injectPreferences(fragment, preferencesStoreProvider.get());
        }

        @Override
        public void inject(SettingsFragment fragment) {
            SettingsFragmentBinder.setPreferences(fragment, preferencesStoreProvider.get());
        }
    }
}
