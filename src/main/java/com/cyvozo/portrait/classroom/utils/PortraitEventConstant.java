/*
 * Names analytics event ids for the classroom's presents feature, and onEvent reports one id to
 * two tracking back ends at once.
 */
package com.cyvozo.portrait.classroom.utils;

import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.track.event.ZMTrackAgent;

public class PortraitEventConstant {

    /**
     * 云课堂 (NewCourseType) 表情送出Presents
     */
    public static final String NEWCOURSETYPE_STU_PRESENTS_CLICKS = "NewCourseType_Stu_Presents_Clicks";//点击
    /**
     * Each Send id pairs with one present kind; the Account id is the only one with no View
     * counterpart below.
     */
    public static final String NEWCOURSETYPE_STU_PRESENTS_SEND_FLOWER = "NewCourseType_Stu_Presents_Send_Flower";//送出鲜花
    public static final String NEWCOURSETYPE_STU_PRESENTS_SEND_KING = "NewCourseType_Stu_Presents_Send_King";
    public static final String NEWCOURSETYPE_STU_PRESENTS_SEND_BIU = "NewCourseType_Stu_Presents_Send_Biu";
    public static final String NEWCOURSETYPE_STU_PRESENTS_SEND_HARD = "NewCourseType_Stu_Presents_Send_Hard";
    public static final String NEWCOURSETYPE_STU_PRESENTS_SEND_LOVE = "NewCourseType_Stu_Presents_Send_Love";
    public static final String NEWCOURSETYPE_STU_PRESENTS_SEND_EXCELLENT = "NewCourseType_Stu_Presents_Send_Excellent";
    public static final String NEWCOURSETYPE_STU_PRESENTS_SEND_ACCOUNT = "NewCourseType_Stu_Presents_Send_Account";

    /**
     * The View ids mirror the Send ids for the same present kinds, with View in place of Send in
     * both the name and the value.
     */
    public static final String NEWCOURSETYPE_STU_PRESENTS_VIEW_KING = "NewCourseType_Stu_Presents_View_King";
    public static final String NEWCOURSETYPE_STU_PRESENTS_VIEW_FLOWER = "NewCourseType_Stu_Presents_View_Flower";
    public static final String NEWCOURSETYPE_STU_PRESENTS_VIEW_BIU = "NewCourseType_Stu_Presents_View_Biu";
    public static final String NEWCOURSETYPE_STU_PRESENTS_VIEW_HARD = "NewCourseType_Stu_Presents_View_Hard";
    public static final String NEWCOURSETYPE_STU_PRESENTS_VIEW_LOVE = "NewCourseType_Stu_Presents_View_Love";
    public static final String NEWCOURSETYPE_STU_PRESENTS_VIEW_EXCELLENT = "NewCourseType_Stu_Presents_View_Excellent";

    /**
     * Passes the same id to Umeng's MobclickAgent, using the global context from Utils, and to
     * ZMTrackAgent with the fixed first argument student_android, so each call counts one event in
     * both systems.
     */
    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(Utils.getContext(), eventId);
        ZMTrackAgent.onEvent("student_android", eventId);
    }

}
