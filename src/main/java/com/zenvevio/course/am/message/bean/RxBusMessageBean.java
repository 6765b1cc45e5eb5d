/*
 * Carries two ints set by the constructor. The fields are public and can still be changed.
 */
package com.zenvevio.course.am.message.bean;

/**
 * RxBus event: the messages of the row at position were read, count of them.
 */
public class RxBusMessageBean {
    public int position;
    public int count;

    public RxBusMessageBean(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
