/*
 * Mediates between a RegisterView and a RegisterModelImp. Each request method passes its arguments
 * and the stored Context to the model, with this presenter as the listener, and each listener
 * callback updates the view. Requests for registration, grades and profile details call
 * showProgress first; the mobile check does not. Every result callback calls hideProgress first,
 * passing the failure text, a fixed error message, or null on registration, grade and profile
 * success. After that the success paths call their own view method.
 */
package com.zenvevio.course.am.register.presenter;

import android.content.Context;

import com.zenvevio.course.am.register.bean.RegisterCodeBean;
import com.zenvevio.course.am.register.model.OnCheckMobileListener;
import com.zenvevio.course.am.register.model.OnCheckRegisterListener;
import com.zenvevio.course.am.register.model.OnGetGradeListener;
import com.zenvevio.course.am.register.model.OnPerfectListener;
import com.zenvevio.course.am.register.model.RegisterModel;
import com.zenvevio.course.am.register.model.RegisterModelImp;
import com.zenvevio.course.am.register.view.RegisterView;

import java.util.ArrayList;

public class RegisterPresenterImp implements RegisterPresenter, OnCheckMobileListener, OnCheckRegisterListener, OnGetGradeListener, OnPerfectListener{

    /**
     * Context given to every model call, stored exactly as passed to the constructor.
     */
    private Context mContent;
    private RegisterView view;
    private RegisterModel model;

    public RegisterPresenterImp(Context mContent, RegisterView view) {
        this.mContent = mContent;
        this.view = view;
        // The model is created here, so each presenter owns its own RegisterModelImp.
        model = new RegisterModelImp();
    }

    @Override
    public void checkMobile(String mobile) {
        model.checkMobile(mContent,mobile, this);
    }

    @Override
    public void onCheckMobileSuccess(String msg) {
        // Unlike the other success paths, this one passes the returned msg to hideProgress before
        // codeSuccess runs.
        view.hideProgress(msg);
        view.codeSuccess();
    }

    @Override
    public void onCheckMobileFailure(String msg) {
        view.hideProgress(msg);
    }

    @Override
    public void onNetError() {
        // Uses a fixed message because this path receives no text from the model.
        view.hideProgress("手机号校验有问题,请稍后再试");
    }

    @Override
    public void checkRegister(String mobile, String grade, String validateCode, String channelProgram, String deviceId) {
        view.showProgress();
        model.checkRegister(mContent,mobile, grade, validateCode, channelProgram, deviceId, this);
    }

    @Override
    public void getGrade() {
        view.showProgress();
        model.getGrade(mContent,this);
    }

    @Override
    public void perfectInfo(String appointId, String mobile, String userName, String subject) {
        view.showProgress();
        model.perfectInfo(mContent,appointId, mobile, userName, subject, this);
    }

    //注册成功
    @Override
    public void onCheckRegisterSuccess(RegisterCodeBean bean) {
        view.hideProgress(null);
        view.registerSuccess(bean);
    }

    @Override
    public void onCheckRegisterFailure(String msg) {
        view.hideProgress(msg);
    }

    //获取年级成功
    @Override
    public void getGradeSuccess(ArrayList<String> gradeList) {
        view.hideProgress(null);
        view.showGrade(gradeList);
    }

    @Override
    public void getGradeFail(String message) {
        view.hideProgress(message);
    }

    //完善信息成功
    @Override
    public void perfectSuccess() {
        view.hideProgress(null);
        view.perfectSuccess();
    }

    @Override
    public void perfectFail(String message) {
        view.hideProgress(message);
    }

}
