/*
 * Unwraps the common response envelope when a context is given. A code of 0 returns the data
 * payload; any other code logs the code and the first non-empty message and returns null. With a
 * null context, nothing is checked and the result is null. With a context, a null envelope throws
 * NullPointerException.
 */
package com.zenvevio.lib.signal.apiservices;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.cyvozo.lib.basic.utils.ArrayUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

public class ZenveVioResponseParamsUtils {

    public static <FINAL_DATA> FINAL_DATA processResponseCommonParams(Context context, ZenveVioBaseResponseBean<FINAL_DATA> baseData){

        if(context != null){
            if (baseData == null){
                throw new NullPointerException("server response all data is null!");
            }

            int code = baseData.getCode();
            if(code == 0){
                Logger.d(code+"");
                return baseData.getData();

            }else {
                Logger.e(code+"");

                String[] msg = baseData.getMsg();
                if (! ArrayUtils.isEmpty(msg)){
                    if (!StringUtils.isEmpty(msg[0])){
                        Logger.e(msg[0]);

                    }

                }
            }
        }

        return null;

    }

}
