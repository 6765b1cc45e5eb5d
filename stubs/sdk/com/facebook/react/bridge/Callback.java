// Stand-in for React Native (com.facebook.react:react-android, whose served 0.73.6 needs OkHttp 4 beside the app's
// OkHttp 3.12 and a native JS engine): a JS function that a native method answers through.
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
