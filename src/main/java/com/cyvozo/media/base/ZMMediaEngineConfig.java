/*
 * Declares one hook, init, which hands an implementation the Android Application.
 */
package com.cyvozo.media.base;

import android.app.Application;

public interface ZMMediaEngineConfig {

    void init(Application app);
}
