/*
 * Network probe result event with track type 15, recording the server and probe kinds, the
 * round-trip time and the outcome code. The constructor fills the common fields, and the four
 * values here are set afterwards through their setters.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

public class ApmPerformanceNetworkEvent extends ApmCommonInfo {
    /**
     * The server and detect kinds are numeric codes whose values are not defined in this class.
     */
    @SerializedName("stype")
    private int serverType;
    @SerializedName("dtype")
    private int detectType;
//    设备↔服务器: 设备至服务器往返响应时延，毫秒

    @SerializedName("rtt")
    private int rtt;
//    设备↔服务器：访问结果, 0:成功，1:超时，2:拒绝服务

    @SerializedName("result")
    private int result;

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public int getDetectType() {
        return detectType;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Track type 15; like the other events, each construction takes its own event index.
     */
    public ApmPerformanceNetworkEvent(){
        super(15);
    }


    /**
     * Omits the inherited common fields.
     */
    @Override
    public String toString() {
        return "ApmPerformanceNetworkEvent{" +
                "serverType=" + serverType +
                ", detectType=" + detectType +
                ", rtt=" + rtt +
                ", result=" + result +
                '}';
    }
}
