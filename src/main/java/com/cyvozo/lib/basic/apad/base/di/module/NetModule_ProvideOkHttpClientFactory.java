/*
 * Factory for the OkHttpClient binding, holding the module and providers for its two inputs. Each
 * get first resolves the application and cache from those providers. It then passes both to
 * NetModule.provideOkHttpClient via the static proxy. The proxy throws when the module returns
 * null.
 */
package com.cyvozo.lib.basic.apad.base.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetModule module;

    /**
     * In DaggerBaseComponent this is the DoubleCheck-wrapped application provider.
     */
    private final Provider<Application> applicationProvider;

    /**
     * In DaggerBaseComponent this is the DoubleCheck-wrapped cache provider, so every client
     * shares one cache.
     */
    private final Provider<Cache> cacheProvider;

    public NetModule_ProvideOkHttpClientFactory(
            NetModule module,
            Provider<Application> applicationProvider,
            Provider<Cache> cacheProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public OkHttpClient get() {
        // Both inputs are fetched on every get; a scoped cache provider is what keeps the cache
        // from being rebuilt.
        return proxyProvideOkHttpClient(module, applicationProvider.get(), cacheProvider.get());
    }

    public static NetModule_ProvideOkHttpClientFactory create(
            NetModule module,
            Provider<Application> applicationProvider,
            Provider<Cache> cacheProvider) {
        return new NetModule_ProvideOkHttpClientFactory(module, applicationProvider, cacheProvider);
    }

    /**
     * Proxies {@link NetModule#provideOkHttpClient(Application, Cache)}.
     */
    public static OkHttpClient proxyProvideOkHttpClient(
            NetModule instance, Application application, Cache cache) {
        // The static form lets a caller that already holds the module, application and cache build
        // a client without providers.
        return Preconditions.checkNotNull(
                instance.provideOkHttpClient(application, cache),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
