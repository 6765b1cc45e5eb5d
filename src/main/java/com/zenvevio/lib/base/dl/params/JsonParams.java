/*
 * Describes where the JSON events file for one id is fetched from and stored: the URL is rootUrl +
 * id + "/events.json", the folder is rootDic + id, and the file inside it is always named "json".
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

public class JsonParams implements Params {

    private final String url;
    private final String parentDic;
    private final String id;
    private final int type;

    public JsonParams(String rootUrl, String rootDic, String id, int type) {
        // No separator is added before the id, so rootUrl "r/" and id "7" give "r/7/events.json".
        this.url = rootUrl + id + "/events.json";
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
        // Joins the id and the fixed name, e.g. id "7" gives "7json".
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

    @Override
    public String fileName() {
        return "json";
    }
}
