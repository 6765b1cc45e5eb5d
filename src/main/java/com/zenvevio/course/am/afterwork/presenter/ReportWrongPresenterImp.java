/*
 * Relays requests from a ReportWrongView to a ReportWrongModelImp and relays the replies back.
 * Each request method passes its map unchanged to the model, with this object as the
 * ReportWrongListener. Replies arrive through the four callbacks below, and each is forwarded to
 * the view method of the same name. Both detail requests report through the shared onSuccess and
 * onFail, so a view that issues both must track which reply it is waiting for.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.DetailBean;
import com.zenvevio.course.am.afterwork.model.ReportWrongListener;
import com.zenvevio.course.am.afterwork.model.ReportWrongModel;
import com.zenvevio.course.am.afterwork.model.ReportWrongModelImp;
import com.zenvevio.course.am.afterwork.view.ReportWrongView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportWrongPresenterImp implements ReportWrongPresenter, ReportWrongListener {

    private ReportWrongView view;
    private ReportWrongModel model;

    public ReportWrongPresenterImp(ReportWrongView view) {
        this.view = view;
        model = new ReportWrongModelImp();
    }

    @Override
    public void reportDetail(Context context, HashMap<String, Object> parameter) {
        model.reportDetail(context, parameter, this);
    }

    @Override
    public void wrongDetail(Context context, HashMap<String, Object> parameter) {
        model.wrongDetail(context, parameter, this);
    }

    @Override
    public void wrongRemove(Context context, HashMap<String, Object> parameter) {
        // The public name wrongRemove maps to the model's removeWrong. Its outcome comes back
        // through removeSuccess or removeFail rather than onSuccess or onFail.
        model.removeWrong(context, parameter, this);
    }

    @Override
    public void onSuccess(ArrayList<DetailBean> beanList) {
        view.onSuccess(beanList);
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }

    @Override
    public void removeSuccess() {
        view.removeSuccess();
    }

    @Override
    public void removeFail(String message) {
        view.removeFail(message);
    }

}
