/*
 * Builds TencentMp4Params from the engine's full url, rootDic, id and index, and marks them with
 * type 2.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;

public class TencentMP4ParamsFratory extends Params.Fractory<TencentMp4Params> {


    @Override
    public TencentMp4Params get(DownLoadEngine engine) {
        return new TencentMp4Params(engine.url, engine.rootDic, engine.id, engine.index, type());
    }

    @Override
    public int type() {
        return 2;
    }
}
