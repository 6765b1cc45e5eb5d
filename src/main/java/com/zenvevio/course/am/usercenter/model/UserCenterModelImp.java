/*
 * Implements UserCenterModel by passing each request to the matching static NetworkWrapperAppLib
 * method, along with an anonymous ApiCallBack that turns the result into listener calls. On
 * success the typed bean is passed on. Logout and pay-type validation use a raw ApiCallBack and
 * discard the payload instead. On failure only the message string is passed on and the code is
 * dropped. onFinish is empty in every callback. rechargeDetail and validatePayType both report to
 * a RechargeDetailListener but through different method pairs, so one listener object can serve
 * both.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.course.am.db.bean.UserCenterBean;

import java.util.HashMap;

public class UserCenterModelImp implements UserCenterModel {

    @Override
    public void userCenter(Context context, final UserCenterListener listener) {
        // The parsed UserCenterBean is handed to the listener as it arrives.
        NetworkWrapperAppLib.userCenter(context, new ApiCallBack<UserCenterBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(UserCenterBean model,String msg) {
                listener.UserCenterSuccess(model);
            }

            @Override
            public void onFailure(String code,String msg) {
                listener.UserCenterFail(msg);
            }
        });
    }

    @Override
    public void logout(Context context, HashMap<String, Object> pramMap, final UserCenterListener listener) {
        // With a raw ApiCallBack the model arrives as Object and is ignored; only the fact of
        // success reaches logoutSuccess.
        NetworkWrapperAppLib.logout(context, pramMap, new ApiCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Object model,String msg) {
                listener.logoutSuccess();
            }

            @Override
            public void onFailure(String code,String msg) {
                listener.logoutFail(msg);
            }
        });
    }

    @Override
    public void consumeDetail(Context context, HashMap<String, Object> pramMap, final ConsumeDetailListener listener) {
        NetworkWrapperAppLib.consumeDetail(context, pramMap, new ApiCallBack<ConsumeDetailDataBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ConsumeDetailDataBean model,String msg) {
                listener.onSuccess(model);
            }

            @Override
            public void onFailure(String code,String msg) {
                // Only msg is forwarded, so callers cannot tell failures apart by code.
                listener.onFail(msg);
            }
        });
    }

    @Override
    public void rechargeDetail(Context context,  HashMap<String, Object> pramMap, final RechargeDetailListener listener) {
        NetworkWrapperAppLib.rechargeDetail(context, pramMap, new ApiCallBack<RechargeDetailDataBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(RechargeDetailDataBean model,String msg) {
                listener.onSuccess(model);
            }

            @Override
            public void onFailure(String code,String msg) {
                listener.onFail(msg);
            }
        });
    }

    @Override
    public void validatePayType(Context context, HashMap<String, Object> pramMap, final RechargeDetailListener listener) {
        // Validation results go to validateSuccess and validateFail, never to onSuccess or onFail,
        // so a listener shared with rechargeDetail can tell the two calls apart.
        NetworkWrapperAppLib.validatePayType(context, pramMap, new ApiCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Object model,String msg) {
                listener.validateSuccess();
            }

            @Override
            public void onFailure(String code,String msg) {
                listener.validateFail(msg);
            }
        });
    }

}
