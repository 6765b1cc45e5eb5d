/*
 * Describes an mp3 download whose URL is taken whole from the caller. Only the storage path is
 * derived: the folder is rootDic + id, and the file inside it is named "mp3".
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

public class TCYMp3Params implements Params {

    private final String url;
    private final String parentDic;
    private final String id;
    private final int type;

    public TCYMp3Params(String url, String rootDic, String id, int type) {
        this.url = url;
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
        return parentDic + "/" + fileName();
    }

    @Override
    public String parentDic() {
        return parentDic;
    }

    @Override
    public String tag() {
        // The tag is the bare id, so two downloads with the same id share one tag.
        return id;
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
