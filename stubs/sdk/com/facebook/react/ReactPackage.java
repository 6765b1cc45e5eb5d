// Stand-in for React Native (com.facebook.react:react-android, whose served 0.73.6 needs OkHttp 4 beside the app's
// OkHttp 3.12 and a native JS engine): a set of native modules handed to the React instance.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface ReactPackage {

    /**
     * React Native's ReactPackage also declares createViewManagers; this one makes no view
     * managers.
     */
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
