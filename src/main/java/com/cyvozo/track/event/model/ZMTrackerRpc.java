/*
 * Holds one RPC event: request start time, duration, failure flag and text, response code,
 * endpoint id, protocol, query, and request and response bodies. Numeric fields start at -1 and
 * strings at empty, so a field nobody filled stays distinguishable from a real zero and is not
 * null unless a caller assigns null. copy() duplicates every field into a fresh object, and
 * clone() does the same shallowly through Object.clone with the narrowed return type.
 */
package com.cyvozo.track.event.model;

/**
 * 类说明：Rpc事件结构 <br>
 */
public class ZMTrackerRpc implements Cloneable {

    /** 事件类型，rpc事件 */
    public static final int ZM_TRACKER_TYPE_RPC = 6;

    /** 请求发起时间戳*/
    public long startTime = -1;
    /** 接口请求耗时 */
    public long execTime = -1;
    /** 是否存在异常 */
    public boolean exception = false;
    /** 异常信息 */
    public String message = "";
    /** 响应码 */
    public String code = "";
    /** 接口唯一标识 */
    public String invokeId = "";
    /** 底层协议 */
    public String protocol = "";
    /** 请求参数 */
    public String query = "";
    /** 请求体 */
    public String requestModel = "";
    /** 响应体 */
    public String responseModel = "";

    @Override
    protected ZMTrackerRpc clone() throws CloneNotSupportedException {
        // The covariant return type spares callers a cast; the copy is shallow, with String
        // references shared.
        return (ZMTrackerRpc) super.clone();
    }

    /**
     * 拷贝自己
     *
     * @return 拷贝对象
     */
    public ZMTrackerRpc copy() {
        // Mirrors every field one by one, so a new field must be copied here as well.
        ZMTrackerRpc rpc = new ZMTrackerRpc();
        rpc.startTime = this.startTime;
        rpc.execTime = this.execTime;
        rpc.exception = this.exception;
        rpc.message = this.message;
        rpc.code = this.code;
        rpc.invokeId = this.invokeId;
        rpc.protocol = this.protocol;
        rpc.query = this.query;
        rpc.requestModel = this.requestModel;
        rpc.responseModel = this.responseModel;
        return rpc;
    }

    @Override
    public String toString() {
        return "ZMTrackerRpc{" +
                "startTime=" + startTime +
                ", execTime=" + execTime +
                ", exception=" + exception +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", invokeId='" + invokeId + '\'' +
                ", protocol='" + protocol + '\'' +
                ", query='" + query + '\'' +
                ", requestModel='" + requestModel + '\'' +
                ", responseModel='" + responseModel + '\'' +
                '}';
    }
}
