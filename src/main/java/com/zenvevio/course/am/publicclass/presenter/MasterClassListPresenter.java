/*
 * Presenter for the master class list. getData merges the caller's map with the common request
 * parameters, passes them to masterClassListData and registers the call through addSubscription.
 * The callback forwards a MasterListBean to showContent or the failure text to loadFailed, each
 * only while a view is attached. onFinish does nothing.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.publicclass.bean.MasterListBean;
import com.zenvevio.course.am.publicclass.view.MasterClassListView;

import java.util.HashMap;
import java.util.Map;

public class MasterClassListPresenter extends BasePresenter<MasterClassListView> {

    public MasterClassListPresenter(Context context, MasterClassListView view) {
        super(context, view);
    }

    public MasterClassListPresenter(MasterClassListView view) {
        super(view);
    }

    public void getData(Context context, HashMap<String, Object> maps) {
        // Only maps feeds the request; the common parameters are added on top of whatever the
        // caller supplied.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(maps);
        //发起一个观察者
        addSubscription(mobileApiService.masterClassListData(params),
                new ApiCallBack<MasterListBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(MasterListBean masterListBean, String message) {
                        // With no view attached when the response arrives, the result is simply
                        // dropped.
                        if (view != null){
                            view.showContent(masterListBean);
                        }
                    }

                    @Override
                    public void onFailure(String message,String ex) {
                        if (view != null){
                            // Only ex reaches the view; the message argument is discarded.
                            view.loadFailed(ex);
                        }
                    }
                });
    }
}
