/*
 * High-level callbacks for the browse fragment's user: readiness stages, page count, height ratio,
 * scroll distance, game and question JSON, history, custom URLs and finish.
 */
package com.zenvevio.lib.zml;

import org.json.JSONObject;

/**
 * ZmlBrowseFragment 与 用户 的高级接口
 */

public interface OnZmlHandleListener {

    void dataReady();

    void getTotalPage(int totalPage);

    void iFrameReady();

    void allReady();

    void getHeightRatio(double ratio);

    void scrollDistance(double distance);

    void gamePages(JSONObject json);

    void questionOperation(JSONObject json);

    void getHistory(String history);

    void customHandle(String url);

    void webDidFinish();

}
