/*
 * Reports player analytics events to two trackers at once. Each onEvent overload sends the same
 * event id, and the optional string map, first to the Umeng agent with the application context,
 * then to ZMTrackAgent under the fixed source string student_android. The constants are event ids
 * that callers pass in.
 */
package com.zenvevio.lib.wangyiyun;

import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.track.event.ZMTrackAgent;

import java.util.HashMap;

/**
 * 类描述：课堂网易云事件
 */

public class NetEaseTrack {

    public static final String PUBLIC_JINDUKAISHI = "2_jindukaishi";//点击P1进度条，开始拖动(拖动前可不点击此按钮)
    public static final String PUBLIC_JINDUJIESHU = "2_jindujieshu";//接入P1进度条，结束拖动
    public static final String PUBLIC_XQ_TUODONG = "2_xq_tuodong";//老师上台-拖动滚动条
    public static final String PUBLIC_XQ_QUANPING = "2_xq_quanpin";//老师上台-点击全屏按钮
    public static final String PUBLIC_XQ_QUANPING_FASONG = "2_xq_quanpin_fasong";//老师上台-点击全屏页面的发送按钮

    /**
     * 同时上报友盟和掌门埋点
     */
    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(Utils.getContext(), eventId);
        ZMTrackAgent.onEventImme("student_android", eventId);
    }

    /**
     * 同时上报友盟和掌门埋点（带参数）
     */
    public static void onEvent(String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(Utils.getContext(), eventId, map);
        ZMTrackAgent.onEventImme("student_android", eventId, map);
    }
}
