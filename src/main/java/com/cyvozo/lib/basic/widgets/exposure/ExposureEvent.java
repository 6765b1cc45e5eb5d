/*
 * Immutable message carrying one int type, fixed at construction and read with getType.
 */
package com.cyvozo.lib.basic.widgets.exposure;

/**
 * RxBus message asking every attached ExposureView of one type to report its position.
 */
public class ExposureEvent {

    private final int type;

    public ExposureEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
