/*
 * Builds SWMP4Params from an engine's rootUrl, rootDic and id, marking them with this factory's
 * type, 1.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;

public class SWMP4ParamsFratory extends Params.Fractory<SWMP4Params> {


    @Override
    public SWMP4Params get(DownLoadEngine engine) {
        return new SWMP4Params(engine.rootUrl, engine.rootDic, engine.id, type());
    }

    @Override
    public int type() {
        return 1;
    }
}
