/*
 * Loads the message-type summary and marks messages read for a plain IView. loadData sends only
 * the common request parameters and forwards either the result or the error message to the view
 * when one is attached. markReadAll sends titleType set to "0" and ignores both outcomes of the
 * call.
 */
package com.zenvevio.course.am.message.presenter;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.message.bean.MyMessageTypeBean;
import com.zenvevio.course.am.message.view.IView;

import java.util.HashMap;
import java.util.Map;

public class MyMessagePresenter extends BasePresenter<IView> {


    public MyMessagePresenter(IView view) {
        super(view);
    }

    /**
     * Each call starts a new subscription. On success the possibly null bean goes straight to the
     * view; on failure only errorMsg is passed and errorCode is dropped.
     */
    public void loadData() {

        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();

        addSubscription(
                mobileApiService.myMessages(params),
                new ApiCallBack<MyMessageTypeBean>() {

                    @Override
                    public void onSuccess(MyMessageTypeBean data, String obj) {

                        if (view != null) {
                            view.onSuccessView(data);
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (view != null) {
                            view.onFailView(errorMsg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    public void markReadAll() {
        Map<String, String> map = new HashMap<>();
        // The fixed value 0 is sent as a string, unlike MessageListPresenter.markReadAll, which
        // takes titleType from its caller.
        map.put("titleType", String.valueOf(0));

        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);

        addSubscription(
                mobileApiService.messageReadAll(params),
                new ApiCallBack<BaseBean>() {
                    // No callback updates the view, so callers see no confirmation or error from
                    // this request.
                    @Override
                    public void onSuccess(BaseBean data, String obj) {

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
