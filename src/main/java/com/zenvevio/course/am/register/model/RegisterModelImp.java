/*
 * Adapts NetworkWrapperAppLib calls to the registration listener interfaces. Each method forwards
 * its arguments to the matching NetworkWrapperAppLib call and wraps the listener in an anonymous
 * ApiCallBack. On success that callback hands the listener the message text, the typed model or
 * nothing at all. On failure it drops the error code and passes on only the message. onFinish does
 * nothing, so a listener learns that a request has finished only through its success or failure
 * method. The class holds no fields, so one instance can serve any number of requests.
 */
package com.zenvevio.course.am.register.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.register.bean.RegisterCodeBean;

import java.util.ArrayList;

public class RegisterModelImp implements RegisterModel{
    @Override
    public void checkMobile(Context context,String mobile, final OnCheckMobileListener listener) {
        // This is a raw ApiCallBack, so the model arrives as Object and is ignored; only the
        // message reaches the listener.
        NetworkWrapperAppLib.CheckMobile(context,mobile, new ApiCallBack() {
            @Override
            public void onSuccess(Object model,String msg) {
                listener.onCheckMobileSuccess(msg);
            }

            @Override
            public void onFailure(String code,String msg) {
                listener.onCheckMobileFailure(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void checkRegister(Context context, String mobile, String grade, String validateCode, String channelProgram, String deviceId, final OnCheckRegisterListener listener) {
        // The typed ApiCallBack<RegisterCodeBean> lets the parsed bean pass to the listener
        // without a cast.
        NetworkWrapperAppLib.CheckRegister(context,mobile, grade, validateCode, channelProgram, deviceId, new ApiCallBack<RegisterCodeBean>() {
                    @Override
                    public void onSuccess(RegisterCodeBean model, String msg) {
                        listener.onCheckRegisterSuccess(model);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        listener.onCheckRegisterFailure(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    @Override
    public void getGrade(Context context, final OnGetGradeListener listener) {
        NetworkWrapperAppLib.getGrade(context, new ApiCallBack<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> gradeList, String msg) {
                listener.getGradeSuccess(gradeList);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.getGradeFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void perfectInfo(Context context,String appointId, String mobile, String userName, String subject, final OnPerfectListener listener) {
        // Success carries no data to the listener: model and msg are both discarded.
        NetworkWrapperAppLib.perfectInfo(context,appointId, mobile, userName, subject, new ApiCallBack() {
            @Override
            public void onSuccess(Object model,String msg) {
                listener.perfectSuccess();
            }

            @Override
            public void onFailure(String code,String msg) {
                listener.perfectFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
