/*
 * Builds a URLParam from the engine's url, rootDic, fileName and id as they are, under type 5, the
 * one factory ZmlResDownLoadManager offers.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;
import com.zaldetec.download.URLParam;

public class UrlParamsFratory extends Params.Fractory<URLParam> {
    @Override
    public URLParam get(DownLoadEngine engine) {
        return new URLParam(engine.url, engine.rootDic, engine.fileName, engine.id);
    }

    @Override
    public int type() {
        return 5;
    }
}
