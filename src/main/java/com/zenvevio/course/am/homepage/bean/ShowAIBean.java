/*
 * Carries two AI flags used by the home screen's AI dialog check: whether to show AI and whether
 * the device is blacklisted; both start false until set.
 */
package com.zenvevio.course.am.homepage.bean;

public class ShowAIBean {
    private boolean showAi = false;
    private boolean blackListDevice = false;

    public boolean isShowAi() {
        return showAi;
    }

    public void setShowAi(boolean showAi) {
        this.showAi = showAi;
    }

    public boolean isBlackListDevice() {
        return blackListDevice;
    }

    public void setBlackListDevice(boolean blackListDevice) {
        this.blackListDevice = blackListDevice;
    }
}
