/*
 * Connects DoSubjectView to DoSubjectModelImp in a simple MVP chain. getData asks the model for
 * data and registers the presenter itself as the callback. A success hands the list to
 * view.showContent, and a failure hands the message to view.onFail. The presenter holds the view
 * for as long as it lives.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.DoSubjectBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.DoSubjectModelImp;
import com.zenvevio.course.am.afterwork.view.DoSubjectView;

import java.util.ArrayList;

public class DoSubjectPresenterImp implements DoSubjectPresenter,CallBackDataListener<ArrayList<DoSubjectBean>> {

    private CommonModel model;
    private DoSubjectView view;

    public DoSubjectPresenterImp(DoSubjectView view){
        this.view = view;
        // The model is created here rather than injected, so this presenter always uses
        // DoSubjectModelImp.
        this.model = new DoSubjectModelImp();
    }
    @Override
    public void getData(Context context) {
        // Passes a null parameter map, so no extra request fields are added from this side.
        model.getData(context,null,this);
    }

    @Override
    public void getDataSuccess(ArrayList<DoSubjectBean> dataBean) {
        // The list goes to the view as received, which may be null if the server's data field was
        // empty.
        view.showContent(dataBean);
    }

    @Override
    public void onFail(String msg) {
        view.onFail(msg);
    }
}
