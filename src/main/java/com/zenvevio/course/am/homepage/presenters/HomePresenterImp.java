/*
 * Presenter for the home screen: each view-facing method starts a request on the model and passes
 * itself as the HomeDataListener, and each listener callback hands the result straight to the
 * HomeView. Control thus runs view to presenter to model to network, and results come back through
 * this same instance. Apart from parsing the message count, no result is changed on the way.
 */
package com.zenvevio.course.am.homepage.presenters;

import android.content.Context;

import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.homepage.model.HomeDataListener;
import com.zenvevio.course.am.homepage.model.HomeModel;
import com.zenvevio.course.am.homepage.model.HomeModelImp;
import com.zenvevio.course.am.homepage.view.HomeView;
import com.zenvevio.course.am.usercenter.mytask.bean.SignBean;

import java.util.HashMap;

public class HomePresenterImp implements HomePresenter, HomeDataListener {
    private HomeView view;
    private HomeModel model;

    /**
     * The model is created here rather than supplied, so each presenter owns its own HomeModelImp.
     */
    public HomePresenterImp(HomeView view) {
        this.view = view;
        this.model = new HomeModelImp();
    }

    @Override
    public void loadIndex(Context mContext) {
        model.loadIndex(mContext, this);
    }

    @Override
    public void loadInvite(Context mContext) {
        model.loadInvite(mContext, this);
    }

    @Override
    public void makeAppointment(Context mContext, HashMap<String, Object> map) {
        model.makeAppointment(mContext, map, this);
    }

    @Override
    public void sign(Context mContext) {
        model.sign(mContext, this);
    }

    @Override
    public void msgCount(Context mContext) {
        model.msgCount(mContext, this);
    }

    @Override
    public void indexTestReport(Context mContext, String lessonId) {
        // The model takes no listener for this call, so nothing comes back to the view.
        model.indexTestReport(mContext, lessonId);
    }

    @Override
    public void indexActiveGet(Context mContext, int activeId) {
        model.activeGet(mContext, activeId, this);
    }


    @Override
    public void showContent(HomeBean homeBean) {
        view.showContent(homeBean);
    }

    @Override
    public void showFail(String message) {
        view.showFail(message);
    }

    @Override
    public void inviteSuccess(InviteBean inviteBean) {
        view.inviteSuccess(inviteBean);
    }

    @Override
    public void inviteFail(String message) {
        view.inviteFail(message);
    }

    @Override
    public void appointmentSuccess(AppointmentBean appointmentBean, String message) {
        // Unlike the other success callbacks, the server message is passed along with the bean.
        view.appointmentSuccess(appointmentBean, message);
    }

    @Override
    public void appointmentFail(String message) {
        view.appointmentFail(message);
    }


    @Override
    public void signSuccess(SignBean signBean) {
        view.signSuccess(signBean);
    }

    @Override
    public void signFail(String message) {
        view.signFail(message);
    }

    @Override
    public void msgCountSuccess(String count) {
        // Integer.valueOf parses the server string, so "12" becomes 12; a null or non-numeric
        // value such as "12a" throws NumberFormatException here, and msgCountFail is not called.
        view.msgCountSuccess(Integer.valueOf(count));
    }

    @Override
    public void msgCountFail(String msg) {
        view.msgCountFail(msg);

    }

    @Override
    public void activeGetSuccess() {
        view.activeGetSuccess();
    }

    @Override
    public void activeGetFail(String msg) {
        view.activeGetFail(msg);
    }
}
