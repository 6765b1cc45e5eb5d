/*
 * Carries one snapshot of statistics for the whole call. Every value is a public field and also
 * has a getter and setter that read and write that same field without checks, so code may use
 * either style. The classroom activity receives these snapshots on the event bus and hands them to
 * its top bar. getUerCount is a second reader of users.
 */
package com.cyvozo.media.base.status;

/**
 * Statistics of the whole call (bytes, bit rates in kbit/s, cpu usage in percent).
 */
public class ZMMediaRtcStats {
    /**
     * Fields and accessors are the same storage, so a direct field write is seen by the getter and
     * the other way round.
     */
    public int users;
    public int totalDuration;
    /**
     * Byte totals are int, so a count above 2147483647 cannot be held.
     */
    public int txBytes;
    public int rxBytes;
    public int txKBitRate;
    public int rxKBitRate;
    public int txAudioKBitRate;
    public int rxAudioKBitRate;
    public int txVideoKBitRate;
    public int rxVideoKBitRate;
    /**
     * Doubles keep fractional percentages; nothing limits them to 0..100.
     */
    public double cpuAppUsage;
    public double cpuTotalUsage;

    public int getUsers() {
        return users;
    }

    /**
     * No range check: a negative count is stored as given.
     */
    public void setUsers(int users) {
        this.users = users;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(int txBytes) {
        this.txBytes = txBytes;
    }

    public int getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(int rxBytes) {
        this.rxBytes = rxBytes;
    }

    public int getTxKBitRate() {
        return txKBitRate;
    }

    public void setTxKBitRate(int txKBitRate) {
        this.txKBitRate = txKBitRate;
    }

    public int getRxKBitRate() {
        return rxKBitRate;
    }

    public void setRxKBitRate(int rxKBitRate) {
        this.rxKBitRate = rxKBitRate;
    }

    public int getTxAudioKBitRate() {
        return txAudioKBitRate;
    }

    public void setTxAudioKBitRate(int txAudioKBitRate) {
        this.txAudioKBitRate = txAudioKBitRate;
    }

    public int getRxAudioKBitRate() {
        return rxAudioKBitRate;
    }

    public void setRxAudioKBitRate(int rxAudioKBitRate) {
        this.rxAudioKBitRate = rxAudioKBitRate;
    }

    public int getTxVideoKBitRate() {
        return txVideoKBitRate;
    }

    public void setTxVideoKBitRate(int txVideoKBitRate) {
        this.txVideoKBitRate = txVideoKBitRate;
    }

    public int getRxVideoKBitRate() {
        return rxVideoKBitRate;
    }

    public void setRxVideoKBitRate(int rxVideoKBitRate) {
        this.rxVideoKBitRate = rxVideoKBitRate;
    }

    public double getCpuAppUsage() {
        return cpuAppUsage;
    }

    public void setCpuAppUsage(double cpuAppUsage) {
        this.cpuAppUsage = cpuAppUsage;
    }

    public double getCpuTotalUsage() {
        return cpuTotalUsage;
    }

    public void setCpuTotalUsage(double cpuTotalUsage) {
        this.cpuTotalUsage = cpuTotalUsage;
    }

    /**
     * The number of users in the channel (same as getUsers).
     */
    public int getUerCount() {
        // Reads the field directly rather than calling getUsers.
        return users;
    }
}
