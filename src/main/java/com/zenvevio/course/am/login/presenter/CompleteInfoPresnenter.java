/*
 * Loads the data a user needs to complete their profile and submits the finished profile. Both
 * requests add the common request parameters and go through the base presenter's subscription.
 * Results reach the CompleteInfoView only while it is set, and onFinish does nothing.
 * getCompleteInfo and completeInfo are independent, so the caller decides their order.
 */
package com.zenvevio.course.am.login.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.login.view.CompleteInfoView;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class CompleteInfoPresnenter extends BasePresenter<CompleteInfoView> {
   /**
    * Only the view is passed to the base class, with no Context.
    */
   public CompleteInfoPresnenter(CompleteInfoView view){
       super(view);
   }

    public void getCompleteInfo(){
        // The grade-subject request carries no fields of its own, only the common parameters.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.gradeSubject(params), new ApiCallBack<InviteBean>() {
            @Override
            public void onSuccess(InviteBean inviteBean, String msg) {
                if (null!=view){
                    view.onGetCompleteInfoSuccess(inviteBean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (null!=view){
                    view.onGetCompleteInfoFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Each of the three arguments is sent under its own key; none is checked for null or empty
     * before the request.
     */
    public void completeInfo(String stuGrade,String weakSubject,String userName){
        Map<String,Object> map = new HashMap<>();
        map.put("stuGrade",stuGrade);
        map.put("weakSubject",weakSubject);
        map.put("userName",userName);
        Map<String,Object> mapParams=ZenveVioRequestParamsUtils.addCommonParams(map);
        // The raw callback type means the response body is not read; success only triggers
        // onCompleteInfoSuccess with no data.
        addSubscription(mobileApiService.perfectOldUserInfo(mapParams), new ApiCallBack() {
            @Override
            public void onSuccess(Object t, String msg) {
                if (null!=view){
                    view.onCompleteInfoSuccess();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The code is dropped and only the message reaches the view.
                if (null!=view){
                    view.onCompleteInfoFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
