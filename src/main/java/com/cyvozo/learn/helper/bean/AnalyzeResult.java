/*
 * Holds one finding of the lesson monitor: a numeric category and the advice text shown for it.
 */
package com.cyvozo.learn.helper.bean;

/**
 * One finding of the lesson monitor: its type (1 ping, 2 inner network, 3 device, 4 program) and
 * the advice shown for it.
 */
public class AnalyzeResult {

    private int type;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
