// Stand-in for the Lebo (Lelink) TV-casting SDK (com.hpplay.sdk.source), which Maven Central does not
// serve.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo lelinkServiceInfo, int errorCode);

    void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int extra, int errorCode);
}
