/*
 * Dagger implementation of BaseComponent. The builder collects modules, build creates the
 * component, and initialize wires one provider per binding. Every provider is wrapped in
 * DoubleCheck, so each binding is created on its first get and then reused. That gives one
 * application, one cache and one client per component instance. The client provider draws its
 * application and cache from the other two providers.
 */
package com.cyvozo.lib.basic.apad.base.di.component;

import android.app.Application;

import com.cyvozo.lib.basic.apad.base.di.module.BaseModule;
import com.cyvozo.lib.basic.apad.base.di.module.BaseModule_ProvidesBaseApplicationFactory;
import com.cyvozo.lib.basic.apad.base.di.module.NetModule;
import com.cyvozo.lib.basic.apad.base.di.module.NetModule_ProvideOkHttpCacheFactory;
import com.cyvozo.lib.basic.apad.base.di.module.NetModule_ProvideOkHttpClientFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class DaggerBaseComponent implements BaseComponent {
    private Provider<Application> providesBaseApplicationProvider;

    private Provider<Cache> provideOkHttpCacheProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private DaggerBaseComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the client factory receives the application and cache providers, so those
     * must be assigned before it.
     */
    private void initialize(final Builder builder) {
        this.providesBaseApplicationProvider =
                DoubleCheck.provider(BaseModule_ProvidesBaseApplicationFactory.create(builder.baseModule));

        this.provideOkHttpCacheProvider =
                DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(builder.netModule));

        this.provideOkHttpClientProvider =
                DoubleCheck.provider(
                        NetModule_ProvideOkHttpClientFactory.create(
                                builder.netModule, providesBaseApplicationProvider, provideOkHttpCacheProvider));
    }

    @Override
    public Application application() {
        return providesBaseApplicationProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        // The first call creates the cache and the client; later calls return that same client.
        return provideOkHttpClientProvider.get();
    }

    public static final class Builder {
        private BaseModule baseModule;

        private NetModule netModule;

        private Builder() {
        }

        public Builder baseModule(BaseModule baseModule) {
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder netModule(NetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        public BaseComponent build() {
            // Throws if baseModule was never set, because the application binding has no other
            // source.
            Preconditions.checkBuilderRequirement(baseModule, BaseModule.class);
            // NetModule has a no-argument constructor, so a default one is created when none was
            // supplied.
            if (netModule == null) {
                this.netModule = new NetModule();
            }
            return new DaggerBaseComponent(this);
        }
    }
}
