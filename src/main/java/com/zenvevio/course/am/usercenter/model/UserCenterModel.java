/*
 * Contract for the user center's network operations; each method takes a Context, usually a
 * parameter map sent with the request, and a listener through which the outcome is reported.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import java.util.HashMap;

public interface UserCenterModel {

    void userCenter(Context context, UserCenterListener listener);

    void logout(Context context, HashMap<String, Object> pramMap, UserCenterListener listener);

    void validatePayType(Context context,HashMap<String, Object> pramMap, RechargeDetailListener listener);

    void consumeDetail(Context context,HashMap<String, Object> pramMap, ConsumeDetailListener listener);

    void rechargeDetail(Context context,HashMap<String, Object> pramMap, RechargeDetailListener listener);

}
