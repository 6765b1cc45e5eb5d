/*
 * Holds the per-operation trace fields as public strings, filled directly or through chained
 * setters.
 */
package com.dorlario.zml.trace.params;

/**
 * Trace 操作参数结构体
 */
public class ZmlTraceParams {

    /**
     * Every field is a String, including the frame-ready flag and the duration, so callers must
     * format numbers and booleans as text; an unset field stays null.
     */
    public String sessionId;
    public String pageId;
    public String lessonUid;
    public String isFrameReady;
    public String duration;
    /**
     * 加载本地还是cdn
     */
    public String useLocal;
    public String WVCache;
    public String network;

    public String errMsg;

    /**
     * Each setter assigns one field and returns this, so a single instance can be filled in one
     * chain.
     */
    public ZmlTraceParams setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
        return this;
    }

    public ZmlTraceParams setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ZmlTraceParams setUseLocal(String useLocal) {
        this.useLocal = useLocal;
        return this;
    }

    public ZmlTraceParams setWVCache(String WVCache) {
        this.WVCache = WVCache;
        return this;
    }

    public ZmlTraceParams setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public ZmlTraceParams setNetwork(String network) {
        this.network = network;
        return this;
    }

    public ZmlTraceParams setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    /**
     * The setter name drops the "is" prefix but writes isFrameReady.
     */
    public ZmlTraceParams setFrameReady(String frameReady) {
        isFrameReady = frameReady;
        return this;
    }

    public ZmlTraceParams setDuration(String duration) {
        this.duration = duration;
        return this;
    }
}
