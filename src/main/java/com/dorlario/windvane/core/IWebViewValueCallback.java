/*
 * Receives a script evaluation result as a single String.
 */
package com.dorlario.windvane.core;

public interface IWebViewValueCallback {
    void onReceiveValue(String value);
}
