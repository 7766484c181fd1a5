/*
 * Provider that builds a Retrofit instance by handing NetworkModule.retrofit a client builder and
 * a preference store, each taken from its own provider. Nothing is cached here, so every get()
 * call makes a new Retrofit, and the static helper turns a null result into a NullPointerException
 * with the message shown.
 */
package world.mnews.mobile.network;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.core.util.PreferencesStore;

public final class NetworkModule_RetrofitFactory implements Provider {
    private final NetworkModule module;

    private final Provider<OkHttpClient.Builder> httpClientProvider;

    private final Provider<PreferencesStore> preferenceManagerProvider;

    public NetworkModule_RetrofitFactory(NetworkModule module,
            Provider<OkHttpClient.Builder> httpClientProvider,
            Provider<PreferencesStore> preferenceManagerProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public Retrofit get() {
        // Java evaluates arguments left to right, so the client builder is obtained before the
        // preference store.
        return retrofit(module, httpClientProvider.get(), preferenceManagerProvider.get());
    }

    public static NetworkModule_RetrofitFactory create(NetworkModule module,
            Provider<OkHttpClient.Builder> httpClientProvider,
            Provider<PreferencesStore> preferenceManagerProvider) {
        return new NetworkModule_RetrofitFactory(module, httpClientProvider, preferenceManagerProvider);
    }

    public static Retrofit retrofit(NetworkModule instance, OkHttpClient.Builder client,
            PreferencesStore preferenceManager) {
        return Preconditions.checkNotNull(instance.retrofit(client, preferenceManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
