/*
 * Derives a user category from the login state and a stored pay-status integer, and attaches it to
 * analytics events sent through AgentConstant. The value under USER_STATUS_ABOUT_PAY is read again
 * on every call, so a change stored elsewhere shows up on the next event.
 */
package com.zenvevio.course.am.application;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;

import java.util.HashMap;
import java.util.Map;

public class AgentUserStatus {
    public static final String USER_STATUS_ABOUT_PAY = "user_status_about_pay";
    /**
     * 判断当前是否付费<br><br>
     *
     * @return <ul><li>1：已付费</li><li>0：未付费</li></ul>
     */
    public static int isPay(){
        // Only the stored value 5 counts as paid; every other stored value returns 0.
        return PreferencesUtils.getInt(USER_STATUS_ABOUT_PAY) == 5 ? 1:0;
    }

    public static void welcome(){
        int pay = PreferencesUtils.getInt(USER_STATUS_ABOUT_PAY);
        // Logged-out users get one startup event whatever their pay state; the pay state only
        // splits logged-in users into two events.
        if(!UserInfoDaoHelper.isLoginStatus()){
            AgentConstant.onEvent("youkeqidong");
        } else {
            if(pay == 5){
                AgentConstant.onEvent("yffqidong");
            } else {
                AgentConstant.onEvent("wffqidong");
            }
        }
    }

    public static void onUserPayEvent(String eventId){
        AgentConstant.onEventType(eventId,getUserType());
    }

    public static void onUserPayEvent(String eventId, String label){
        AgentConstant.onEventType(eventId,getUserType(),label);
    }

    public static void onUserPayEvent(String eventId, Map<String, String> kv){
        String type = getUserType();
        // A null map is replaced so the type can still be attached; a caller's map is changed in
        // place, and any "type" entry already in it is overwritten.
        if(kv == null){
            kv = new HashMap<>();
        }
        kv.put("type",type);
        AgentConstant.onEvent(eventId,kv);
    }


    /**
     * Logged-out users always get "wdl", whatever is stored. Logged-in users map 5 to "yff" and 3
     * to "yyy", and every other value, for example 0, 1 or 4, maps to "wyy".
     */
    public static String getUserType(){
        String type = "wdl";
        // The default of 0 means that a logged-in user with no stored value falls through to
        // "wyy".
        int payState = PreferencesUtils.getInt(USER_STATUS_ABOUT_PAY,0);
        if(UserInfoDaoHelper.isLoginStatus()){
            switch (payState){
                case 1:
                case 4:
                    type = "wyy";
                    break;
                case 5:
                    type = "yff";
                    break;
                case 3:
                    type = "yyy";
                    break;
                default:
                        type = "wyy";
                    break;
            }
        }
        return type;
    }

    public static void onUserEvent(String eventId){
        // Unlike the onUserPayEvent overloads, this tags only the login state, not the pay state.
        AgentConstant.onEventType(eventId, !UserInfoDaoHelper.isLoginStatus() ? "未登录用户":"登录用户");
    }
}
