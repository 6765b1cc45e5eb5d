/*
 * Presenter between a ClassNameMacthGetView and ClassNameMatchGetModelImp. Each request method
 * passes the stored Context to the model, with the presenter itself as listener. Each listener
 * callback forwards its argument unchanged to the matching view method. The model is created in
 * the constructor, so each presenter uses its own model instance. msgRead is forwarded with no
 * listener and produces no view call.
 */
package com.zenvevio.course.am.framework.presenter;

import android.content.Context;

import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.course.am.framework.model.ClassNameMatchGetListener;
import com.zenvevio.course.am.framework.model.ClassNameMatchGetModel;
import com.zenvevio.course.am.framework.model.ClassNameMatchGetModelImp;
import com.zenvevio.course.am.framework.view.ClassNameMacthGetView;

public class ClassNameMatchGetPresenterImp implements ClassNameMatchGetPresenter,ClassNameMatchGetListener {
    /**
     * The model is built in the constructor rather than injected, so this class always uses the
     * concrete implementation.
     */
    private final ClassNameMatchGetModel model;
    private final ClassNameMacthGetView view;
    private final Context mContext;

    public ClassNameMatchGetPresenterImp(Context mContext, ClassNameMacthGetView view) {
        this.mContext = mContext;
        this.view=view;
        model = new ClassNameMatchGetModelImp();
    }

    @Override
    public void classNameMatchGet() {
        model.getClassNameMatchGet(mContext,this);
    }

    @Override
    public void getClassNameMacthSuccess(ClassNameDataGetBean classNameDataGetBean) {
    view.getClassNameMacthSuccess(classNameDataGetBean);
    }

    @Override
    public void getClassNameMacthFailure(String message) {
    view.getClassNameMacthFailure(message);
    }

    @Override
    public void getClassNameMacthOnCompleted() {
        view.getClassNameMacthOnCompleted();
    }

    @Override
    public void getClassNameMacthOnNextErro(Throwable e) {
        view.getClassNameMacthOnNextErro(e);
    }

    @Override
    public void getWelPic(String picSizes) {
        // Passing this as the listener means a welcome picture result comes back through
        // getPicUrlSuccess below.
        model.getWelPic(mContext,picSizes,this);
    }

    @Override
    public void getTabIcon() {
        model.homeTabIcon(mContext,this);
    }

    @Override
    public void msgRead(String id) {
        model.msgRead(mContext,id);
    }

    @Override
    public void getPicUrlSuccess(WelPicShowBean welPicShowBean) {
// The listener name differs from the view name: getPicUrlSuccess maps to getWelPicSuccess.
view.getWelPicSuccess(welPicShowBean);
    }

    @Override
    public void getTabIconSuccess(TabIconBean tabIconBean) {
view.getTabIconSuccess(tabIconBean);
    }

    @Override
    public void getTabIconFail(String message) {
    view.getTabIconFail(message);
    }
}
