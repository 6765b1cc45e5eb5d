/*
 * Periodic resource sample event with track type 14, holding CPU, memory, disk, frame rate and
 * battery readings as whole numbers. The constructor fills the inherited common fields. Each
 * metric stays 0 until its setter is called, and Gson serializes the metrics under short keys such
 * as cpuapp and bat.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Every metric is an int, so fractional readings are truncated or rounded by the caller before
 * they are set.
 */
public class ApmPerformanceEvent extends ApmCommonInfo {
    //		应用app级别（Android），app占用的CPU资源，单位百分比(在进程上限内)
    @SerializedName("cpuapp")
    private int cpuApp;
    //		设备级别（Android），CPU资源当前使用率，单位百分比
    @SerializedName("cpuall")
    private int cpuAll;
    //		应用app级别（Android），app占用内存的大小，单位M
    @SerializedName("mapp")
    private int memoryApp;
    //		设备级别（Android），设备内存总大小，单位M
    @SerializedName("mall")
    private int memoryAll;
    //		设备级别（Android），与“设备内存总大小”相对应的内存已使用的大小，单位M
    @SerializedName("mema")
    private int memoryAvailable;
    //		应用app级别（Android），可用磁盘空间，单位M
    @SerializedName("disk")
    private int disk;
    //		应用app级别（Android），动画刷新帧率，单位fps
    @SerializedName("fps")
    private int fps;
    //		设备级别（Android），电池剩余电量百分比
    @SerializedName("bat")
    private int battery;

    public int getCpuApp() {
        return cpuApp;
    }

    public void setCpuApp(int cpuApp) {
        this.cpuApp = cpuApp;
    }

    public int getCpuAll() {
        return cpuAll;
    }

    public void setCpuAll(int cpuAll) {
        this.cpuAll = cpuAll;
    }

    public int getMemoryApp() {
        return memoryApp;
    }

    public void setMemoryApp(int memoryApp) {
        this.memoryApp = memoryApp;
    }

    public int getMemoryAll() {
        return memoryAll;
    }

    public void setMemoryAll(int memoryAll) {
        this.memoryAll = memoryAll;
    }

    public int getMemoryAvailable() {
        return memoryAvailable;
    }

    public void setMemoryAvailable(int memoryAvailable) {
        this.memoryAvailable = memoryAvailable;
    }

    public int getDisk() {
        return disk;
    }

    public void setDisk(int disk) {
        this.disk = disk;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * Uses track type 14 and takes a new event index and timestamp, so one instance should be
     * built per sample.
     */
    public ApmPerformanceEvent(){
        super(14);
    }

    /**
     * Lists only the eight metrics; the common fields inherited from ApmCommonInfo are left out.
     */
    @Override
    public String toString() {
        return "ApmPerformanceEvent{" +
                "cpuApp=" + cpuApp +
                ", cpuAll=" + cpuAll +
                ", memoryApp=" + memoryApp +
                ", memoryAll=" + memoryAll +
                ", memoryAvailable=" + memoryAvailable +
                ", disk=" + disk +
                ", fps=" + fps +
                ", battery=" + battery +
                '}';
    }
}
