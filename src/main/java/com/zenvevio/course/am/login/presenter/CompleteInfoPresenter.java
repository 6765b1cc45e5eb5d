/*
 * Sends the complete-profile form to the server and relays each outcome to the CompleteInfoView.
 * getCompleteInfo loads the selectable grade and subject data. The three submit methods each post
 * stuGrade, a subject value and userName, merged with the common request parameters. completeInfo
 * targets the old-user endpoint, while both completeInfoOfRegister overloads target perfectInfo.
 * All three report through the same onCompleteInfoSuccess and onCompleteInfoFailed callbacks, so
 * the view cannot tell which one answered. Every callback checks view for null, so responses after
 * detach are dropped.
 */
package com.zenvevio.course.am.login.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.login.bean.CompleteInfoBean;
import com.zenvevio.course.am.login.view.CompleteInfoView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 描述：完善信息的p
 */
public class CompleteInfoPresenter extends BasePresenter<CompleteInfoView> {
    public CompleteInfoPresenter(CompleteInfoView view) {
        super(view);
    }

    //获取年级，学科等信息
    public void getCompleteInfo() {
        // Only the shared common parameters are sent; no form values are needed to load the
        // options.
        Map<String, Object> map = ZenveVioRequestParamsUtils
                .addCommonParams();

        addSubscription(mobileApiService.gradeSubject(map), new ApiCallBack<InviteBean>() {

            @Override
            public void onSuccess(InviteBean data, String msg) {
                if (view != null) view.onGetCompleteInfoSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) view.onGetCompleteInfoFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //提交升级老用户后完善信息
    public void completeInfo(String stuGrade, String weakSubject, String userName) {
        // Keys here are the server field names; addCommonParams merges them with the shared
        // parameters and returns the map that is actually sent.
        Map<String, Object> map = new HashMap<>();
        map.put("stuGrade", stuGrade);
        map.put("weakSubject", weakSubject);
        map.put("userName", userName);
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils
                .addCommonParams(map);
        addSubscription(mobileApiService.perfectOldUserInfo(mapParams), new ApiCallBack<CompleteInfoBean>() {


            @Override
            public void onSuccess(CompleteInfoBean data, String msg) {
                if (view != null) view.onCompleteInfoSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) view.onCompleteInfoFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //提交注册后完善信息
    public void completeInfoOfRegister(String stuGrade, String weakSubject, String userName) {
        // Same fields as completeInfo, but sent to perfectInfo, with the subject under the
        // singular key weakSubject.
        Map<String, Object> map = new HashMap<>();
        map.put("stuGrade", stuGrade);
        map.put("weakSubject", weakSubject);
        map.put("userName", userName);
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils
                .addCommonParams(map);
        addSubscription(mobileApiService.perfectInfo(mapParams), new ApiCallBack<CompleteInfoBean>() {


            @Override
            public void onSuccess(CompleteInfoBean data, String msg) {
                if (view != null) view.onCompleteInfoSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) view.onCompleteInfoFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //提交注册后完善信息(新接口多选)
    public void completeInfoOfRegister(String stuGrade, Set<String> setSubject, String userName) {
        Map<String, Object> map = new HashMap<>();
        map.put("stuGrade", stuGrade);
        // 学科集合转成逗号分隔的字符串
        map.put("weakSubjects", setSubject.toString().replace("[", "").replace("]", "").replace(" ",""));
        map.put("userName", userName);
        // Unlike the single-subject overload, this one also sends the app channel.
        map.put("channelProgram", ChannelHelper.getChannel());
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils
                .addCommonParams(map);
        addSubscription(mobileApiService.perfectInfo(mapParams), new ApiCallBack<CompleteInfoBean>() {


            @Override
            public void onSuccess(CompleteInfoBean data, String msg) {
                if (view != null) view.onCompleteInfoSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) view.onCompleteInfoFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
