package world.mnews.mobile.network;

import g.a.b_2;

import j.a.a;

import m.l1;

/**
 * Provider for provideHttpClient. Each get() calls the module again, so nothing is cached at this
 * level.
 */
public final class NetworkModule_ProvideHttpClientFactory implements a {
    private final NetworkModule module;

    public NetworkModule_ProvideHttpClientFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public l1.a get() {
        return provideHttpClient(module);
    }

    public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module) {
        return new NetworkModule_ProvideHttpClientFactory(module);
    }

    /**
     * Static form, usable without a factory instance. Per the message, a null result is not
     * allowed.
     */
    public static l1.a provideHttpClient(NetworkModule instance) {
        return b_2.c(instance.provideHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
