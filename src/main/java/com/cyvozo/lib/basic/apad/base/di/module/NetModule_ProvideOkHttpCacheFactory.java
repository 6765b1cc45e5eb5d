/*
 * Factory for the HTTP cache binding. Each get calls NetModule.provideOkHttpCache through the
 * static proxy, which throws on a null result. A new Cache is built per call unless the factory
 * sits inside a caching provider.
 */
package com.cyvozo.lib.basic.apad.base.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
    private final NetModule module;

    public NetModule_ProvideOkHttpCacheFactory(NetModule module) {
        this.module = module;
    }

    @Override
    public Cache get() {
        return proxyProvideOkHttpCache(module);
    }

    public static NetModule_ProvideOkHttpCacheFactory create(NetModule module) {
        return new NetModule_ProvideOkHttpCacheFactory(module);
    }

    public static Cache proxyProvideOkHttpCache(NetModule instance) {
        return Preconditions.checkNotNull(
                instance.provideOkHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
