/*
 * Connects a DoTopicView to a DoTopicModelImp. getData starts a model request with no parameter
 * map and passes this object as the callback. The model answers through the CallBackDataListener
 * methods below, which hand a TopicShowIndexBean to the view's showContent or a failure message to
 * its onFail.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.DoTopicModelImp;
import com.zenvevio.course.am.afterwork.view.DoTopicView;

public class DoTopicPresenterImpl implements CallBackDataListener<TopicShowIndexBean> {
    private DoTopicView view;
    private CommonModel model;

    public DoTopicPresenterImpl(DoTopicView view) {
        this.view = view;
        model = new DoTopicModelImp();
    }

    public void getData(Context context) {
        model.getData(context, null, this);
    }

    @Override
    public void getDataSuccess(TopicShowIndexBean dataBean) {
        view.showContent(dataBean);
    }

    @Override
    public void onFail(String msg) {
        view.onFail(msg);
    }
}
