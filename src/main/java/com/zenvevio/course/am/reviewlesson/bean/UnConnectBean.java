/*
 * Carries only the connection flag, and subscribers read the public field directly.
 */
package com.zenvevio.course.am.reviewlesson.bean;

/**
 * RxBus event of the review screens: Wi-Fi was lost and the downloads were paused.
 */
public class UnConnectBean {
    public boolean isConnected;
}
