// Stand-in for the Lebo (Lelink) TV-casting SDK (com.hpplay.sdk.source), which Maven Central does not
// serve.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
