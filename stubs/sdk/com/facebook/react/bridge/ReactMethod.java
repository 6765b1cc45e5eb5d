// Stand-in for React Native (com.facebook.react:react-android, whose served 0.73.6 needs OkHttp 4 beside the app's
// OkHttp 3.12 and a native JS engine): marks a native module's methods that JS may call.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This lacks React Native's isBlockingSynchronousMethod attribute.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
