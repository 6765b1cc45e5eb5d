/*
 * Empty implementation of ZMLLoadListener, so a caller can subclass it and override only the
 * callbacks it needs; every void callback here does nothing.
 */
package com.zenvevio.lib.courseware.zml;

import org.json.JSONObject;

public class SimpleZmlLoadListener implements ZMLLoadListener {
    @Override
    public void onlineServer(String serverIp, String port) {

    }

    @Override
    public void localServer(String serverIp, String port) {

    }

    @Override
    public PassAllInfo zmlTrackInfo(PassAllInfo passAllInfo) {

        // Passes the tracking info back untouched, so a listener that does not override this
        // leaves it as the caller built it.
        return passAllInfo;
    }

    @Override
    public void loadFail(String failurl, boolean isLoadSuccess) {

    }
    /**
     * Not declared in ZMLLoadListener, so it can be reached only through this class or a subclass.
     */
    public void loadFailInfo(int code, String reason, String url) {

    }
    @Override
    public void heightRatio(double n) {

    }

    @Override
    public void getTotalPage(int page) {

    }

    @Override
    public void injectStatus(boolean isSuccess) {

    }

    @Override
    public void customHandle(String url, JSONObject question_data) {

    }

    @Override
    public void allReady() {

    }

    @Override
    public void pageFinished() {

    }

    @Override
    public void dataReady() {

    }

    @Override
    public void zmlWebFinished() {

    }

    @Override
    public void iFrameReady() {

    }

    @Override
    public void questionOperation(JSONObject info) {

    }
}
