/*
 * Immutable: index, total and finished are set once in the constructor, and there are no setters.
 */
package com.cyvozo.portrait.classroom.uploadPic.bean;

/**
 * EventBus event of the picture upload: which picture (1-based) of how many, and whether the upload has ended.
 */
public class UploadPicProgressEvent {
    private int index;
    private int total;
    private boolean finished;

    public UploadPicProgressEvent(int index, int total, boolean finished) {
        this.index = index;
        this.total = total;
        this.finished = finished;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFinished() {
        return finished;
    }
}
