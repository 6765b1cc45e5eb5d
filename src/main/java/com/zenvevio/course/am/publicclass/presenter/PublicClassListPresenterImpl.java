/*
 * Presenter for the public class list. getData merges the caller's map with the common parameters,
 * requests publicClassListData and subscribes through addSubscription. A PublicClassBean goes to
 * showContent; on failure the ex text goes to onFail. Both calls are skipped when no view is
 * attached.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.view.PublicClassView;

import java.util.HashMap;
import java.util.Map;

public class PublicClassListPresenterImpl extends BasePresenter<PublicClassView> {
    public PublicClassListPresenterImpl(Context context, PublicClassView view) {
        super(context, view);
    }

    public void getData(Context context, HashMap<String, Object> map) {
        // The request parameters come only from map plus the common parameters.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        //发起一个观察者
        addSubscription(mobileApiService.publicClassListData(params),
                new ApiCallBack<PublicClassBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(PublicClassBean publicClassBean, String message) {
                        if (view != null) {
                            view.showContent(publicClassBean);
                        }
                    }

                    @Override
                    public void onFailure(String message,String ex) {

                        if (view != null){
                            // Failures use the view's onFail, not loadFailed as in the master
                            // class presenters, and only ex is passed on.
                            view.onFail(ex);
                        }
                    }
                });
    }
}
