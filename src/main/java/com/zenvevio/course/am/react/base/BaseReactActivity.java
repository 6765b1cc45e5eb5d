/*
 * Every React screen and page shares one ReactInstanceManager. It is created on first use, kept in
 * a static field, and built with a package that registers ReactZMCNativeBridgeModule. onCreate
 * runs a fixed order: read the extras, then create a root view, start the named component with its
 * props on the shared manager, and show it. onResume and onPause report this activity as the host.
 * onDestroy unmounts this screen's root view but leaves the shared manager alive for the next
 * screen.
 */
package com.zenvevio.course.am.react.base;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.zenvevio.course.am.react.bridge.ReactZMCNativeBridgeModule;

import java.util.Collections;

/**
 * A screen that shows one React Native root component: the subclass reads its launch extras
 * (parseActivityParams), then names the component and its initial props. All React screens share
 * one React instance, which carries the app's native bridge (ZMCNativeBridge).
 */
public abstract class BaseReactActivity extends AppCompatActivity {

    /**
     * Static, so one instance is reused across all activities and BaseReactFragment pages. Nothing
     * here ever clears it.
     */
    private static ReactInstanceManager sReactInstanceManager;

    private ReactRootView mReactRootView;

    public abstract String getMainComponentName();

    public abstract Bundle getMainComponentParams();

    public abstract void parseActivityParams();

    /**
     * Synchronized so two callers cannot both see null and build two managers. It is
     * package-visible so BaseReactFragment can use the same one. The application argument is used
     * only on the first call.
     */
    static synchronized ReactInstanceManager getReactInstanceManager(Application application) {
        if (sReactInstanceManager == null) {
            sReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(application)
                    .addPackage(reactContext -> Collections.singletonList(new ReactZMCNativeBridgeModule(reactContext)))
                    .build();
        }
        return sReactInstanceManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the component name and props asked for just below may depend on
        // the fields this fills in.
        parseActivityParams();
        mReactRootView = new ReactRootView(this);
        mReactRootView.startReactApplication(getReactInstanceManager(getApplication()), getMainComponentName(), getMainComponentParams());
        setContentView(mReactRootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the shared manager this activity is now the foreground host. Without this, the
        // React side is not told the screen is active.
        getReactInstanceManager(getApplication()).onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactInstanceManager(getApplication()).onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's root view is unmounted. The shared manager and its bridge module stay
        // for other screens.
        mReactRootView.unmountReactApplication();
    }
}
