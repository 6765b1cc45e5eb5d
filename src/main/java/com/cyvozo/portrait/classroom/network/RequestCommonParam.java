/*
 * Contract for merging shared request parameters into an existing parameter map.
 */
package com.cyvozo.portrait.classroom.network;

import android.content.Context;

import java.util.Map;

/**
 * 添加网络请求公共参数
 */
public interface RequestCommonParam {
    Map<String, Object> getCommonParams(Map<String, Object> oldMap, Context context);
}
