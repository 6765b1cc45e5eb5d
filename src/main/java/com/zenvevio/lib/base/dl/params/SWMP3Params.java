/*
 * Describes the audio.mp3 download for one id: the URL is rootUrl + id + "/audio.mp3", the folder
 * is rootDic + id, and the saved file inside it is named "mp3".
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

public class SWMP3Params implements Params {

    private final String url;
    private final String parentDic;
    private final String id;
    private final int type;

    public SWMP3Params(String rootUrl, String rootDic, String id, int type) {
        this.url = rootUrl + id + "/audio.mp3";
        this.parentDic = rootDic + id;
        this.id = id;
        this.type = type;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String dic() {
        return parentDic + "/mp3";
    }

    @Override
    public String parentDic() {
        return parentDic;
    }

    @Override
    public String tag() {
        // The tag reuses the URL suffix rather than the file name, e.g. id "7" gives
        // "7/audio.mp3".
        return id + "/audio.mp3";
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String fileName() {
        return "mp3";
    }
}
