/*
 * Holds one socket measure as an APM event of type ZM_TRACKER_TYPE_APM_SOCKET, given to
 * ApmCommonInfo. Callers set every field through setters.
 */
package com.cyvozo.track.event.apm.bean;

import com.cyvozo.track.event.ZMTrackerConst;

/**
 * One web-socket connection or event measured by the socket wrappers, sent with track type 12.
 */
public class ApmSocketEvent extends ApmCommonInfo {

    private String hostName;
    private String hostIp;
    /**
     * port, duration and errorCode are int and stay 0 unless set, so a 0 cannot be told apart from
     * a value that was never filled.
     */
    private int port;
    private int duration;
    private String eventName;
    private int errorCode;
    /**
     * Kept apart from errorCode, so either one can be set alone.
     */
    private String errorMessage;

    public ApmSocketEvent() {
        super(ZMTrackerConst.ZM_TRACKER_TYPE_APM_SOCKET);
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
