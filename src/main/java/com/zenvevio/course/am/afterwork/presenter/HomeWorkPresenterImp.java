/*
 * Bridges HomeWorkView and HomeWorkModelImp: getData asks the model, which calls back into this
 * object as its CallBackDataListener, and the results are forwarded to the view. onDestroy clears
 * both references, after which getData does nothing and late callbacks are dropped by the null
 * checks.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.HomeWorkModelImp;
import com.zenvevio.course.am.afterwork.view.HomeWorkView;

import java.util.HashMap;

public class HomeWorkPresenterImp implements HomeWorkPresenter, CallBackDataListener<HomeWorkBean> {

    private HomeWorkView view;
    private CommonModel model;

    public HomeWorkPresenterImp(HomeWorkView view) {
        this.view = view;
        model = new HomeWorkModelImp();
    }

    @Override
    public void getDataSuccess(HomeWorkBean bean) {
        if (view != null) {
            view.showContent(bean);
        }
    }

    @Override
    public void onFail(String msg) {
        if (view != null) {
            view.onFail(msg);
        }
    }

    @Override
    public void getData(Context context, HashMap<String, Object> pams) {
        // Guarded because onDestroy sets model to null; a call after destroy is ignored.
        if (model != null) {
            model.getData(context, pams, this);
        }
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }

}
