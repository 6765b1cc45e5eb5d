/*
 * Describes one numbered mp4 segment for an id. The URL is used as given, the folder is rootDic +
 * id, and the file name carries the index, so index 3 gives "/audio3.mp4".
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

public class TencentMp4Params implements Params {

    private final String url;
    private final String parentDic;
    private final String id;
    private final int index;
    private final int type;

    public TencentMp4Params(String url, String rootDic, String id, int index, int type) {
        this.url = url;
        this.parentDic = rootDic + id;
        this.id = id;
        this.index = index;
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
    public String fileName() {
        return "/audio" + index + ".mp4";
    }

    @Override
    public String tag() {
        // Only the id forms the tag and the index is left out, so all segments of one id share a
        // tag.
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

}
