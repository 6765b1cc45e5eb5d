/*
 * Declares two builders that turn a numeric id, a sender object and a parameter map into tracking
 * field objects.
 */
package com.dorlario.zml.trace.interfaces;

import com.dorlario.zml.trace.params.ZmlTraceParams;
import com.dorlario.zml.trace.params.ZmlTrackCommonParams;

import java.util.Map;

/**
 * 构造公有、发送字段
 */
public interface IZmlTraceConstructor {
    ZmlTrackCommonParams getZmlCommonTrackParams(int soleId, Object sender, Map<String, Object> params);

    /**
     * Unlike the common-field builder, this one also receives the web view's URL.
     */
    ZmlTraceParams getZmlTraceParams(int soleId, String webViewUrl, Object sender, Map<String, Object> params);
}
