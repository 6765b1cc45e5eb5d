/*
 * Carries out each home-screen request by calling the matching NetworkWrapperAppLib endpoint with
 * an ApiCallBack that maps onSuccess and onFailure to the paired HomeDataListener method. The
 * class holds no state: context and listener are captured per call, so overlapping requests report
 * independently, in whatever order their callbacks fire. Every onFinish is empty, so nothing is
 * cleaned up and no loading state changes here; the listener is the only place a result arrives.
 */
package com.zenvevio.course.am.homepage.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;

import java.util.HashMap;

public class HomeModelImp implements HomeModel {

    @Override
    public void loadIndex(final Context mContext, final HomeDataListener mListener) {
        // The parsed HomeBean goes to showContent; on failure only the message is forwarded and
        // the server's code is dropped, as in every request below.
        NetworkWrapperAppLib.indexInfo(mContext, new ApiCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean model, String msg) {
                mListener.showContent(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                mListener.showFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void loadInvite(Context mContext, final HomeDataListener mListener) {
        // Same pattern as loadIndex, for the invite-code data.
        NetworkWrapperAppLib.indexInvite(mContext, new ApiCallBack<InviteBean>() {
            @Override
            public void onSuccess(InviteBean model, String msg) {
                mListener.inviteSuccess(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                mListener.inviteFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void makeAppointment(Context mContext, HashMap<String, Object> map, final HomeDataListener mListener) {
        // The caller-built map is passed through unchanged as the request parameters, and on
        // success the server message is forwarded together with the AppointmentBean so the view
        // can show it.
        NetworkWrapperAppLib.indexRegister(mContext, map, new ApiCallBack<AppointmentBean>() {
            @Override
            public void onSuccess(AppointmentBean model, String msg) {
                mListener.appointmentSuccess(model, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                mListener.appointmentFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void sign(Context mContext, final HomeDataListener mListener) {
        NetworkWrapperAppLib.getSignInfo(mContext, new ApiCallBack<SignBean>() {
            @Override
            public void onSuccess(SignBean model, String msg) {
                mListener.signSuccess(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                mListener.signFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void msgCount(Context mContext, final HomeDataListener mListener) {
        // The count is typed as a String and forwarded unparsed; HomePresenterImp.msgCountSuccess
        // converts it.
        NetworkWrapperAppLib.indexMsgCount(mContext, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String model, String msg) {
                mListener.msgCountSuccess(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                mListener.msgCountFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void indexTestReport(Context mContext, String lessonId) {
        // All three callbacks are empty, so neither success nor failure of this report request is
        // seen by any caller.
        NetworkWrapperAppLib.indexTestReport(mContext, lessonId, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String model, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void activeGet(Context mContext, int activeId, final HomeDataListener listener) {
        // A raw ApiCallBack is used, so the payload arrives as Object and is not passed on; the
        // listener learns only that the call succeeded.
        NetworkWrapperAppLib.indexActiveGet(mContext, activeId, new ApiCallBack() {
            @Override
            public void onSuccess(Object model, String msg) {
                listener.activeGetSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.activeGetFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
