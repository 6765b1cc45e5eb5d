/*
 * Mutable holder for one hand-raised flag; the no-argument constructor leaves it false until
 * setHandUp changes it.
 */
package com.zenvevio.lib.whiteboard.bean;

public class HandEvent {

    private boolean isHandUp;

    public HandEvent() {
    }

    public HandEvent(boolean isHandUp) {
        this.isHandUp = isHandUp;
    }

    public boolean isHandUp() {
        return isHandUp;
    }

    public void setHandUp(boolean handUp) {
        isHandUp = handUp;
    }
}
