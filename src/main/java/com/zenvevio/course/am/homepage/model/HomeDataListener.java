/*
 * Callback contract through which the home-screen model reports each request's outcome, pairing a
 * success method with a failure method that takes only a message. HomeModelImp's network callbacks
 * call the success method on onSuccess and the failure method on onFailure. HomePresenterImp
 * implements it and relays every call to its view.
 */
package com.zenvevio.course.am.homepage.model;

import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;

public interface HomeDataListener {
    /**
     * 主界面数据加载成功
     *
     * @param homeBean
     */
    void showContent(HomeBean homeBean);

    void showFail(String message);

    /**
     * 邀请码加载成功
     *
     * @param inviteBean
     */
    void inviteSuccess(InviteBean inviteBean);

    /**
     * 邀请码加载失败
     *
     * @param message
     */
    void inviteFail(String message);


    /**
     * 预约成功
     *
     * @param appointmentBean
     */
    void appointmentSuccess(AppointmentBean appointmentBean, String message);

    void appointmentFail(String message);

    /**
     * 签到成功
     *
     * @param signBean
     */
    void signSuccess(SignBean signBean);

    void signFail(String message);

    /**
     * The count is passed exactly as the server's string; turning it into a number is left to the
     * implementer.
     */
    void msgCountSuccess(String count);

    void msgCountFail(String msg);

    void activeGetSuccess();

    void activeGetFail(String msg);
}
