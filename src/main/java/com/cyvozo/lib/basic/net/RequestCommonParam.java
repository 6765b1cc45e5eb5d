/*
 * Contract for filling a request parameter map using a Context.
 */
package com.cyvozo.lib.basic.net;

import android.content.Context;

import java.util.HashMap;

/**
 * 公共参数接口
 */
public interface RequestCommonParam {
    HashMap getCommonParams(HashMap map, Context context);
}
