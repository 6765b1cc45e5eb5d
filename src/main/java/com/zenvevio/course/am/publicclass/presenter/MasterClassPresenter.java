/*
 * Presenter for the master class home data. getData adds the common parameters to the caller's
 * map, requests masterClassHomeData and subscribes through addSubscription. The callback hands the
 * whole List of MasterClassBean to showContent, or the ex text to loadFailed, and skips both when
 * no view is attached.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.publicclass.bean.MasterClassBean;
import com.zenvevio.course.am.publicclass.view.MasterClassView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterClassPresenter extends BasePresenter<MasterClassView> {

    public MasterClassPresenter(Context context, MasterClassView view) {
        super(context, view);
    }

    public MasterClassPresenter(MasterClassView view) {
        super(view);
    }

    public void getData(HashMap<String, Object> maps) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(maps);
        //发起一个观察者
        addSubscription(mobileApiService.masterClassHomeData(params),
                new ApiCallBack<List<MasterClassBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<MasterClassBean> masterClassBeanList, String message) {
                        if (view != null) {
                            // The list is passed as received, so any empty-list or null handling
                            // is up to the view.
                            view.showContent(masterClassBeanList);
                        }
                    }

                    @Override
                    public void onFailure(String message, String ex) {
                        if (view != null){
                            // Only ex is shown to the view; message is ignored.
                            view.loadFailed(ex);
                        }
                    }
                });
    }
}
