/*
 * Holds fixed parameters for a single URL download; tag is always null and type is always 0.
 */
package com.zaldetec.download;

public class URLParam implements Params {
    private final String url;
    private final String parentDic;
    private final String id;
    private final String fileName;

    public URLParam(String url, String parentDic, String fileName, String id) {
        // A null url is replaced by a fixed default address, so url() never returns null.
        this.url = url == null ? "http://baidu.com" : url;
        this.parentDic = parentDic;
        this.id = id;
        this.fileName = fileName;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String dic() {
        // The two parts are joined with no separator, so parentDic must end with one: "/a/" and
        // "b.apk" give "/a/b.apk".
        return parentDic + fileName();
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
    public String id() {
        return id;
    }

    @Override
    public String tag() {
        return null;
    }

    @Override
    public int type() {
        return 0;
    }
}
