/*
 * Describes an image download whose URL and file name are used as given. Every image goes into one
 * shared "imagecache" folder under the root directory rather than a folder per id, and dic() is
 * that folder plus the file name.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

public class PicParams implements Params {
    private final String parentDic;
    private final String fileName;
    private final int type;
    private final String url;
    private final String id;

    public PicParams(String url, String rootDic, String id, String fileName, int type) {
        // The slash is added here, so rootDic "/data/x" gives "/data/x/imagecache".
        this.parentDic = rootDic + "/imagecache";
        this.fileName = fileName;
        this.type = type;
        this.url = url;
        this.id = id;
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
        return fileName;
    }

    @Override
    public String tag() {
        return id + fileName();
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
