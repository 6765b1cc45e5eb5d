// Stand-in for React Native (com.facebook.react:react-android, whose served 0.73.6 needs OkHttp 4 beside the app's
// OkHttp 3.12 and a native JS engine): a Java module that JS reaches under its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
