// Stand-in for the Lebo (Lelink) TV-casting SDK (com.hpplay.sdk.source), which Maven Central does not
// serve.
// What to cast: the receiver and the mirror options.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.HashMap;
import java.util.Map;

public class LelinkPlayerInfo {
    private LelinkServiceInfo lelinkServiceInfo;
    private boolean mirrorAudioEnable;
    private final Map<Integer, Object> options = new HashMap<>();

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        this.lelinkServiceInfo = info;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setMirrorAudioEnable(boolean enable) {
        this.mirrorAudioEnable = enable;
    }

    public boolean isMirrorAudioEnable() {
        return mirrorAudioEnable;
    }

    public void setOption(int key, Object value) {
        options.put(key, value);
    }
}
