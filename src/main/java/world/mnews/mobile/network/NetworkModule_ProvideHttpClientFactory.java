/*
 * Provider that asks NetworkModule for a fresh OkHttp client builder on every get() call, with no
 * caching here; the static helper turns a null result into a NullPointerException carrying the
 * message shown.
 */
package world.mnews.mobile.network;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Provider {
    private final NetworkModule module;

    public NetworkModule_ProvideHttpClientFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideHttpClient(module);
    }

    public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module) {
        return new NetworkModule_ProvideHttpClientFactory(module);
    }

    public static OkHttpClient.Builder provideHttpClient(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
