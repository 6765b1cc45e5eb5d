/*
 * Builds TCYMp3Params from the engine's full url rather than rootUrl, plus its rootDic and id,
 * marked with type 2.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.DownLoadEngine;
import com.zaldetec.download.Params;

public class TCYMP3ParamsFratory extends Params.Fractory<TCYMp3Params> {


    @Override
    public TCYMp3Params get(DownLoadEngine engine) {
        return new TCYMp3Params(engine.url, engine.rootDic, engine.id, type());
    }

    @Override
    public int type() {
        return 2;
    }
}
