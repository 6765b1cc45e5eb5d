/*
 * Builds SWMP3Params from an engine's rootUrl, rootDic and id, marking them with this factory's
 * type, 3.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;

public class SWMP3ParamsFratory extends Params.Fractory<SWMP3Params> {


    @Override
    public SWMP3Params get(DownLoadEngine engine) {
        return new SWMP3Params(engine.rootUrl, engine.rootDic, engine.id, type());
    }

    @Override
    public int type() {
        return 3;
    }
}
