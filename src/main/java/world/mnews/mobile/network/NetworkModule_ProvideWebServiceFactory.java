/*
 * Provider that builds the WebService by passing a Retrofit instance to
 * NetworkModule.provideWebService on every get() call; the static helper turns a null result into
 * a NullPointerException with the message shown.
 */
package world.mnews.mobile.network;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideWebServiceFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideWebServiceFactory(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WebService get() {
        // The Retrofit instance is fetched from its provider on each call, so whether it is shared
        // depends on that provider.
        return provideWebService(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideWebServiceFactory create(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideWebServiceFactory(module, retrofitProvider);
    }

    public static WebService provideWebService(NetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideWebService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
