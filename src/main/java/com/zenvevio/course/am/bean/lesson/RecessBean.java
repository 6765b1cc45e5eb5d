/*
 * Plain data holder for four int values about a recess, each with a getter and setter that store
 * and return the value unchanged, so unset fields read as 0.
 */
package com.zenvevio.course.am.bean.lesson;

public class RecessBean {
    /**
     * 休息时间剩余时间
     */
    private int restTimeRemain;
    /**
     * 是否在休息
     */
    private int restState;
    /**
     * 休息时总时间
     */
    private int totalRestTime;
    /**
     * 休息时间提示
     */
    private int restMinsTip;

    public int getRestTimeRemain() {
        return restTimeRemain;
    }

    public void setRestTimeRemain(int restTimeRemain) {
        this.restTimeRemain = restTimeRemain;
    }

    public int getRestState() {
        return restState;
    }

    public void setRestState(int restState) {
        this.restState = restState;
    }

    public int getTotalRestTime() {
        return totalRestTime;
    }

    public void setTotalRestTime(int totalRestTime) {
        this.totalRestTime = totalRestTime;
    }

    public int getRestMinsTip() {
        return restMinsTip;
    }

    public void setRestMinsTip(int restMinsTip) {
        this.restMinsTip = restMinsTip;
    }

    /**
     * Prints all four fields as name=value pairs; for example, values 30, 1, 600 and 5 give
     * RecessBean{restTimeRemain=30, restState=1, totalRestTime=600, restMinsTip=5}.
     */
    @Override
    public String toString() {
        return "RecessBean{" +
                "restTimeRemain=" + restTimeRemain +
                ", restState=" + restState +
                ", totalRestTime=" + totalRestTime +
                ", restMinsTip=" + restMinsTip +
                '}';
    }
}
