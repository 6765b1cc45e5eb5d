/*
 * Holds the measures of one HTTP call as an APM event of type ZM_TRACKER_TYPE_APM_NETWORK. Callers
 * fill every field through setters, and nothing here computes a value. The sent phase times are
 * int. The four transient *Start marks are long and are skipped by serialization that honours the
 * transient modifier.
 */
package com.cyvozo.track.event.apm.bean;

import com.cyvozo.track.event.ZMTrackerConst;

/**
 * One HTTP call measured by the OkHttp wrappers, sent with track type 11. The *Start fields are the
 * clock marks the phase times are computed from and are not sent.
 */
public class ApmNetworkEvent extends ApmCommonInfo {

    private String url;
    private String method;
    private String protocol;
    private String httpLibType;
    /**
     * Stays 0 unless setHttpStatusCode is called.
     */
    private int httpStatusCode;
    /**
     * Byte counts are long, so bodies over 2 GB do not overflow.
     */
    private long bytesSent;
    private long bytesReceived;
    /**
     * Whole-call and phase times are int, while their start marks are long. A phase time is a
     * narrowed difference of two marks: for example, dnsStart 1000 and a DNS end of 1037 give
     * dnsTime 37.
     */
    private int duration;
    private String errorMessage;
    private String searchTag;
    private int localQueueTime;
    private int dnsTime;
    private int sslTime;
    private int firstPacketTime;
    private int remainPackageTime;
    /**
     * transient: working marks that live only on this object while a call is measured.
     */
    private transient long callStart;
    private transient long dnsStart;
    private transient long sslStart;
    private transient long firstPackageStart;

    /**
     * The track type is fixed here and has no setter.
     */
    public ApmNetworkEvent() {
        super(ZMTrackerConst.ZM_TRACKER_TYPE_APM_NETWORK);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHttpLibType() {
        return httpLibType;
    }

    public void setHttpLibType(String httpLibType) {
        this.httpLibType = httpLibType;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    public int getLocalQueueTime() {
        return localQueueTime;
    }

    public void setLocalQueueTime(int localQueueTime) {
        this.localQueueTime = localQueueTime;
    }

    public int getDnsTime() {
        return dnsTime;
    }

    public void setDnsTime(int dnsTime) {
        this.dnsTime = dnsTime;
    }

    public int getSslTime() {
        return sslTime;
    }

    public void setSslTime(int sslTime) {
        this.sslTime = sslTime;
    }

    public int getFirstPacketTime() {
        return firstPacketTime;
    }

    public void setFirstPacketTime(int firstPacketTime) {
        this.firstPacketTime = firstPacketTime;
    }

    public int getRemainPackageTime() {
        return remainPackageTime;
    }

    public void setRemainPackageTime(int remainPackageTime) {
        this.remainPackageTime = remainPackageTime;
    }

    public long getCallStart() {
        return callStart;
    }

    public void setCallStart(long callStart) {
        this.callStart = callStart;
    }

    public long getDnsStart() {
        return dnsStart;
    }

    public void setDnsStart(long dnsStart) {
        this.dnsStart = dnsStart;
    }

    public long getSslStart() {
        return sslStart;
    }

    public void setSslStart(long sslStart) {
        this.sslStart = sslStart;
    }

    public long getFirstPackageStart() {
        return firstPackageStart;
    }

    public void setFirstPackageStart(long firstPackageStart) {
        this.firstPackageStart = firstPackageStart;
    }
}
