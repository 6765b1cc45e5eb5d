/*
 * Factory for the Application binding. get calls the module's provider method through the static
 * proxy, and the proxy throws a NullPointerException if the module returns null.
 */
package com.cyvozo.lib.basic.apad.base.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvidesBaseApplicationFactory implements Factory<Application> {
    private final BaseModule module;

    public BaseModule_ProvidesBaseApplicationFactory(BaseModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        // No caching happens here; reuse comes from the DoubleCheck wrapper the component puts
        // around this factory.
        return proxyProvidesBaseApplication(module);
    }

    public static BaseModule_ProvidesBaseApplicationFactory create(BaseModule module) {
        return new BaseModule_ProvidesBaseApplicationFactory(module);
    }

    public static Application proxyProvidesBaseApplication(BaseModule instance) {
        return Preconditions.checkNotNull(
                instance.providesBaseApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
