/*
 * Mutable carrier for one socket analysis report: sid and lesson uid, five numeric reason codes,
 * local and remote AV uids, socket status, class period and class type.
 * ZMSocketDataCache.getAnalyzeSocketBean sets every field from shared preferences, and
 * ZMSocketAnalyzer.onSocketEvent reads them to build the tracked event, packing the reasons into a
 * JSON array. The accessors do no checking, so a bean built by hand holds null strings and zero
 * codes until its setters are called.
 */
package com.cyvozo.analyze.classanayze;

public class ZMSocketAnalyzeBean {
    private String sid;
    private String lessonUid;
    /**
     * Reason codes are raw longs; when nothing is saved, the cache supplies 2 for zml, 3 for ppt,
     * 6 for behavior and 5 for audio.
     */
    private long zmlReason;
    private long pptReason;
    /**
     * Filled from SocketIssueManager, not from the preferences file; onSocketEvent reports 1 in
     * its place when this is zero or less.
     */
    private long socketReason;
    private long audioReason;
    private long behaviorReason;
    private String remoteAVUid;
    private String localAVUid;
    /**
     * One of the ZMSocketDataCache SOCKET_STATUS_* strings, or empty when none was stored;
     * onSocketEventOutsideClass submits only when it equals "connected".
     */
    private String socketStatus;

    private String classPeriod;//socket_class_before_class  socket_class_in_class   socket_class_after_class
    private String classType;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
    public String getSocketStatus() {
        return socketStatus;
    }

    public void setSocketStatus(String socketStatus) {
        this.socketStatus = socketStatus;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }
    public long getZmlReason() {
        return zmlReason;
    }

    public void setZmlReason(long zmlReason) {
        this.zmlReason = zmlReason;
    }

    public long getPptReason() {
        return pptReason;
    }

    public void setPptReason(long pptReason) {
        this.pptReason = pptReason;
    }

    public long getSocketReason() {
        return socketReason;
    }

    public void setSocketReason(long socketReason) {
        this.socketReason = socketReason;
    }

    public long getAudioReason() {
        return audioReason;
    }

    public void setAudioReason(long audioReason) {
        this.audioReason = audioReason;
    }

    public long getBehaviorReason() {
        return behaviorReason;
    }

    public void setBehaviorReason(long behaviorReason) {
        this.behaviorReason = behaviorReason;
    }

    public String getClassPeriod() {
        return classPeriod;
    }

    public void setClassPeriod(String classPeriod) {
        this.classPeriod = classPeriod;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getLocalAVUid() {
        return localAVUid;
    }

    public void setLocalAVUid(String localAVUid) {
        this.localAVUid = localAVUid;
    }

    public String getRemoteAVUid() {
        return remoteAVUid;
    }

    public void setRemoteAVUid(String remoteAVUid) {
        this.remoteAVUid = remoteAVUid;
    }

    @Override
    public String toString() {
        // socketStatus is not part of this text, so the debug line in onSocketEvent never shows
        // it.
        return "lessonUid:"+lessonUid +" classPeriod:"+classPeriod+" classType:"+classType+" audioReason:"+audioReason+" zmlReason:"+zmlReason+" pptReason:"+pptReason
                +" socketReason:"+socketReason+" behaviorReason:"+behaviorReason+" remoteAVUid:"+remoteAVUid+" localAVUid:"+localAVUid+" sid:"+sid;
    }
}
