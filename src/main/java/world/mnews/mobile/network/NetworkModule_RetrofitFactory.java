package world.mnews.mobile.network;

import g.a.b_2;

import j.a.a;

import m.l1;

import p.s1;

import app.core.util.PreferencesStore;

/**
 * Provider for retrofit. Each get() asks both providers for their values, then reads the language
 * key through the module, so the base URL follows the key stored at that moment.
 */
public final class NetworkModule_RetrofitFactory implements a {
    private final NetworkModule module;

    private final a<l1.a> httpClientProvider;

    private final a<PreferencesStore> preferenceManagerProvider;

    public NetworkModule_RetrofitFactory(NetworkModule module,
            a<l1.a> httpClientProvider,
            a<PreferencesStore> preferenceManagerProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public s1 get() {
        return retrofit(module, httpClientProvider.get(), preferenceManagerProvider.get());
    }

    public static NetworkModule_RetrofitFactory create(NetworkModule module,
            a<l1.a> httpClientProvider,
            a<PreferencesStore> preferenceManagerProvider) {
        return new NetworkModule_RetrofitFactory(module, httpClientProvider, preferenceManagerProvider);
    }

    /**
     * Static form, usable without a factory instance. Per the message, a null result is not
     * allowed.
     */
    public static s1 retrofit(NetworkModule instance, l1.a client,
            PreferencesStore preferenceManager) {
        return b_2.c(instance.retrofit(client, preferenceManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
