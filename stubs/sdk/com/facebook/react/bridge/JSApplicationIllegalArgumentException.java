// Stand-in for React Native (com.facebook.react:react-android, whose served 0.73.6 needs OkHttp 4 beside the app's
// OkHttp 3.12 and a native JS engine): a native method's refusal of its JS arguments.
package com.facebook.react.bridge;

/**
 * This extends RuntimeException directly, not JSApplicationCausedNativeException as in React
 * Native.
 */
public class JSApplicationIllegalArgumentException extends RuntimeException {

    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
