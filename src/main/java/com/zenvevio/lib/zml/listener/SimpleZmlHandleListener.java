/*
 * Implements every OnZmlHandleListener callback as an empty method, so a subclass overrides only
 * the events it needs.
 */
package com.zenvevio.lib.zml.listener;

import com.zenvevio.lib.zml.OnZmlHandleListener;

import org.json.JSONObject;

public class SimpleZmlHandleListener implements OnZmlHandleListener {


    @Override
    public void dataReady() {

    }

    @Override
    public void allReady() {

    }

    @Override
    public void gamePages(JSONObject data) {

    }

    @Override
    public void questionOperation(JSONObject data) {

    }

    /**
     * LocalLoadUtils passes the whole raw message JSON here, not just its data field.
     */
    @Override
    public void getHistory(String result) {

    }

    @Override
    public void scrollDistance(double top) {

    }

    @Override
    public void getHeightRatio(double height) {

    }

    @Override
    public void customHandle(String action) {

    }


    @Override
    public void webDidFinish() {

    }

    @Override
    public void iFrameReady() {

    }

    @Override
    public void getTotalPage(int page) {

    }
}
