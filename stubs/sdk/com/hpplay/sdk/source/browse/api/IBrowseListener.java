// Stand-in for the Lebo (Lelink) TV-casting SDK (com.hpplay.sdk.source), which Maven Central does not
// serve.
// state: 1 = search finished (list may be empty), -1 = search failed, 2 = search stopped.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int STATE_FINISHED = 1;
    int STATE_FAILED = -1;
    int STATE_STOPPED = 2;

    void onBrowse(int state, List<LelinkServiceInfo> lelinkServiceInfos);
}
