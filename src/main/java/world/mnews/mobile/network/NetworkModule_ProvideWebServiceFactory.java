package world.mnews.mobile.network;

import g.a.b_2;

import j.a.a;

import p.s1;

/**
 * Provider for provideWebService. Each get() first asks retrofitProvider for its value and passes
 * it to the module.
 */
public final class NetworkModule_ProvideWebServiceFactory implements a {
    private final NetworkModule module;

    private final a<s1> retrofitProvider;

    public NetworkModule_ProvideWebServiceFactory(NetworkModule module,
            a<s1> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WebService get() {
        return provideWebService(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideWebServiceFactory create(NetworkModule module,
            a<s1> retrofitProvider) {
        return new NetworkModule_ProvideWebServiceFactory(module, retrofitProvider);
    }

    /**
     * Static form, usable without a factory instance. Per the message, a null result is not
     * allowed.
     */
    public static WebService provideWebService(NetworkModule instance, s1 retrofit) {
        return b_2.c(instance.provideWebService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
