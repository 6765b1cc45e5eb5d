/*
 * Unwraps the common server envelope: code 0 yields the data field, and any other code logs the
 * code and the first non-empty message and yields null.
 */
package com.zenvevio.lib.common.constants;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zenvevio.lib.core.utils.ArrayUtils;
import com.zenvevio.lib.core.utils.StringUtils;

/**
 * 网络请求返回结果公共参数处理
 */

public class ZenveVioResponseParamsUtils {

    public static <FINAL_DATA> FINAL_DATA processResponseCommonParams(Context context, ZenveVioBaseResponseBean<FINAL_DATA> baseData) {
        // A null context returns null before the body is checked, so a null body throws only when
        // a context is given.
        if (context == null) {
            return null;
        }

        FINAL_DATA finalData = null;

        if (baseData == null) {
            throw new NullPointerException("server response all data is null!");
        }

        int code = baseData.getCode();
        if (code == 0) {//成功
            Logger.d(code + "");
            finalData = baseData.getData();

        } else {
            Logger.e(code + "");

            String[] msg = baseData.getMsg();
            // Only msg[0] is logged; any later messages are ignored.
            if (!ArrayUtils.isEmpty(msg)) {
                String firstMsg = msg[0];
                if (!StringUtils.isEmpty(firstMsg)) {
                    Logger.e(firstMsg);
                }
            }


        }

        return finalData;

    }



}
