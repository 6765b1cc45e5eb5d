/*
 * Exposes native Android behaviour to React Native JavaScript under the module name
 * ZMCNativeBridge: analytics events, opening native screens, share and playback requests, an
 * environment query and request signing. Most methods first fetch the current activity and skip
 * their main action when there is none, and many act only when it is a ReactOperationActivity or a
 * ReactViewContainActivity. Map arguments pass through ConversionUtil.toMap, so whole numbers
 * arrive as Integer and others as Double, nested objects arrive as HashMap and arrays as
 * ArrayList, and an empty map becomes null. Event-tracking methods translate small integer codes
 * from JavaScript into fixed event ids.
 */
package com.zenvevio.course.am.react.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkCorrectionWebActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.react.view.ReactOperationActivity;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ConstantsNetInterface;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReactZMCNativeBridgeModule extends ReactContextBaseJavaModule {

    /**
     * Name that JavaScript uses to look up this module through getName, reused as the log tag.
     */
    private static final String REACT_NAME = "ZMCNativeBridge";

    public ReactZMCNativeBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }

    /**
     * Records eventId through AgentConstant only when an activity is current; the id is logged
     * either way.
     */
    @ReactMethod
    public void eventId(String eventId) {
        Log.d(REACT_NAME, "eventId-->" + eventId);
        Activity activity = getCurrentActivity();
        if (activity != null) {
            AgentConstant.onEvent(eventId);
        }
    }

    /**
     * Same as eventId, but passes one label along with the event.
     */
    @ReactMethod
    public void eventId_label(String eventId, String lable) {
        Log.d(REACT_NAME, "eventId-->" + eventId);
        Log.d(REACT_NAME, "label-->" + lable);

        Activity activity = getCurrentActivity();
        if (activity != null) {
            AgentConstant.onEvent(eventId, lable);
        }
    }

    @ReactMethod
    public void eventId_Attribute_counter(String eventId, ReadableMap attributes, int counter) {

        Log.d(REACT_NAME, "eventId-->" + eventId);
        Log.d(REACT_NAME, "params-->" + attributes);

        Activity activity = getCurrentActivity();
        if (activity != null) {
            Map<String, Object> map = ConversionUtil.toMap(attributes);
            // ConversionUtil.toMap returns null for an empty attributes map, which skips this
            // enrichment; for submit_success it adds the channel, push registration id and device
            // model.
            if ("submit_success".equals(eventId) && map != null) {
                map.put("channel", ChannelHelper.getChannel());
                map.put("deviceId", PushAgent.getInstance(activity).getRegistrationId());
                map.put("device_model", Build.MODEL);
            }

            Log.d(REACT_NAME, "map-->" + map);

            // A counter above 1 goes to MobclickAgent.onEventValue with counter as the value, e.g.
            // 3 records one event carrying 3; a counter of 1, 0 or less falls back to
            // AgentConstant.onEvent with the map.
            if (counter > 1) {
                MobclickAgent.onEventValue(activity, eventId, map, counter);
            } else {
                AgentConstant.onEvent(eventId, map);
            }
        }
    }

    @ReactMethod
    public void push_from_to_para(String from, String to, ReadableMap params) {
        Log.d(REACT_NAME, "from-->" + from);
        Log.d(REACT_NAME, "target-->" + to);
        Log.d(REACT_NAME, "params-->" + params);

        // Opens ReactViewContainActivity with the JavaScript target name and params converted to a
        // Bundle; any exception is rethrown as JSApplicationIllegalArgumentException carrying the
        // original message.
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ReactViewContainActivity.class);
                intent.putExtra("target", to);
                intent.putExtra("params", Arguments.toBundle(params));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("can not open Activity : " + e.getMessage());
        }
    }

    /**
     * Finishes whatever activity is current; from is only logged and does not select which screen
     * closes.
     */
    @ReactMethod
    public void pop_from(String from) {
        Log.d(REACT_NAME, "from-->" + from);
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @ReactMethod
    public void sharePoster(String image, int wayType) {
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
                // React methods are called off the main thread, so the share call is posted to the
                // UI thread; nothing happens unless the current activity is a
                // ReactOperationActivity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ReactOperationActivity) activity).sharePoster(wayType, image);
                    }
                });
            }
        }
    }

    @ReactMethod
    public void shareEvalution(ReadableMap params, String type) {
        // Reads title, shareUrl, description and cover as strings before the activity checks, so
        // these keys are read even when no share follows.
        Map<String, Object> map = ConversionUtil.toMap(params);
        final String title = (String) map.get("title");
        final String url = (String) map.get("shareUrl");
        final String des = (String) map.get("description");
        final String cover = (String) map.get("cover");

        // getWayType maps the channel name to an index, e.g. QQ gives 2 and an unknown name gives
        // -1, which is passed on unchanged.
        int wayType = getWayType(type);

        final Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ReactOperationActivity) activity).onShareTestReport(wayType, "",
                                url, cover, title, des);
                    }
                });
            }
        }
    }

    @ReactMethod
    public void playback(ReadableMap params) {
        Activity activity = getCurrentActivity();
        Map<String, Object> map = ConversionUtil.toMap(params);
        // video must be a nested object; the HashMap cast matches ConversionUtil.toMap, which
        // builds HashMap instances.
        HashMap<String, Object> video = (HashMap<String, Object>) map.get("video");
        Number fileType = (Number) video.get("fileType");
        // Without fileType nothing opens, and this return comes before the activity check.
        if (fileType == null) {
            return;
        }
        // videoUrl is a JavaScript array, which ConversionUtil.toList builds as an ArrayList; it
        // is handed to the intent as a String array.
        ArrayList<String> videoUrl = (ArrayList<String>) video.get("videoUrl");
        String lessonUId = (String) map.get("lessonUid");
        String startTime = (String) map.get("startTimeString");
        String subject = (String) map.get("subject");
        String type = (String) map.get("type");
        String teacherName = (String) map.get("teacherName");

        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
                Intent intent = new Intent(activity, ReviewLessonActivity.class);
                // fileType may be Integer or Double after conversion; intValue reduces either to
                // an int, e.g. 2 stays 2.
                intent.putExtra("fileType", fileType.intValue());
                intent.putExtra("fileUrl", videoUrl.toArray(new String[]{}));
                intent.putExtra("lessonUId", lessonUId);
                intent.putExtra("startTime", startTime);
                intent.putExtra("subject", subject);
                intent.putExtra("lessonType", type);
                intent.putExtra("teacherName", teacherName);
                activity.startActivity(intent);
            }
        }
    }

    @ReactMethod
    public void environmentIsRelease(Callback callback) {
        // Maps HOST_NOW 3, 2 and 1 to DEBUG, UAT and RELEASE; for any other value the callback is
        // never invoked.
        if (ConstantsNetInterface.HOST_NOW == 3) {
            callback.invoke("DEBUG");
        } else if (ConstantsNetInterface.HOST_NOW == 2) {
            callback.invoke("UAT");
        } else if (ConstantsNetInterface.HOST_NOW == 1) {
            callback.invoke("RELEASE");
        }
    }

    @ReactMethod
    public void changeTabWithEvaluation(int position) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
                // Only position -1 records an event; every other position is ignored.
                switch (position) {
                    // 课程报告详情页
                    case -1:
                        AgentConstant.onEvent("1_cpkbgxq_ck");
                        break;
                }
            }
        }
    }

    @ReactMethod
    public void openEvaluationPoint() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
            }
        }
    }

    @ReactMethod
    public void shareEvaluationEvenSwitch(String showOrHide) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
                // Only ON records the share event; OFF and any other value record nothing.
                if (showOrHide.equals("ON")) {
                    AgentConstant.onEvent("1_cpkbgxq_fx");
                } else if (showOrHide.equals("OFF")) {
                }
            }
        }
    }

    @ReactMethod
    public void pushHomework(String address, String type, int status) {
        Activity activity = getCurrentActivity();

        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
                // Status 0, 1 and 2 each open a different homework screen for type and record a
                // matching event; other statuses do nothing.
                switch (status) {
                    // 去批改
                    case 0:
                        WorkAnswerDetailActivity.enter(activity, type);
                        AgentConstant.onEvent("3_1dui1_huiafang_baogao_qzt");
                        break;
                    // 查看作业详情
                    case 1:
                        WorkAnswerOverviewActivity.enter(activity, type);
                        AgentConstant.onEvent("3_1dui1_huiafang_baogao_zyxq");
                        break;
                    // 作业评价报告
                    case 2:
                        WorkReportActivity.enter(activity, type);
                        AgentConstant.onEvent("3_1dui1_huiafang_baogao_zybgzyxq");
                        break;
                }
            }
        }
    }

    @ReactMethod
    public void courseMarkSelect(int index) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
                // Indexes -1 through 2 select an event id; any other index records nothing.
                switch (index) {
                    // 知识课报告详情页
                    case -1:
                        AgentConstant.onEvent("3_1dui1_zskbgxq");
                        break;
                    // 课程概况
                    case 0:
                        AgentConstant.onEvent("3_1dui1_huiafang_baogao_kcgkq");
                        break;
                    // 评价
                    case 1:
                        AgentConstant.onEvent("3_1dui1_huiafang_baogao_pjq");
                        break;
                    // 作业
                    case 2:
                        AgentConstant.onEvent("3_1dui1_huiafang_baogao_zyq");
                        break;
                }
            }
        }
    }

    @ReactMethod
    public void studentEvaluateStep(int step) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof ReactOperationActivity) {
                // Steps -1 through 5 each record one evaluation event; other steps record nothing.
                switch (step) {
                    case -1:
                        AgentConstant.onEvent("3_1dui1_huiafang_baogao_ljpj");
                        break;
                    case 0:
                        AgentConstant.onEvent("3_1dui1_kcpjxq");
                        break;
                    case 1:
                        AgentConstant.onEvent("3_1dui1_kcpjxq_mydxz");
                        break;
                    case 2:
                        AgentConstant.onEvent("3_1dui1_kcpjxq_kcqkxz");
                        break;
                    case 3:
                        AgentConstant.onEvent("3_1dui1_kcpjxq_dlss");
                        break;
                    case 4:
                        AgentConstant.onEvent("3_1dui1_kcpjxq_tj");
                        break;
                    case 5:
                        AgentConstant.onEvent("3_1dui1_kcpjxq_tjcg");
                        break;
                }
            }
        }
    }

    @ReactMethod
    public void doHomework(int index) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Unlike the report methods, this one requires a ReactViewContainActivity, so calls
            // made while a ReactOperationActivity is current are ignored.
            if (activity instanceof ReactViewContainActivity) {
                switch (index) {
                    // 提交答案
                    case 0:
                        AgentConstant.onEvent("5_st_xq_tj");
                        break;
                    // 未完成作业
                    case 1:
                        AgentConstant.onEvent("5_st_xq_wbhz");
                        break;
                    // 放弃
                    case 2:
                        AgentConstant.onEvent("5_st_xq_fh");
                        break;
                    // 题目弹窗
                    case 3:
                        AgentConstant.onEvent("5_st_xq_tctc");
                        break;
                    // 题目弹窗 去登录
                    case 4:
                        AgentConstant.onEvent("5_st_xq_tctc_qd");
                        break;
                    // 已评讲
                    case 5:
                        AgentConstant.onEvent("5_st_jx_xyt");
                        break;
                    // 已错存题本
                    case 6:
                        AgentConstant.onEvent("5_st_jx_ycctb");
                        break;
                    // 查看讲解 去登录
                    case 7:
                        AgentConstant.onEvent("5_st_jx_ckjg");
                        break;
                    // 已认存题本
                    case 8:
                        AgentConstant.onEvent("5_st_jx_yrctb");
                        break;
                    // 即将评讲（试听课）
                    case 9:
                        AgentConstant.onEvent("5_st_jg_jxst");
                        break;
                    // 查看讲解 试听课 提交
                    case 10:
                        AgentConstant.onEvent("5_st_jg_th");
                        break;
                    // 查看讲解 试听课 去登录 跳转页面
                    case 11:
                        AgentConstant.onEvent("5_st_jg_ckjx");
                        break;
                    // 即将评讲（非试听课）
                    case 12:
                        // Case 12 goes through AgentUserStatus.onUserPayEvent instead of
                        // AgentConstant, as does index 0 in lookWrongBook.
                        AgentUserStatus.onUserPayEvent("5_st_jx_jgxq");
                        break;
                }
            }
        }
    }

    @ReactMethod
    public void lookWrongBook(int index) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof ReactViewContainActivity) {
                // Indexes 0 through 8 are recognised; others record nothing.
                switch (index) {
                    // 错题本详情页
                    case 0:
                        AgentUserStatus.onUserPayEvent("5_ctb_st_xq");
                        break;
                    // 查看讲解
                    case 1:
                        AgentConstant.onEvent("5_ctb_st_xq_ckjx");
                        break;
                    // 已错存题本
                    case 2:
                        AgentConstant.onEvent("5_ctb_st_xq_ycjx");
                        break;
                    // 刷一刷
                    case 3:
                        AgentConstant.onEvent("5_ctb_st_xq_syt");
                        break;
                    // 选一题按钮作答
                    case 4:
                        AgentConstant.onEvent("5_ctb_st_xq_xyt");
                        break;
                    // 已错存错题本
                    case 5:
                        AgentConstant.onEvent("5_ctb_st_xq_ycctb");
                        break;
                    // 已认存错题本
                    case 6:
                        AgentConstant.onEvent("5_ctb_st_xq_yrctb");
                        break;
                    // 听题
                    case 7:
                        AgentConstant.onEvent("5_ctb_st_xq_th");
                        break;
                    // 去除听题
                    case 8:
                        AgentConstant.onEvent("5_ctb_st_xq_qhth");
                        break;
                }
            }
        }
    }

    @ReactMethod
    public void homeworkWrongBookNeedRefresh() {
        PracticeWrongCountBean bean = new PracticeWrongCountBean();
        // Posts a fresh PracticeWrongCountBean on RxBus so its subscribers can react;
        // refreshChapter sends the same kind of bean and so reaches the same subscribers.
        RxBus.getInstance().send(bean);

    }

    @ReactMethod
    public void refreshChapter() {
        PracticeWrongCountBean bean = new PracticeWrongCountBean();
        RxBus.getInstance().send(bean);
    }

    @ReactMethod
    public void pushCorrectionError(String from, int workUid) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // from picks the label for one shared event id, e.g. Homework gives shuati and
            // HomeworkWrongBook gives stcuotiben; any other from records nothing, but the
            // correction page still opens with workUid as text.
            if (from.equals(JS_MODULE_NAME_HOMEWORK)) {
                trackEnvet("5_growup_jiucuo", "shuati");
            } else if (from.equals(JS_MODULE_NAME_HOMEWORKWRONGBOOK)) {
                trackEnvet("5_growup_jiucuo", "stcuotiben");
            }
            WorkCorrectionWebActivity.openWorkCorrectionWebActivity(activity, String.valueOf(workUid));
        }
    }

    @ReactMethod
    public void setSign(ReadableMap params, Callback cb) {
        try {
            Map<String, Object> map = ConversionUtil.toMap(params);
            // A current-time timestamp is added before signing, so two calls with equal params
            // give different signatures; the timestamp itself is not returned to JavaScript.
            map.put("timestamp", System.currentTimeMillis());
            String sign = ZenveVioRequestParamsUtils.createSign(map);

            Activity activity = getCurrentActivity();
            // The RSA-encoded signature has every whitespace character stripped before it is
            // returned; without a current activity or an encoded result the callback gets an empty
            // string.
            String data = RSA.encode(sign);
            if (activity != null && data != null) {
                cb.invoke(data.replaceAll("\\s*", ""));
            } else {
                cb.invoke("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            cb.invoke("");
        }
    }

    /**
     * Values of from that pushCorrectionError compares against when choosing its event label.
     */
    private static final String JS_MODULE_NAME_HOMEWORK = "Homework";                   // 作业
    private static final String JS_MODULE_NAME_HOMEWORKWRONGBOOK = "HomeworkWrongBook"; // 错题本

    @ReactMethod
    public void maidian(ReadableMap params) {
        Map<String, Object> map = ConversionUtil.toMap(params);
        // Reads type and label from params and leaves the empty checks and recording to
        // trackEnvet.
        String type = (String) map.get("type");
        String label = (String) map.get("label");
        trackEnvet(type, label);
    }

    @ReactMethod
    public void maidianAction(ReadableMap params) {
        Map<String, Object> map = ConversionUtil.toMap(params);
        String type = (String) map.get("event");
        Object attributes = map.get("params");
        // Records the event only when params is a nested object; a missing params, an array or a
        // scalar drops the call without recording anything.
        if (attributes instanceof Map) {
            AgentConstant.onEvent(type, (Map) attributes);
        }
    }

    /**
     * Returns early when StringUtils.isEmpty reports type empty; an empty label records the bare
     * event, otherwise the label is stored under attribute key type, e.g. onEvent(5_growup_jiucuo,
     * type, shuati).
     */
    public void trackEnvet(String type, String label) {
        if (StringUtils.isEmpty(type)) {
            return;
        }
        if (StringUtils.isEmpty(label)) {
            AgentConstant.onEvent(type);
        } else {
            AgentConstant.onEvent(type, "type", label);
        }
    }

    /**
     * Maps WEIXIN, FRIENDSCIRCLE, QQ and XINLANG to 0 through 3 and anything else to -1; the
     * comparison is case-sensitive.
     */
    private int getWayType(String type) {
        if (type.equals("WEIXIN")) {
            return 0;
        } else if (type.equals("FRIENDSCIRCLE")) {
            return 1;
        } else if (type.equals("QQ")) {
            return 2;
        } else if (type.equals("XINLANG")) {
            return 3;
        } else {
            return -1;
        }
    }
}
