/*
 * Loads a WorkPointsListBean for a SubjectSummaryActivity. getData passes the caller's map
 * unchanged to a SubjectSummaryModelImpl, with this presenter as the callback. The model's reply
 * is forwarded to the activity's showContent or onFail. The field holds that concrete activity
 * class, not a view interface, so serving another screen requires changing its type.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WorkPointsListBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.SubjectSummaryModelImpl;
import com.zenvevio.course.am.afterwork.SubjectSummaryActivity;

import java.util.HashMap;

public class SubjectSummaryPresenterImpl implements CallBackDataListener<WorkPointsListBean> {

    private SubjectSummaryActivity view;
    private CommonModel model;

    public SubjectSummaryPresenterImpl(SubjectSummaryActivity view) {
        this.view = view;
        model = new SubjectSummaryModelImpl();
    }

    public void getData(Context context, HashMap<String, Object> paramsMap) {
        model.getData(context, paramsMap, this);
    }

    @Override
    public void getDataSuccess(WorkPointsListBean dataBean) {
        view.showContent(dataBean);
    }

    @Override
    public void onFail(String msg) {
        view.onFail(msg);
    }
}
