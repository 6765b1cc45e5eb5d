/*
 * Presenter for the public class home data. getData adds the common parameters, requests
 * publicClassHomeData and subscribes through addSubscription. It reports to the same
 * PublicClassView methods as the list presenter: showContent with a PublicClassBean, or onFail
 * with the ex text, and only while a view is attached.
 */
package com.zenvevio.course.am.publicclass.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.view.PublicClassView;

import java.util.HashMap;
import java.util.Map;

public class PublicClassPresenterImpl extends BasePresenter<PublicClassView> {

    public PublicClassPresenterImpl(PublicClassView view) {
        super(view);
    }

    public void getData(HashMap<String, Object> maps) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(maps);
        //发起一个观察者
        addSubscription(mobileApiService.publicClassHomeData(params),
                new ApiCallBack<PublicClassBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(PublicClassBean publicClassBean, String message) {
                        if (view != null){
                            // This reuses the PublicClassBean type of the list request, so the
                            // view handles both with the same showContent.
                            view.showContent(publicClassBean);
                        }
                    }

                    @Override
                    public void onFailure(String message,String ex) {
                        if (view != null){
                            view.onFail(ex);
                        }
                    }
                });
    }
}
