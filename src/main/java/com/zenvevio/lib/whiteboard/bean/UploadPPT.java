/*
 * Event carrying one show flag fixed at construction, with a readable toString.
 */
package com.zenvevio.lib.whiteboard.bean;

public class UploadPPT {
    public boolean isShow;

    public UploadPPT(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public String toString() {
        return "UploadPPT " +
                "isShow=" + isShow;
    }
}
