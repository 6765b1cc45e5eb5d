/*
 * Callbacks that a courseware page load reports to its host: server addresses, failures, page size
 * and count, question data and readiness steps. Only zmlTrackInfo returns a value, letting the
 * host fill in the tracking info.
 */
package com.zenvevio.lib.courseware.zml;

import org.json.JSONObject;

public interface ZMLLoadListener {
    /**
     * Both server callbacks pass the port as a String, not an int.
     */
    void onlineServer(String serverIp, String port);

    void localServer(String serverIp, String port);

    //页面埋点信息
    PassAllInfo zmlTrackInfo(PassAllInfo passAllInfo);

    //加载失败的回调
    void loadFail(String failurl, boolean isLoadSuccess);

    //页面的长宽比
    void heightRatio(double n);

    //    数据更新完成的回调
    void getTotalPage(int page);

    //        注入状态回调
    void injectStatus(boolean isSuccess);

    //    自定义处理的题型类型
    void customHandle(String url, JSONObject question_data);

    //答题操作相关的json数据;
    void questionOperation(JSONObject info);
    // url 所有的数据都准备好了,继续播放音频
    void allReady();

    //页面finish回调
    void pageFinished();

    void dataReady();

    void zmlWebFinished();

    void iFrameReady();
}
