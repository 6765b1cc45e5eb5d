/*
 * Delegates to ZenveVioRequestParamsUtils.addCommonParams and returns whatever map that call gives
 * back; the context argument is not used.
 */
package com.zenvevio.course.am.base;

import android.content.Context;

import com.cyvozo.portrait.classroom.network.RequestCommonParam;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.Map;

/**
 * 用于为网络请求添加公共参数
 */
public class ZMLRequestCommonParam implements RequestCommonParam {

    @Override
    public Map<String, Object>  getCommonParams(Map<String, Object> requestMap, Context context) {

        requestMap = ZenveVioRequestParamsUtils.addCommonParams(requestMap);

        return requestMap;
    }
}
